package unnamed

/** The item click that a screen ([target]) gives MarketListAdapter's rows. */
class ObserverWrapper3(val target: Any, private val listener: (InstrumentItem) -> Unit) {
    fun onItemClick(item: InstrumentItem) = listener(item)
}
