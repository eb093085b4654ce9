/*
 * Gathers many one-argument functions into one class. The selector fixed at construction picks the
 * branch that invoke runs, and each branch casts the untyped argument to the type it needs, so
 * passing the wrong type for a selector throws ClassCastException. The branches cover serializer
 * lookup by KClass, reads of a cursor's first column, alert filtering, resource unwrapping and
 * mapping, and side-effect calls that return Unit.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.selection.a
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.d
import androidx.compose.material3.SheetValue
import androidx.compose.material3.b
import androidx.compose.material3.j
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.entities.ShapesData
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.mapData
import com.zalveria.android.model.takeOrDefault
import kotlin.reflect.KClass
import kotlin.sequences.Sequence

class SelectorFunction(val selector: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (selector) {
            0 -> (value as  SemanticsPropertyReceiver).j()
            1 -> (value as  SemanticsPropertyReceiver).a()
            2 -> (value as Offset).b()
            3 -> (value as  AnimationVector2D).d()
            4 -> SelectionRegistrarImpl.c(value as Long)
            // Returns an iterator over the sequence, not the sequence itself.
            5 -> (value as Sequence<*>).iterator()
            6 -> value
            // Returns a Boolean that is true only when the argument is null.
            7 -> value == null
            8 -> Unit
            9 -> Unit
            // Uses the class serializer when one is found. Otherwise it builds a polymorphic
            // serializer for interfaces, and returns null for any other class.
            10 -> ((value as KClass<*>)).getClassSerializer()
                ?: if ((value as KClass<*>).isInterface) PolymorphicSerializer(value)
                else null
            // Does the same lookup as selector 10, then calls Converters only when a serializer
            // was found. A null result stays null.
            11 -> ((value as KClass<*>).getClassSerializer()
                ?: if ((value as KClass<*>).isInterface) PolymorphicSerializer(value)
                else null)?.Converters()
            // Reads column 0 of the cursor. The !! throws if that column yields null.
            12 -> (value as Cursor2).getString(0)!!
            13 -> {
                (value as (Any?) -> Any?).invoke(
                    "SessionDao"
                )
                // The function is called with the string only for its effect, and its result is
                // dropped.
                Unit
            }

            14 -> {
                (value as (Any?) -> Any?).invoke(
                    "SessionDao"
                )
                Unit
            }

            15 -> (value as Cursor2).getLong(0)!!
            16 -> (value as Cursor2).getLong(0)!!
            17 -> {
                (value as (Any?) -> Any?).invoke(
                    "SessionDao"
                )
                Unit
            }

            18 -> (value as Cursor2).getLong(0)!!
            19 -> {
                (value as (Any?) -> Any?).invoke(
                    "SessionDao"
                )
                Unit
            }

            20 -> (value as SourceValue).toPrimary()
            21 -> (value as SourceValue).toSecondary()
            22 -> Unit
            23 -> (value as InstrumentData).shapes
            24 -> {
                Logger5.e(value as Throwable)
                Unit
            }
            // An empty list is passed as the default to takeOrDefault.
            25 -> (value as Resource<List<AlertModel>>).takeOrDefault(emptyList())
            // Keeps only alerts that are both Enabled and of the Price condition type.
            26 -> (value as List<AlertModel>).filter { alert ->
                alert.status == AlertStatus.Enabled && alert.conditionType == AlertConditionType.Price
            }

            // Maps the resource's data to its shapes, leaving the Resource wrapper in place.
            27 -> (value as Resource<InstrumentData>).mapData { it.shapes }
            // Unwraps the data of a resource already known to be a Success.
            28 -> (value as Success<ShapesData>).data
            else -> (value as SheetValue).b()
        }
    }
}
