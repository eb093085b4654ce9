/*
 * Shared one-argument function reference that casts its argument to ChartDataModel and wraps it in
 * a new Success; the reference names Success's constructor as its target.
 */
package unnamed

import com.zalveria.android.model.Success

class SuccessFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return Success(p0 as ChartDataModel)
    }

    companion object {
        @JvmField
        val instance: SuccessFactory =
            SuccessFactory(1, Success::class.java, "<init>", "<init>(Ljava/lang/Object;)V", 0)
    }
}
