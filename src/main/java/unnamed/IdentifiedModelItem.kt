package unnamed

/**
 * Base class for items holding a model with an ID; a local ID is reported as an empty ID.
 */
abstract class IdentifiedModelItem(val model: ItemModel): TrackingIdentity {

    /**
     * Local IDs are reported as an empty string so they are never exposed as real IDs.
     */
    override fun getId(): String {
        if (LocalIdGenerator.isLocalId(model.id))
            return ""

        return model.id
    }
}
