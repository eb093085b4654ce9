package unnamed

import com.zalveria.android.model.Resource

class ResourceUpdateAction(
    val selected: Boolean
) : ResourceAction() {

    /**
     * The current resource is ignored; every update dispatches just the selected state.
     */
    override fun update(current: Resource): UpdateResult2 =
        UpdateResult2.dispatch(setOf(SelectedResource(selected)))
}
