package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

/**
 * Event carrying the outcome of setting an alert; equality and hashing depend on result alone.
 */
public class OnSetAlertResult(
    result: Resource
) : ModelResourceEventBase() {

    public val result: Resource = result

    /**
     * The current resource's data is remapped through EventDataMapper with selector 8.
     */
    public override fun update(current: Resource): UpdateResult {
        return UpdateResult.next(
                current.mapData(
                    EventDataMapper(this, 8)
                )
           )
    }

    /**
     * Two events with equal results compare equal regardless of identity.
     */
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
