/*
 * Builds display text about the app build, the device and a user account. Both version strings use
 * a fixed version and branch tag, and fullVersionString adds the Android release, the SDK level
 * and the device name.
 */
package com.zalveria.android.util

import android.os.Build
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.util.extensions.capitalize
import java.util.Locale

private val deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The comparison ignores case and keeps only the model when it already begins with the
        // manufacturer, so the name does not repeat it. For example, manufacturer "acme" with
        // model "Acme X1" yields the model alone.
        return if (model.startsWith(manufacturer, ignoreCase = true)) {
            model.capitalize(Locale.ROOT)
        } else {
            manufacturer.capitalize(Locale.ROOT) + " " + model
        }
    }

val settingsVersionString: String
    get() {
        val version = "7.6.3"
        val branch = "HEAD\u2060/\u206093eb4927"
        return if (branch.isNotEmpty()) "$version 7060301 $branch"
        else version
    }

val fullVersionString: String
    get() {
        val version = "7.6.3"
        val build = 7060301
        val itsBranch = "HEAD\u2060/\u206093eb4927"
        val branch = if (itsBranch.isNotEmpty()) "Branch $itsBranch\n" else ""
        val androidVersion = Build.VERSION.RELEASE
        val androidSdk = Build.VERSION.SDK_INT
        val device = deviceName
        return "ChartDesk\nVersion $version\nBuild $build\n$branch" +
            "\nAndroid $androidVersion ($androidSdk)" +
            "\n$device\n"
    }

/**
 * A missing or blank e-mail shows as "Anonymous". The "firebase" provider is dropped, and if no
 * providers remain the line shows "0".
 */
fun getUserString(user: UserModel) = "E-mail: ${user.email?.takeUnless { it.isBlank() } ?: "Anonymous"}" +
    "\nProviders: ${user.providers.filterNot { it == "firebase" }.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: "0"}" +
    "\nPurchases: ${user.purchases.size}" +
    "\nStatus: ${user.status.joinToString(", ")}" +
    "\n\n${user.uid}\n"
