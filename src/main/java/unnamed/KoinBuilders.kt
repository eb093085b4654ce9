package unnamed

import org.koin.core.module.Module

object KoinBuilders {

    @JvmStatic
    fun moduleOf(body: (Module) -> Any?): Module = ColorUtils2.module(body)

    /** An enum names its qualifier in lower case, as Koin's named(enum) does. */
    @JvmStatic
    fun qualifierOf(name: Any): ValueWrapper2 =
        ValueWrapper2(if (name is Enum<*>) name.toString().lowercase() else name.toString())
}
