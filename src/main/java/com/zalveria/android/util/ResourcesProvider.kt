package com.zalveria.android.util

/** The app's resources as the screens ask Koin for them (the alert form holds one). */
interface ResourcesProvider
