/*
 * Zero-argument function bound to a WorkDatabase_Impl, with the id selecting which of its static
 * accessors invoke calls. Ids 0 through 6 each map to a different accessor, and every other id,
 * negative or larger, falls to the default.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class WorkDatabaseProvider implements Function0 {
    public final int id;
    public final WorkDatabase_Impl database;

    public WorkDatabaseProvider(WorkDatabase_Impl workDatabase_Impl, int i) {
        this.id = i;
        this.database = workDatabase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every invoke calls the accessor afresh; no result is cached here.
        switch (this.id) {
            case 0:
                return WorkDatabase_Impl.g(this.database);
            case 1:
                return WorkDatabase_Impl.i(this.database);
            case 2:
                return WorkDatabase_Impl.e(this.database);
            case 3:
                return WorkDatabase_Impl.j(this.database);
            case 4:
                return WorkDatabase_Impl.f(this.database);
            case 5:
                return WorkDatabase_Impl.k(this.database);
            case 6:
                return WorkDatabase_Impl.h(this.database);
            default:
                return WorkDatabase_Impl.l(this.database);
        }
    }
}
