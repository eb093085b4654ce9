/*
 * Starts the add-account activity from a bottom navigation fragment, with an intent built from
 * text; every kind, matched or not, takes the same steps.
 */
package unnamed

import com.zalveria.android.ui.main.BottomNavFragment

class AddAccountLauncher(
    val fragment: BottomNavFragment,
    val text: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2 -> {
                val intent = addAccountIntent(text)
                fragment.startActivity(intent)
            }

            else -> {
                val intent = addAccountIntent(text)
                fragment.startActivity(intent)
            }
        }
        return
    }
}

