/*
 * Configures a QR options builder in three steps on the same builder, each through its own scope
 * wrapper: first the background from the context and quietZone, then colors from moduleSize, then
 * shapes.
 */
package unnamed

import android.content.Context

public class QrVectorOptionsFunction(public val context: Context, public val quietZone: Long, public val moduleSize: Long) :
        Function1<QrOptionsScope, Unit> {
    public override fun invoke(options: QrOptionsScope) {
        val builder = options.builder
        CaseFunction1(context, quietZone, 3).invoke(QrBackgroundScope(builder))
        ParametrizedLambda(moduleSize, 10).invoke(QrColorsScope(builder))
        StatelessCaseFunction(28).invoke(QrShapesScope(builder))
    }
}
