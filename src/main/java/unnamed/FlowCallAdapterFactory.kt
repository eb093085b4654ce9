/*
 * Supplies a call adapter only for types whose raw type is Flow and rejects all others.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Type

class FlowCallAdapterFactory : CallAdapterFactory {
    override fun getCallAdapter(type: Type): nr9<*, *> {
        if (AppIntents.getRawType(type) != Flow::class.java) {
            throw IllegalArgumentException()
        }

        return AppHelper(17)
    }
}
