/*
 * Form input that carries an id, an optional form status, the colors already in use by key, and
 * the analytics screen.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

data class RefreshForm(
    val xid: UUID,
    val form: FormStatus?,
    val usedColors: Map<String, Color>,
    val screen: Analytics.Screen,
) : FormInput()
