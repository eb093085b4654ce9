package com.zalveria.android.ui.main

/** The main screen's action mode: while it is started the bottom navigation is hidden. */
enum class ActionModeStatus {
    Started,
    Finished,
}
