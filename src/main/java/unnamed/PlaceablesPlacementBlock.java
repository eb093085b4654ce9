/*
 * Captures four Placeable objects, each paired with two int values, and serves as the function a
 * Compose layout runs during its placement step. invoke treats its single argument as a
 * Placeable.PlacementScope and forwards all twelve captured values plus that scope to one of two
 * static functions in NavigationItemKt, chosen by variant. The result of that call is returned
 * unchanged.
 */
package unnamed;

import androidx.compose.material3.NavigationItemKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlaceablesPlacementBlock implements Function1 {
    // 0 places through NavigationItemKt.c, any other value through NavigationItemKt.j
    public final int variant;
    /**
     * Values are stored as given and passed in this same order to whichever function invoke
     * selects; nothing here checks them.
     */
    public final Placeable $first;
    public final int $firstInsetX;
    public final int $firstInsetY;
    public final Placeable $second;
    public final int $secondInsetX;
    public final int $secondInsetY;
    public final Placeable $third;
    public final int $thirdInsetX;
    public final int $thirdInsetY;
    public final Placeable $totalFour;
    public final int $totalFourInsetX;
    public final int $totalFourInsetY;

    /**
     * variant is the last parameter but is stored first; it does not change which of the other
     * values are kept.
     */
    public PlaceablesPlacementBlock(Placeable first, int firstInsetX, int firstInsetY, Placeable second, int secondInsetX, int secondInsetY, Placeable third, int thirdInsetX, int thirdInsetY, Placeable totalFour, int totalFourInsetX, int totalFourInsetY, int variant) {
        this.variant = variant;
        this.$first = first;
        this.$firstInsetX = firstInsetX;
        this.$firstInsetY = firstInsetY;
        this.$second = second;
        this.$secondInsetX = secondInsetX;
        this.$secondInsetY = secondInsetY;
        this.$third = third;
        this.$thirdInsetX = thirdInsetX;
        this.$thirdInsetY = thirdInsetY;
        this.$totalFour = totalFour;
        this.$totalFourInsetX = totalFourInsetX;
        this.$totalFourInsetY = totalFourInsetY;
    }

    @Override
    public final Object invoke(Object o) {
        // Only 0 selects the first branch; 1, -1 or any other int falls to default.
        switch (this.variant) {
            case 0: {
                // An argument that is not a PlacementScope throws ClassCastException before any
                // placement call is made.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) o;
                return NavigationItemKt.c(this.$first, this.$firstInsetX, this.$firstInsetY, this.$second, this.$secondInsetX, this.$secondInsetY, this.$third, this.$thirdInsetX, this.$thirdInsetY, this.$totalFour, this.$totalFourInsetX, this.$totalFourInsetY, placementScope);
            }
            default: {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) o;
                return NavigationItemKt.j(this.$first, this.$firstInsetX, this.$firstInsetY, this.$second, this.$secondInsetX, this.$secondInsetY, this.$third, this.$thirdInsetX, this.$thirdInsetY, this.$totalFour, this.$totalFourInsetX, this.$totalFourInsetY, placementScope);
            }
        }
    }
}
