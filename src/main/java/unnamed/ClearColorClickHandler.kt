package unnamed

/** Binds the clear cell of SheetFactory's colour picker: a tap clears the colour. */
class ClearColorClickHandler(private val onClear: () -> Unit) : (ClearItemType, ClearColorItem) -> Unit {
    override fun invoke(row: ClearItemType, item: ClearColorItem) {
        row.colorView.setOnClickListener { onClear() }
    }
}
