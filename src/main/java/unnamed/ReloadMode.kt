package unnamed

/** What the form does after a field changes: nothing, reload its defaults (keeping prices), or reload after a pause. */
enum class ReloadMode {
    Unnecessary,
    Defaults,
    DefaultsPreservePrices,
    Debounce,
}
