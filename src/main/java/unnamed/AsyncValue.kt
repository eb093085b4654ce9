/*
 * Adapts a suspending getter to QueryValue, so results can be read only through await(), which
 * runs the getter.
 */
package unnamed

data class AsyncValue(val getter: CollectWhileSuspend) : QueryValue {

    /**
     * Every read throws, so synchronous callers get setup instructions instead of a value.
     */
    override val value: Any
        get() = throw IllegalStateException(
            "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\n" +
                "asynchronous usage:\n" +
                "\n" +
                "sqldelight {\n" +
                "  databases {\n" +
                "    MyDatabase {\n" +
                "      generateAsync = true\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

    override suspend fun await(): Any {
        return getter()
    }
}
