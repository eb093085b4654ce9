/*
 * An event that carries the result of saving an alert. Update replaces the current model's
 * alertSetStatus with that result and resets forceValueChange to false. It returns the mapped
 * resource as the next model with no effects. Equality and the hash depend only on result.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.spotify.mobius.Next
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel

public class OnSetAlertResult(
    result: Resource<*>
) : ModelResourceEventBase() {

    public val result: Resource<*> = result

    /**
     * The save's outcome becomes the model's set status (EventDataMapper case 8).
     */
    public override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        // The cast assumes the resource's data is an AlertEditModel and throws ClassCastException
        // otherwise.
        return Next.next(
                current.mapData { (it as AlertEditModel).copy(alertSetStatus = result, forceValueChange = false) }
           )
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnSetAlertResult) {
            return false
        }
        val that = other
        if (result != that.result) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return result.hashCode()
    }

    public override fun toString(): String {
        return "OnSetAlertResult(result=" + result + ")"
    }
}
