package unnamed

/**
 * Function object that wraps a model in a DataLoadedAction.
 */
object OrderConstructorFactory : (OrderConstructorModel) -> DataLoadedAction {
    override fun invoke(p0: OrderConstructorModel): DataLoadedAction {
        return DataLoadedAction(p0)
    }
}
