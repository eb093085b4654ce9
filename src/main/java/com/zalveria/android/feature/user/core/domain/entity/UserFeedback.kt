package com.zalveria.android.feature.user.core.domain.entity

import unnamed.AuthEffect

/** The user loop's one-time effects, as the profile screen hears them. */
typealias UserFeedback = AuthEffect
