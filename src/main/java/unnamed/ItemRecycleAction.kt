package unnamed

/** Two promo event rows show the same content when their content hashes match. */
class ItemRecycleAction(val kind: Int) : (PromoEventModel, PromoEventModel) -> Boolean {
    override fun invoke(old: PromoEventModel, new: PromoEventModel): Boolean = old.contentHash() == new.contentHash()
}
