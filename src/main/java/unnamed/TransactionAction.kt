package unnamed

/** The wallet source ("source": Local, Internal) under the name its readers use. */
typealias TransactionAction = WalletProvider
