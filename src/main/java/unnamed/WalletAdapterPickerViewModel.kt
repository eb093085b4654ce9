package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.util.extensions.ApplicationInfo

/**
 * The wallet adapter picker: the installed wallet apps that answer Mobile Wallet Adapter's
 * `solana-wallet:` association link, and the connection to the one picked.
 *
 * The connection itself is a Mobile Wallet Adapter session, run by Solana Mobile's client library
 * (com.solanamobile:mobile-wallet-adapter-clientlib-ktx), which no registry here serves: [connect]
 * stops there, and nothing posts [connectionEvents] or [transactionEvents].
 */
class WalletAdapterPickerViewModel(private val packageManager: PackageManager) : ViewModel() {

    val connectionEvents: LiveData<Any> = MutableLiveData()
    val transactionEvents: LiveData<Any> = MutableLiveData()

    fun walletApps(): List<ApplicationInfo> =
        packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse(ASSOCIATION_URI)).addCategory(Intent.CATEGORY_BROWSABLE), 0
        ).map { info ->
            ApplicationInfo(info.activityInfo.packageName, info.loadLabel(packageManager).toString(), info.loadIcon(packageManager))
        }.distinctBy { it.packageId }

    fun connect(app: ApplicationInfo): Unit =
        throw UnsupportedOperationException("No Mobile Wallet Adapter client to connect to ${app.packageId}")

    private companion object {
        const val ASSOCIATION_URI = "solana-wallet:/v1/associate/local"
    }
}
