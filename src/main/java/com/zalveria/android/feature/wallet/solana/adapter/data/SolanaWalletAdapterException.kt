/*
 * Wraps a WalletAdapterError in an exception so it can be thrown and caught.
 */
package com.zalveria.android.feature.wallet.solana.adapter.data

import unnamed.WalletAdapterError

data class SolanaWalletAdapterException(val error: WalletAdapterError) : Exception()
