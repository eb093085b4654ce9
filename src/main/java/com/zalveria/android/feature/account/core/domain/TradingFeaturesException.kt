/*
 * Exception signalling that trading features are missing.
 */
package com.zalveria.android.feature.account.core.domain

class TradingFeaturesException : Exception("Trading features are missing")
