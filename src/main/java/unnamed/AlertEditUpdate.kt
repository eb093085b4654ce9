package unnamed

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Resource

/** The editor's events: each one works out the next model and effects from the current one. */
typealias AlertEditEvent = ModelResourceEventBase

/** The editor's effects (GetAlert, NewAlert, SetAlert ...), run by the loop's effect handler. */
typealias AlertEditEffect = AlertEvent

/** The editor's update: the event itself turns the current model into the next one. */
object AlertEditUpdate : Update<Resource<AlertEditModel>, AlertEditEvent, AlertEditEffect> {

    @Suppress("UNCHECKED_CAST")
    override fun update(model: Resource<AlertEditModel>, event: AlertEditEvent): Next<Resource<AlertEditModel>, AlertEditEffect> =
        event.update(model) as Next<Resource<AlertEditModel>, AlertEditEffect>
}
