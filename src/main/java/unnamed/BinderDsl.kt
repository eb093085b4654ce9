package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The row mappers of the discover dialogs' lists: [map] starts one for a binding class, and
 * [registerAndMap] registers the one before for its item class, then starts the next. The name is
 * the mapper's receiver in the dialogs' code.
 */
object BinderDsl {

    @JvmStatic
    fun <VB : ViewBinding> map(vbClass: Class<VB>, receiver: String): BindingMapper<VB, Any> = BindingMapper(vbClass)

    @JvmStatic
    fun <T : Any, VB : ViewBinding> registerAndMap(
        adapter: MultiTypeAdapter,
        itemClass: Class<T>,
        mapper: BindingMapper<*, in T>,
        vbClass: Class<VB>,
        receiver: String,
    ): BindingMapper<VB, Any> {
        adapter.register(itemClass, mapper)
        return BindingMapper(vbClass)
    }
}
