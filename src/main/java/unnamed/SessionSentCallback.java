/*
 * Callback run after a pairing request is sent. Mode 0 logs a session proposal fallback and any
 * other mode logs a session authenticate request, both through the repository's logger with the
 * pairing topic. It then completes the shared CompletableDeferred with a ResultBox that wraps
 * Unit, which resumes anything awaiting it, and returns Unit.
 */
package unnamed;

import com.valtatix.android.Core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;

public final class SessionSentCallback implements Function0 {
    public final CompletableDeferred deferred;
    public final Core.Model.Pairing pairing;
    public final Repository2 repository;

    public final int mode;

    public SessionSentCallback(final Repository2 repository, final Core.Model.Pairing pairing, final CompletableDeferred deferred, final int mode) {
        this.mode = mode;
        this.repository = repository;
        this.pairing = pairing;
        this.deferred = deferred;
    }

    // Logs the sent request and completes the deferred with a successful result.
    @Override
    public final Object invoke() {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                this.repository.logger.log("Session proposal as a fallback sent successfully on topic: " + this.pairing.getTopic());
                final Result.Companion companion = ResultBox.Companion;
                final Unit unit = Unit.INSTANCE;
                // complete has an effect only if the deferred is not already completed, so a
                // second invocation logs again but keeps the first result.
                this.deferred.complete(new ResultBox(unit));
                return unit;
            }
            default: {
                this.repository.logger.log("Session authenticate sent successfully on topic: " + this.pairing.getTopic());
                final Result.Companion companion = ResultBox.Companion;
                final Unit unit = Unit.INSTANCE;
                this.deferred.complete(new ResultBox(unit));
                return unit;
            }
        }
    }
}
