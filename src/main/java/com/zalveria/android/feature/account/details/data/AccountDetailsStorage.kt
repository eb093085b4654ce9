/*
 * Holds account-details settings and exposes the portfolio-collapsed flag as a stream seeded with
 * its current value.
 */
package com.zalveria.android.feature.account.details.data

import android.content.Context

import io.reactivex.subjects.BehaviorSubject
import unnamed.BaseChartSettings

class AccountDetailsStorage(context: Context) : BaseChartSettings(context) {
	var instrumentListTooltipShowedForUserIdPersistent: String? by createPreferenceKey()
	var isPortfolioFlagInitialized by createOnboardingState(defaultValue = false)
	/**
	 * Renamed so that the private setter does not clash on the JVM with
	 * setPortfolioCollapsed(Boolean).
	 */
	@set:JvmName("setPortfolioCollapsedFlag")
	private var isPortfolioCollapsed by createOnboardingState(defaultValue = true)
	private val portfolioCollapsedSubject = BehaviorSubject.createDefault(isPortfolioCollapsed)
	val portfolioCollapsedState = portfolioCollapsedSubject

	fun setPortfolioCollapsed(collapsed: Boolean) {
		// Writes the flag first, then emits it to portfolioCollapsedState subscribers.
		isPortfolioCollapsed = collapsed
		portfolioCollapsedSubject.onNext(collapsed)
	}
}
