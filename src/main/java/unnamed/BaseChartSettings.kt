package unnamed

import android.content.Context

abstract class BaseChartSettings(context: Context) {

    /**
     * The 5 is passed through to ContextProvider unchanged.
     */
    private val contextProvider = ContextProvider(context, 5)
    private val cache = mutableMapOf<String, Any>()

    private val className: String = javaClass.simpleName

    open fun getClassName(): String = className

    private val preferenceStore by lazy {
        // The store is named after the runtime subclass, so every subclass gets its own store.
        SimplePreferenceStore(javaClass.simpleName, contextProvider)
    }

    fun getPreferenceStore(): PreferenceStore = preferenceStore

    fun createPreferenceKey(
        subpath: String? = null
    ): PreferenceKey = PreferenceKey("", subpath)

    fun createIntState(
        defaultValue: Int = 0
    ): IntPreferenceDelegate = IntPreferenceDelegate(defaultValue)

    fun createOnboardingState(
        defaultValue: Boolean = false,
        subpath: String? = null
    ): OnboardingState {
        return OnboardingState(defaultValue, subpath)
    }

    fun createSetProvider(): SharedPrefsStringSetDelegate {
        // The same set instance is handed out on every call of the provider
        val defaultValue = mutableSetOf<String>()
        // One set is captured by the lambda, so changes made through one read show up in later
        // reads.
        return SharedPrefsStringSetDelegate { defaultValue }
    }
}
