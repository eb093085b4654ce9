package unnamed

/** The colours of an exchange account's tickers in the watchlists; no account colours are loaded into the tab yet. */
class AccountColors
