package com.zalveria.android.util.epoxy

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Обычный класс [com.airbnb.epoxy.EpoxyController] на основе
 * [com.airbnb.epoxy.TypedEpoxyController], который принимает список обычных
 * epoxy-моделей [com.airbnb.epoxy.EpoxyModel] и
 * добавляет их в себя.
 */
class PlainEpoxyController : TypedEpoxyController<List<EpoxyModel<*>>>() {

    /**
     * Models are added in list order, which sets their order on screen.
     */
    public override fun buildModels(data: List<EpoxyModel<*>>) {
        // Each model must carry an id before addTo, as Epoxy requires.
        data.forEach { dataitem -> dataitem.addTo(this) }
    }
}
