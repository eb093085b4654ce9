package unnamed

/** The host of the update interval picker: the picked item string and the picker's tag. */
interface SingleChoiceListener {
    fun onUpdateIntervalSelected(item: String, tag: String?)
}
