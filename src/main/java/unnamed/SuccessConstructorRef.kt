/*
 * Represents a reference to the Success constructor as a function that wraps a list of
 * AlertPickerListItem in Success, with arity 1.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class SuccessConstructorRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceBase(arity, owner, name, signature, flags), (List<AlertPickerListItem>) -> Resource<List<AlertPickerListItem>> {
    override fun invoke(p0: List<AlertPickerListItem>): Success<List<AlertPickerListItem>> {
        return Success(p0)
    }
    companion object {
        /**
         * JvmField exposes the shared INSTANCE as a static field to Java callers.
         */
        @JvmField
        val INSTANCE = SuccessConstructorRef(1, Success::class.java, "<init>", "<init>(Ljava/lang/Object;)V", 0)
    }
}
