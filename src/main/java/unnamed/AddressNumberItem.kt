/*
 * Exposes the model's address as this item's number.
 */
package unnamed

class AddressNumberItem(model: ItemModel) : IdentifiedModelItem(model), NumberedItem {
    override val number: String
        get() = model.address
}
