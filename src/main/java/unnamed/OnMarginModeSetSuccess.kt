package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

data object OnMarginModeSetSuccess : TradePanelStateModels.FormUpdateEvent() {
    override fun update(current: Resource<OrderConstructorModel>): StateReducers.UpdateResult2<OrderConstructorModel> {
        // Without loaded data there is nothing to reset, so the state is left as it is.
        val model = current.data ?: return StateReducers.UpdateResult2.noChange()
        // Clear the margin type field's values only when that field is present in the form
        val form =
            (
                (model.form.firstOrNull { it.id == "marginTypeId" } as? OrderFormList)
                    ?.let {
                        // The margin type field's values list is emptied only when that field
                        // exists and is an OrderFormList; otherwise the form is kept.
                        model.form.withField(
                            fieldId = "marginTypeId",
                            field = it.copy(values = emptyList()),
                        )
                    } ?: model.form
            ).map(
                field =
                    OrderFormList.mapper {
                        // Every field's selection is cleared afterwards, not just the margin
                        // type's.
                        copy(valueId = null)
                    },
            )

        val updated = model.copy(form = form)

        return StateReducers.UpdateResult2.next(Success(updated))
    }
}
