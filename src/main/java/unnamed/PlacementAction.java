/*
 * A Kotlin Function1 that holds one Placeable and, when invoked with a Placeable.PlacementScope,
 * hands both to one of fourteen static routines chosen by kind, returning that routine's result.
 * The kind is fixed at construction and read on every call.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsProviderModifierNode;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.foundation.text.input.internal.TextFieldTextLayoutModifierNode;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ClockFaceSizeModifier;
import androidx.compose.material3.DragHandleKt;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementAction implements Function1 {
    /**
     * Selects the routine: 0 to 12 map to the listed cases and any other value goes to the
     * default.
     */
    public final int kind;
    /**
     * Passed as the first argument to whichever routine runs; it is not checked for null here.
     */
    public final Placeable placeable;

    public PlacementAction(int kind, Placeable placeable) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AppBarKt.y(this.placeable, (Placeable.PlacementScope) obj);
            case 1:
                return BadgeKt.d(this.placeable, (Placeable.PlacementScope) obj);
            case 2:
                return ClockFaceSizeModifier.a(this.placeable, (Placeable.PlacementScope) obj);
            case 3:
                return DragHandleKt.c(this.placeable, (Placeable.PlacementScope) obj);
            case 4:
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.g(this.placeable, (Placeable.PlacementScope) obj);
            case 5:
                return LazyLayoutBeyondBoundsProviderModifierNode.a(this.placeable, (Placeable.PlacementScope) obj);
            case 6:
                // Kinds 6 and 7 both call into SliderDefaults but reach different routines, so
                // swapping them changes behavior.
                return SliderDefaults.o(this.placeable, (Placeable.PlacementScope) obj);
            case 7:
                return SliderDefaults.p(this.placeable, (Placeable.PlacementScope) obj);
            case 8:
                return TextAnnotatedStringNode.b(this.placeable, (Placeable.PlacementScope) obj);
            case 9:
                return TextFieldImplKt.b(this.placeable, (Placeable.PlacementScope) obj);
            case 10:
                return TextFieldSizeKt.b(this.placeable, (Placeable.PlacementScope) obj);
            case 11:
                return TextFieldTextLayoutModifierNode.a(this.placeable, (Placeable.PlacementScope) obj);
            case 12:
                return TextStringSimpleNode.c(this.placeable, (Placeable.PlacementScope) obj);
            // The default covers kind 13 and also every out-of-range value, negatives included, so
            // a bad kind goes undetected.
            default:
                return TooltipKt.d(this.placeable, (Placeable.PlacementScope) obj);
        }
    }
}
