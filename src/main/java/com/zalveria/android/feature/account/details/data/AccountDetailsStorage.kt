package com.zalveria.android.feature.account.details.data

import android.content.Context

import io.reactivex.subjects.BehaviorSubject
import unnamed.LocalStorage

class AccountDetailsStorage(context: Context) : LocalStorage(context) {
	var instrumentListTooltipShowedForUserIdPersistent: String? by stringPreference()
	var isPortfolioFlagInitialized by onboardingFlag(defaultValue = false)
	private var isPortfolioCollapsed by onboardingFlag(defaultValue = true)
	/**
	 * Seeded from the stored flag when the storage is created; later writes must go through
	 * setPortfolioCollapsed to keep both in step.
	 */
	private val portfolioCollapsedSubject = BehaviorSubject.createDefault(isPortfolioCollapsed)
	val portfolioCollapsedState = portfolioCollapsedSubject

	fun setPortfolioCollapsed(collapsed: Boolean) {
		// Persist first, then emit, so subscribers that read the preference see the new value.
		isPortfolioCollapsed = collapsed
		portfolioCollapsedSubject.onNext(collapsed)
	}
}
