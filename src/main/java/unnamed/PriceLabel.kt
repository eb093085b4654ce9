package unnamed

/** A price line's label on the chart: the order form field it stands for, and its text. */
class PriceLabel(val fieldId: String, val label: CharSequence)
