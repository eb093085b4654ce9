package com.zalveria.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the store page of the given app, by default this one. */
fun Context.openGooglePlay(packageName: String = this.packageName) {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
