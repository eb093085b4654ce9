package unnamed

/** Binds a group header of the discover dialogs' lists: its title. */
class ListHeaderBinder(val kind: Int) : (GroupHeaderBinding, Any) -> Unit {
    override fun invoke(binding: GroupHeaderBinding, item: Any) {
        binding.text.text = (item as CoinSortGroupUiModel).title
    }
}
