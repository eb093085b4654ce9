/*
 * Settings preference listener whose kind picks the action it runs on the owning fragment. For
 * clicks, kinds 0 and 1 open the terms and privacy links, and any kind not listed opens the
 * website. Kind 2 opens PIN confirmation or lock settings, kinds 3 and 4 open the language and
 * notification screens, and kind 8 counts taps. For changes, kinds 5 and 6 store order options and
 * any other kind sets zero shrinking.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.feature.language.presentation.LanguagePreferenceActivity
import com.zalveria.android.feature.notification.channel.presentation.NotificationChannelPreferenceActivity
import com.zalveria.android.preferences.PreferencesFragment
import com.zalveria.android.ui.settings.pin.LockSettingsActivity
import com.zalveria.android.ui.settings.pin.PinConfirmationActivity

class PreferencesListener(val fragment: PreferencesFragment, val kind: Int) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {

        when (kind) {

            0 -> {
                tryOpenUrl(fragment.requireContext(), fragment.getString(R.string.terms_url))
                return true
            }

            1 -> {
                tryOpenUrl(fragment.requireContext(), fragment.getString(R.string.privacy_url))
                return true
            }

            2 -> {

                // With the lock on, the PIN is confirmed first, and the result comes back to the
                // fragment under request code 123.
                if (fragment.newsStorage.value.isLockEnabled) {
                    val intent = PinConfirmationActivity.getIntent(fragment.requireContext())
                    // 123: request code of the PIN confirmation
                    fragment.startActivityForResult(intent, 123)
                } else {
                    val intent = LockSettingsActivity.getIntent(fragment.requireContext())
                    fragment.startActivity(intent)
                }

                return true
            }

            3 -> {
                // Started from the activity, not the fragment, so no result is delivered to the
                // fragment.
                val activity = fragment.requireActivity()
                val intent = LanguagePreferenceActivity.getIntent(activity)
                activity.startActivity(intent)
                return true
            }

            4 -> {
                val intent = NotificationChannelPreferenceActivity.getIntent(fragment.requireContext())
                fragment.startActivity(intent)
                return true
            }

            8 -> {
                // The counter goes 1, 2, 3 over three taps, and the third tap resets it to 0 and
                // relaunches. Disposing the old subscription first keeps only one running.
                if (++fragment.sectionIndex == 3) {
                    fragment.sectionIndex = 0
                    fragment.disposable?.dispose()
                    fragment.disposable = launchWithLifecycle(
                        fragment.viewLifecycleOwner.lifecycle,
                        fragment.requireContext(),
                        fragment.alertStorage.value)
                }
                // Returning false reports the click as not handled.
                return false
            }

            else -> {
                tryOpenUrl(fragment.requireContext(), fragment.getString(R.string.website_url))
                return true
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {

        when (kind) {

            5 -> {

                // A non-Boolean value changes nothing here but is still accepted by returning
                // true.
                if (value is Boolean) {

                    val storage = fragment.orderConstructorStorage.value
                    storage.preferences.edit()
                        .putBoolean("preference_order_confirmation", value)
                        .apply()
                }

                return true
            }

            6 -> {

                if (value is Boolean) {

                    fragment.orderConstructorStorage.value.orderFormPinned = value
                }

                return true
            }

            else -> {

                if (value is Boolean) {

                    // The decimal setting is updated before the wallet is notified, so the wallet
                    // reads the new value.
                    fragment.decimalStorage.shrinkZeros = value
                    fragment.walletStorage.value.onShrinkZerosPreferenceChange()
                }

                return true
            }
        }
    }
}
