package com.zalveria.android.feature.discover.coin.details.data

import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.CoinApi
import unnamed.CoinDetailsRepository

/**
 * Holds the API client and both formatters as constructor dependencies for the
 * CoinDetailsRepository contract.
 */
class FilterBoundariesRepository(
  private val apiService: CoinApi,
  private val decimalFormatter: DecimalFormatter,
  private val currencyFormatter: CurrencyFormatter,
) : CoinDetailsRepository
