package com.zalveria.android.ui.xtrades

/** Where the last trades' list stands (ExchangeTradesFragment's progress bar and empty view). */
enum class LoadingState {
    Loading, Loaded, Error
}
