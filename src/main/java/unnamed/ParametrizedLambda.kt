/*
 * Packs many one-argument callbacks into one class: kind picks the branch, and the argument is
 * cast to the receiver type that branch expects, so a mismatched argument throws. The captured
 * Long color is the one value every branch uses, whether as a packed color, a stored preference or
 * a bound SQL parameter.
 */
package unnamed

import androidx.compose.foundation.text.b
import androidx.compose.foundation.text.f
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.WorkSpecDao_Impl
import com.valtatix.android.sdk.storage.data.dao.JsonRpcHistoryQueries
import com.valtatix.android.sdk.storage.data.dao.VerifyContextQueries

class ParametrizedLambda(
    private val color: Long,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val scope = p0 as ContentDrawScope
            // toULong reinterprets the Long's bits as the packed value that Color expects.
            val colors = listOf(Color.Transparent, Color(color.toULong()))

            with(scope) {
                drawContent()
                // With DstIn, the content survives only where the gradient is opaque, so the top
                // 40 pixels fade in from fully hidden at y=0 toward the alpha of color.
                drawRect(
                    brush = Brush.verticalGradient(colors, startY = 0f, endY = 40f),
                    blendMode = BlendMode.DstIn
                )
            }
        }
        1 -> f(color, p0 as CacheDrawScope)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k(color, p0 as SupportSQLiteDatabase)
        3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.r(color, p0 as SupportSQLiteDatabase)
        4 -> b(color, p0 as SemanticsPropertyReceiver)
        5 -> {
            (p0 as MutablePreferences)[PreferenceKeys.longKey] = color
            null
        }
        6 -> JsonRpcHistoryQueries.o(color, p0 as SqlPreparedStatement)
        7 -> BindingHelper.bind(color, p0 as SQLiteStatement)
        // Binds color at index 0 of the prepared statement.
        8 -> (p0 as SqlPreparedStatement).bindLong(0, color)
        9 -> VerifyContextQueries.i(color, p0 as SqlPreparedStatement)
        10 -> {
            val scope = p0 as QrColorScope

            // Swaps in only the dark color and carries light, ball and frame over from the
            // builder's current colors.
            val dark = SolidColor(Color(color.toULong()).toArgb())
            val builder = scope.builder
            val colors = builder.colors
            builder.colors = QrColors(
                dark = dark,
                light = colors.light,
                ball = colors.ball,
                frame = colors.frame,
            )
            Unit
        }
        else -> WorkSpecDao_Impl.I(color, p0 as SQLiteConnection)
    }
}
