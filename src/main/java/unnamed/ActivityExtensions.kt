package unnamed

import org.koin.core.module.Module

object ActivityExtensions {

    @JvmStatic
    fun create(body: (Module) -> Any?): Module = ColorUtils2.module(body)
}
