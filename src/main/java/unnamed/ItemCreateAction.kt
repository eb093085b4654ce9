package unnamed

/** A promo event row's stable id: the hash of the event's id. */
class ItemCreateAction(val kind: Int) : (PromoEventModel) -> Long {
    override fun invoke(item: PromoEventModel): Long = item.id.hashCode().toLong()
}
