/*
 * Typed accessors for a fragment's host activity and its action bar. They throw if the fragment is
 * detached, the host has another type, or the bar is null.
 */
package com.zalveria.android.util.extensions

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalveria.android.activity.BaseActivity

fun Fragment.requireBaseActivity(): BaseActivity {
    return requireActivity() as BaseActivity
}

fun Fragment.requireAppCompatActivity(): AppCompatActivity {
    return requireActivity() as AppCompatActivity
}

fun Fragment.requireSupportActionBar(): ActionBar {
    return requireAppCompatActivity().supportActionBar as ActionBar
}
