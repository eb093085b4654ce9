/*
 * A function reference that wraps a list in a FormLoaded. FACTORY describes the one-argument
 * FormLoaded constructor taking a List.
 */
package unnamed

class ListToFormLoadedFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, owner, name, signature, flags),
    Function1<List<*>, FormLoaded> {

    override fun invoke(list: List<*>) = FormLoaded(list)

    companion object {
        @JvmField
        val FACTORY = ListToFormLoadedFunction(1, FormLoaded::class.java, "<init>", "<init>(Ljava/util/List;)V", 0)
    }
}
