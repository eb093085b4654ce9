package unnamed

/** A wallet chain the watchlists tab lists with its orders; no chains are loaded into the tab yet. */
class UiOrderChainItem
