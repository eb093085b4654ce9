/*
 * Holds two static reporting hooks, one for instance events and one for waterfall winners; both
 * bodies are empty, so calls have no effect and never read their arguments.
 */
package unnamed

import com.ironsource.B
import com.ironsource.Qc
import com.ironsource.ja

public object WaterfallReporter {
    @JvmStatic
    public fun reportInstanceEvent(
        loadTask: Qc?,
        instance: B,
        event: String?,
        publisherDataHolder: ja
    ) {
        // No-op by default.
    }

    @JvmStatic
    public fun reportWinnerInstance(
        loadTask: Qc?,
        waterfallInstances: List<B>,
        winnerInstance: B
    ) {
        // No-op by default.
    }
}
