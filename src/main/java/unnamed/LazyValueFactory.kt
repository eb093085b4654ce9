package unnamed

/**
 * Lazy initializer of [RxLiveDataViewModel]; kind 9 resolves the app's UserManager from the view
 * model's Koin.
 */
class LazyValueFactory(
    val viewModel: RxLiveDataViewModel,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        9 -> viewModel.getKoin().get<UserManager>(UserManager::class, null, null)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
