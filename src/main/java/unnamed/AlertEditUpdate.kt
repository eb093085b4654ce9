package unnamed

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Resource

/** The simple alert editor's loop model: the edited alert while it loads, saves or fails. */
typealias AlertEditModelDiff = Resource<AlertEditModel>

/** The editor's events: each one works out the next model and effects from the current one. */
typealias AlertEditEvent = ModelResourceEventBase

/** The editor's effects (GetAlert, NewAlert, SetAlert ...), run by the loop's effect handler. */
typealias AlertEditEffect = AlertEvent

/** The editor's update: the event itself turns the current model into the next one. */
object AlertEditUpdate : Update<AlertEditModelDiff, AlertEditEvent, AlertEditEffect> {

    @Suppress("UNCHECKED_CAST")
    override fun update(model: AlertEditModelDiff, event: AlertEditEvent): Next<AlertEditModelDiff, AlertEditEffect> =
        event.update(model) as Next<AlertEditModelDiff, AlertEditEffect>
}
