/*
 * Runs one of four jobs in a single function object, chosen by kind, and casts both arg and p0 to
 * whatever that job needs. Kind 0 draws the content and then strokes a hexagon outline over it.
 * Kind 1 deletes one order row and returns the changed-row count. Kind 2 hands off to
 * OutlinedTextFieldKt.b. Any other kind tints a drawable and puts it into a QR logo configuration.
 * In every branch, longArg is either a packed color or a row id.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.OutlinedTextFieldKt
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valtatix.modalcore.R
import java.util.UUID

class CaseFunction1(
    val arg: Any?,
    val longArg: Long,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Puts paddingValues into arg and fixes kind at 2, so invoke always takes the padding branch.
     */
    constructor(longArg: Long, paddingValues: PaddingValues) : this(paddingValues, longArg, 2)

    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val brush = arg as Color?
                val contentDrawScope = p0 as ContentDrawScope
                // Draws the content before the path, so the hexagon stroke ends up on top of it.
                contentDrawScope.drawContent()
                val hexPath = ChainNetworkIcons.createHexagonPath(contentDrawScope.size)
                // longArg holds the packed value of the fallback color
                val color = brush ?: Color(longArg.toULong())
                // The stroke width is 2dp converted to pixels at the scope's density, and it uses
                // round caps and joins.
                contentDrawScope.drawPath(
                    hexPath, color,
                    style = Stroke(
                        width = with(contentDrawScope) { 2.dp.toPx() },
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round
                    ),
                    blendMode = BlendMode.SrcOver
                )
                return Unit
            }

            1 -> {
                val xid = arg as UUID?
                val id = longArg
                val connection = p0 as SQLiteConnection
                // The prepared statement must be released, so the finally block closes it even
                // when binding or stepping throws.
                val statement: SQLiteStatement = connection.prepare("DELETE FROM orders WHERE xid == ? AND id == ?")
                try {
                    val value = xid?.toString()
                    // A null xid binds SQL NULL, and `xid == NULL` is never true, so no row
                    // matches and the returned count is 0.
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, id)
                    statement.step()
                    // Returns the connection's count of rows changed by the delete, which the
                    // (xid, id) primary key limits to 0 or 1.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val paddingValues = arg as PaddingValues
                val contentDrawScope = p0 as ContentDrawScope
                return OutlinedTextFieldKt.b(longArg, paddingValues, contentDrawScope)
            }

            else -> {
                val context = arg as Context
                val configuration = p0 as LogoBuilder
                // The `!!` throws if the resource cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_wallet_connect_qr_logo)!!
                // The drawable is wrapped so that DrawableCompat can apply the tint to the wrapped
                // copy.
                val wrapped: Drawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapped, Color(longArg.toULong()).toArgb())
                val qrLogoOptions = configuration.options
                // Each copy is assigned back before the next one, so the logo ends with the tinted
                // drawable, a null size and a default LogoPadding.
                val newLogo = qrLogoOptions.logo.copy(drawable = wrapped)
                qrLogoOptions.logo = newLogo
                val newerLogo: LogoOptions = qrLogoOptions.logo.copy(size = null)
                qrLogoOptions.logo = newerLogo
                val yDp: LogoPadding = LogoPadding()
                val newestLogo: LogoOptions = qrLogoOptions.logo.copy(padding = yDp)
                qrLogoOptions.logo = newestLogo
                return Unit
            }
        }
    }
}
