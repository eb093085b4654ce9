/*
 * Holds every argument for an accompanist ModalBottomSheetLayout and renders that layout when
 * invoked from a composable.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

@OptIn(ExperimentalMaterialNavigationApi::class)
class ModalBottomSheetHost(
    val navigator: BottomSheetNavigator,
    val modifier: Modifier,
    val shape: Shape,
    val sheetElevation: Dp,
    val sheetBackgroundColor: Color,
    val sheetContentColor: Color,
    val scrimColor: Color,
    val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, and three Color values sit side by side. Reordering
        // the constructor fields or the layout's parameters would put values into the wrong slots
        // without a compile error.
        ModalBottomSheetLayout(
            navigator,
            modifier,
            shape,
            sheetElevation,
            sheetBackgroundColor,
            sheetContentColor,
            scrimColor,
            content
        )
    }
}
