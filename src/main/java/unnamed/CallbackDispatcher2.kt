/*
 * Routes callbacks from consent, ad loading, credential failure, popup menus and preference
 * changes to handlers, using four untyped slots fixed at construction. Each callback casts the
 * slots to the types its handler expects and passes them on along with its own argument. Whoever
 * builds an instance must therefore fill the slots in the order, and with the types, that the
 * callback it is registered for reads. A mismatch only shows up as a ClassCastException when that
 * callback fires. Only the popup menu callback looks at kind.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.CancellationSignal
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import java.math.BigDecimal
import java.util.concurrent.Executor
import org.json.JSONObject

// Shared callback holder: the four captured values are interpreted by each callback;
// the menu callback picks its variant by `kind`.
class CallbackDispatcher2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.applovin.impl.sdk.e.a,
    OnFailureListener,
    PopupMenu.OnMenuItemClickListener,
    Preference.OnPreferenceChangeListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d.c,
    com.applovin.impl.d.b,
    com.applovin.impl.u2.a {

    /**
     * Uses non-null casts, so all four slots must be set; a null or mismatched slot throws when
     * consent info arrives, before onConsentInfoUpdated is reached.
     */
    override fun onConsentInfoUpdateSuccess() {
        AppLifecycleManager.onConsentInfoUpdated(
            first as Activity,
            second as ConsentInformation,
            third as AppLifecycleManager,
            fourth as () -> Unit
        )
    }

    /**
     * Nullable casts let empty slots through as null, and the loaded form is appended as the last
     * argument.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        com.applovin.impl.privacy.cmp.a.e(
            first as com.applovin.impl.privacy.cmp.a?,
            second as com.applovin.impl.privacy.cmp.a.a?,
            third as FormError?,
            fourth as com.applovin.impl.m0?,
            form
        )
    }

    /**
     * The overloads named a are told apart by parameter types. Each forwards the slots, cast to
     * nullable types, plus its own arguments to a static helper. Here the activity is also cast,
     * so an activity of any other type throws.
     */
    override fun a(activity: Activity) {
        com.applovin.impl.l.b(
            first as com.applovin.impl.t2?,
            second as com.applovin.impl.n?,
            third as com.applovin.impl.o?,
            fourth as com.applovin.impl.sdk.l?,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }


    override fun a(row: com.applovin.impl.l2, item: com.applovin.impl.t2) {
        com.applovin.impl.l.a(
            first as com.applovin.impl.l?,
            second as com.applovin.impl.sdk.l?,
            third as com.applovin.impl.n?,
            fourth as com.applovin.impl.o?,
            row,
            item
        )
    }

    override fun a(ad: com.applovin.impl.sdk.ad.b) {
        AppLovinAdServiceImpl.d(
            first as AppLovinAdServiceImpl?,
            second as AppLovinAdLoadListener?,
            third as JSONObject?,
            fourth as com.applovin.impl.u?,
            ad
        )
    }

    /**
     * Expects different types in the first three slots than the single-argument overload above,
     * although both receive an ad.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b, code: String) {
        com.applovin.impl.sdk.e.a(
            first as com.applovin.impl.sdk.e?,
            second as com.applovin.impl.sdk.e.a?,
            third as com.applovin.impl.sdk.d.a?,
            fourth as com.applovin.impl.u?,
            ad,
            code
        )
    }

    /**
     * The exception is passed last, after the four slot values.
     */
    override fun onFailure(exception: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$DXdUqnt3NaHNieUz1yrHmEmv_IE`(
            first as CredentialProviderPlayServicesImpl?,
            second as CancellationSignal?,
            third as Executor?,
            fourth as CredentialManagerCallback<*, *>?,
            exception
        )
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // kind 3 selects the alert menu. Every other value falls to the copy/share/open branch,
        // which casts the slots as a context, a string and two lambdas.
        when (kind) {
            3 -> {
                val activity = first as Activity
                val instrumentId = second as InstrumentId
                val price = third as BigDecimal
                val screen = fourth as Analytics.Screen

                when (menuItem.itemId) {
                    R.id.action_price_alert -> {
                        AlertEditActivity.start(activity, instrumentId, price, screen)
                    }

                    R.id.action_advanced_alert -> {
                        // The advanced editor gets no price, so the price slot only matters for
                        // the simple price alert.
                        AdvAlertEditActivity.start(activity, instrumentId, screen, null)
                    }
                }

                // Returns true for every item id, including unmatched ones, so the menu treats the
                // click as consumed.
                return true
            }

            else -> {
                val context = first as Context
                val value = second as String
                val onShare = third as (String) -> Unit
                val onOpen = fourth as (String) -> Unit

                // The same string goes to the clipboard, share or open handler; only copy gives
                // its own feedback, through a toast.
                when (menuItem.itemId) {
                    R.id.copy -> {
                        context.clipboardManager.putText(value)
                        context.showToast(R.string.copied_to_clipboard)
                    }

                    R.id.share -> {
                        onShare(value)
                    }

                    R.id.open -> {
                        onOpen(value)
                    }
                }

                return true
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fragment = first as OrderbookSettingsFragment
        val pref = second as MultiSelectListPreference
        val values = third as Array<String>
        val texts = fourth as Array<String>
        // If newValue is not a HashSet, returns true without touching the stored selection or the
        // summary, so the preference still accepts the change.
        val arrayList = newValue.takeIf { it is HashSet<*> } as HashSet<*>? ?: return true

        // Clearing first makes the stored set equal the new selection, so deselected values are
        // dropped rather than accumulated.
        fragment.settingsViewModel.preferences.selectedValues().clear()
        @Suppress("UNCHECKED_CAST")
        fragment.settingsViewModel.preferences.selectedValues().addAll(arrayList as Set<String>)

        // Each selected value is mapped through StringArrayMapper with the values and texts
        // arrays, then joined with the default ", " separator. The order follows HashSet
        // iteration, not the order of the arrays.
        pref.summary = arrayList.joinToString(transform = StringArrayMapper(values, texts, 1))

        return true
    }
}
