package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.util.toLiveData
import java.util.UUID

class LayoutViewModel(
    val layoutId: UUID,
    layoutLoopFactory: IndicatorLoopFactory
) : BaseViewModel() {
    /**
     * Serialized so concurrent emissions into the subject reach the loop one at a time.
     */
    val layoutSubject = ActionEventSink().toSerialized()

    // Shared layout loop output, mapped for the UI
    val layoutLiveData: LiveData<*> = MapObservable(
        layoutSubject.compose(
            layoutLoopFactory.toLoopTransformer(Loading())
        ).multicast().refCount(),
        MapperAdapter(LayoutModelMapper(this, 0), 4),
        3
    ).toLiveData()
}
