package com.zalveria.android.model.entities

/** The chart engine's name for a bar (the coin chart's last bar and its series). */
typealias BarModel = SubsBarModel
