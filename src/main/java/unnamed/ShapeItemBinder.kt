/*
 * Fills one settings row's views from a preference item and sets a row click listener that carries
 * the item, the view model and both callbacks. It is called as a function of item and binding and
 * casts both at call time, so each instance must receive only the item and binding types its flag
 * expects, or a ClassCastException is thrown.
 */
package unnamed

/**
 * Binds a row of the shape settings list; the constructor used decides whether it binds
 * a title position row or a color row.
 */
class ShapeItemBinder private constructor(
    private val bindsTitlePosition: Boolean,
    private val viewModel: ShapeEditState,
    private val onItemClick: (Any, Any?, Any?) -> Any?,
    private val onSelect: (Any?, Any?) -> Any?
) : (Any, Any) -> Any {

    /**
     * The two constructors differ only in parameter order: passing viewModel first selects
     * title-position binding.
     */
    constructor(
        viewModel: ShapeEditState,
        onItemClick: (Any, Any?, Any?) -> Any?,
        onSelect: (Any?, Any?) -> Any?
    ) : this(true, viewModel, onItemClick, onSelect)

    /**
     * Passing onItemClick first selects color binding.
     */
    constructor(
        onItemClick: (Any, Any?, Any?) -> Any?,
        viewModel: ShapeEditState,
        onSelect: (Any?, Any?) -> Any?
    ) : this(false, viewModel, onItemClick, onSelect)

    override fun invoke(item: Any, binding: Any) {
        if (bindsTitlePosition) {
            val model = item as TitlePositionPreference
            with(binding as TitledShapeItemBinding) {
                icon.setImageResource(model.icon)
                text.setText(model.textRes)
                // The preview depends on the view model's current shape type as well as the item's
                // position.
                value.setImageResource(
                    model.position.previewForShape(viewModel.shape.type)
                )
                root.setOnClickListener(
                    ActionClickListener(
                        onItemClick,
                        model,
                        viewModel,
                        onSelect
                    )
                )
            }
        } else {
            val model = item as ColorPreference
            with(binding as ShapeItemBinding) {
                icon.setImageResource(model.iconRes)
                text.setText(model.textRes)
                color.setBackgroundColor(model.value.value)
                root.isEnabled = true
                root.setOnClickListener(
                    ActionClickListener(
                        onItemClick,
                        model,
                        viewModel,
                        onSelect
                    )
                )
            }
        }
    }
}
