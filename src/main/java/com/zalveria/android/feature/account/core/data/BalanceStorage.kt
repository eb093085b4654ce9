/*
 * Keeps a persisted visibility flag that defaults to true and mirrors it in a BehaviorSubject, so
 * each subscriber gets the current value at once and then every change.
 */
package com.zalveria.android.feature.account.core.data

import android.content.Context
import unnamed.BaseChartSettings
import io.reactivex.subjects.BehaviorSubject

class BalanceStorage(
    context: Context
) : BaseChartSettings(context) {

    private var _isBalanceVisible: Boolean by createOnboardingState(true)
    private val balanceVisibleSubject = BehaviorSubject.createDefault(isBalanceVisible())
    val balanceVisibleObservable = balanceVisibleSubject

    fun isBalanceVisible() = _isBalanceVisible

    /**
     * Writes the preference before emitting, so a subscriber that reads isBalanceVisible() sees
     * the new value. An emit happens even when the value is unchanged.
     */
    fun setIsAccountSelected(value: Boolean) {
        _isBalanceVisible = value
        balanceVisibleSubject.onNext(value)
    }

    /** The balance screens' name for the same setting. */
    fun setBalanceVisible(visible: Boolean) = setIsAccountSelected(visible)
}
