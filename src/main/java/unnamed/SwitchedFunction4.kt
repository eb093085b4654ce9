/*
 * Implements one four-argument function whose behaviour is picked by kind, with captured cast to
 * the object that branch needs. Arguments are cast to the types each branch expects, so a wrong
 * type, or a null where the cast target is non-null, throws. The return value is whatever the
 * chosen branch yields.
 */
package unnamed

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.zalveria.android.feature.alert.advanced.domain.model.OnOperandPercentChanged
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import java.math.BigDecimal
import kotlin.jvm.functions.Function4

class SwitchedFunction4(
    private val captured: Any,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? =
        when (kind) {
            // Kind 0: all four arguments must be non-null; they are packed into an
            // OnOperandPercentChanged action sent to the fragment's view model.
            0 -> {
                val fragment = captured as AdvAlertEditFragment
                val index = first as Int
                val value = second as BigDecimal
                val percent = third as BigDecimal
                val eventSource = fourth as InputSource
                fragment.viewModel.acceptAction(
                    OnOperandPercentChanged(index, value, percent, eventSource)
                )
            }

            // Kind 1: fontWeight must be non-null while the other three may be null; all are
            // passed with the captured intrinsics to a.
            1 -> {
                val intrinsics = captured as AndroidParagraphIntrinsics
                val fontFamily = first as FontFamily?
                val fontWeight = second as FontWeight
                val fontStyle = third as FontStyle?
                val fontSynthesis = fourth as FontSynthesis?
                AndroidParagraphIntrinsics.a(intrinsics, fontFamily, fontWeight, fontStyle, fontSynthesis)
            }

            // Kind 2: only the second argument, a ChainSwitchState, is read; the captured
            // composable content is rendered in one of two ways.
            2 -> {
                val innerContent = captured as @Composable () -> Unit
                val switchState = second as ChainSwitchState
                when (switchState) {
                    // Badged shows the content with a badge icon overlaid at its bottom-end
                    // corner, on a circular badge-colour background padded by 2dp.
                    ChainSwitchState.Badged -> {
                        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                            innerContent()
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .background(
                                        color = AppKitColorsLocal.colors.current.badge.background,
                                        CircleShape
                                    )
                                    .padding(2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                BadgeIcons.BadgeIcon()
                            }
                        }
                    }

                    // Wrapped places the content inside ContentWrapper without a badge.
                    ChainSwitchState.Wrapped -> ContentWrappers.ContentWrapper { innerContent() }
                }
            }

            // Kind 3: every argument is ignored and the wallet screen is shown with the captured
            // nav controller.
            3 -> {
                val navController = captured as NavHostController
                Wallet(navController)
            }

            // Kind 4: the captured query and the four arguments are passed unchanged to p; only
            // editTable may be null.
            4 -> {
                val query = captured as SupportSQLiteQuery
                val db = first as SQLiteDatabase
                val masterQuery = second as SQLiteCursorDriver
                val editTable = third as String?
                val queryContent = fourth as SQLiteQuery
                FrameworkSQLiteDatabase.p(query, db, masterQuery, editTable, queryContent)
            }

            else -> {
                // Every other kind, negatives included, lands here; the captured manager and four
                // non-null arguments go to c.
                val manager = captured as SelectionManager
                val isStartHandle = first as Boolean
                val layoutCoordinates = second as LayoutCoordinates
                val position = third as Offset
                val adjustment = fourth as SelectionAdjustment
                SelectionManager.c(manager, isStartHandle, layoutCoordinates, position, adjustment)
            }
        }
}
