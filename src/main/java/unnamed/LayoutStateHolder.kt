package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.util.toLiveData
import java.util.UUID

/**
 * Exposes the state of a layout, driven by its layout loop, as LiveData
 */
class LayoutStateHolder(
    val layoutId: UUID,
    layoutLoopFactory: IndicatorLoopFactory)
    : BaseViewModel() {

    /* Public subjects */

    val subject: Subject<ActionEvent> = PublishSubject.create<ActionEvent>().toSerialized()

    /* Public properties */

    val state: LiveData<Any?>

    /* Initialization blocks */

    init {

        // publish().refCount() shares one layout loop among all observers of state, so the loop
        // runs once while any observer is active and is disposed when the last one leaves.
        state = subject
            .compose(createLayoutLoop(layoutLoopFactory, Loading()))
            .publish()
            .refCount()
            .map { loopState -> loopState.toLayoutState(layoutId) }
            .toLiveData()
    }

}
