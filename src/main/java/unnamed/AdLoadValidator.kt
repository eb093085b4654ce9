package unnamed

import com.ironsource.H9
import com.ironsource.a0

object AdLoadValidator {

    // Only the non-null parameters are checked; nothing else is done
    @JvmStatic
    fun checkLoadArgs(config: a0?, adInstance: H9, loadParams: Map<String, Any?>) {
    }
}
