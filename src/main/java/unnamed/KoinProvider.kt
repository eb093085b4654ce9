package unnamed

import org.koin.core.context.GlobalContext

/** The Koin instance started by the application. */
object KoinProvider {

    @JvmStatic
    fun defaultScope(): KoinScope = GlobalContext.get()
}

object KoinContextHolder {

    @JvmStatic
    fun get(): KoinScope = GlobalContext.get()

    @JvmStatic
    fun koinScope(): KoinScope = GlobalContext.get()
}
