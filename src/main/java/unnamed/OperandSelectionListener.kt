package unnamed

/** The host of the advanced alert's operand picker: the picked option's id for the operand slot [index]. */
interface OperandSelectionListener {
    fun onOperandSelected(operandId: String, index: Int)
}
