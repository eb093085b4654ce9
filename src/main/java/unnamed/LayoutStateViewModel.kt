package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.util.toLiveData
import java.util.UUID

class LayoutStateViewModel(private val layoutId: UUID, layoutLoopFactory: IndicatorLoopFactory) : BaseViewModel() {

  /**
   * Serialized so actions sent from several threads reach the loop one at a time.
   */
  private val subject = ActionEventSink<LayoutStateAction>().toSerialized()

  /**
   * refCount shares one loop among subscribers and disposes it once the last one leaves; the loop
   * starts in Loading.
   */
  private val layoutLiveData = subject.compose(
      layoutLoopFactory.createLoop(Loading())
  ).publish().refCount().map(LayoutStateMapper(this)).toLiveData()
}
