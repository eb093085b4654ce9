/*
 * A plain exception type carrying no message, cause or extra fields.
 */
package com.zalveria.android.feature.watchlist.select.presentation

class MaxWatchlistLimitReached : Exception()
