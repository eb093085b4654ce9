package unnamed

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The Koin instance started by the application. */
object KoinProvider {

    @JvmStatic
    fun defaultScope(): Koin = GlobalContext.get()
}

object KoinContextHolder {

    @JvmStatic
    fun get(): Koin = GlobalContext.get()

    @JvmStatic
    fun koinScope(): Koin = GlobalContext.get()
}
