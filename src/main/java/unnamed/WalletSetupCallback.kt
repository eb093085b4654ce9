/*
 * Kind 0 hands a word list to the create fragment and its adapter. Other kinds react to a
 * Resource, reporting success to the setup activity and showing a Failure's error.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.create.presentation.WalletSetupCreateFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class WalletSetupCallback(
	val fragment: WalletSetupCreateFragment,
	private val kind: Int
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> fragment.run {
				items = p1 as List<String>
				adapter.setWords(items)
			}
			else -> {
				val resource = p1 as Resource<*>
				if (resource is Success) {
					// Look for the setup host among the parent fragments first, then the activity
					var host: Fragment? = fragment.parentFragment
					// Walks up the parent fragments to the nearest WalletSetupHost and falls back
					// to the activity. Only a host that is a WalletSetupActivity is notified.
					while (host != null && host !is WalletSetupHost) {
						host = host.parentFragment
					}
					val setupHost = host as? WalletSetupHost ?: fragment.activity as? WalletSetupHost
					if (setupHost != null) {
						(setupHost as? WalletSetupActivity)?.viewModel?.onWalletCreated()
					}
				} else if (resource is Failure) {
					fragment.requireContext().showError(resource.throwable)
				}
			}
		}
	}
}
