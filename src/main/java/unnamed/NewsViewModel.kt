package unnamed

/** The news providers screen: the providers of the news sources and how to reach them. */
class NewsViewModel(val repository: FeedSourceRegistry) : BaseViewModel()

/** A news provider's row: its name, the contact shown and the full contact that is copied. */
data class NewsProviderContact(val name: String, val contact: String?, val fullContact: String)
