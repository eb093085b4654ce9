/*
 * Task that emits Unit.INSTANCE on the source repository's refreshSubject when run.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSignalTask implements Task2 {
    public final int caseId;
    public final AccountRepository2 source;

    public UnitSignalTask(AccountRepository2 source, int caseId) {
        this.caseId = caseId;
        this.source = source;
    }

    @Override
    public final void run() {
        // Every caseId, including values outside 0 to 3, leads to the same single onNext call.
        // Each run therefore emits exactly once, and caseId only picks which branch reaches it.
        switch (this.caseId) {
            case 0: {
                this.source.refreshSubject.onNext(Unit.INSTANCE);
                return;
            }
            case 1: {
                this.source.refreshSubject.onNext(Unit.INSTANCE);
                return;
            }
            case 2: {
                this.source.refreshSubject.onNext(Unit.INSTANCE);
                return;
            }
            case 3: {
                this.source.refreshSubject.onNext(Unit.INSTANCE);
                return;
            }
            default: 
        }
        this.source.refreshSubject.onNext(Unit.INSTANCE);
    }
}
