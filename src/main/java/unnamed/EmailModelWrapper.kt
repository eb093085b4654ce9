package unnamed

/**
 * Wraps an [ItemModel] and exposes its address as the email.
 */
class EmailModelWrapper(
    model: ItemModel
) : IdentifiedModelItem(model),
    EmailHolder {

    /**
     * The email is the model's address, read fresh on each access.
     */
    override val email: String
        get() = model.address
}
