/*
 * Declares only a file-private tag constant, usable inside this file alone.
 */
package com.zalveria.android.util.log

private const val TAG = "TabT"
