/*
 * Dispatches on switcher to one of three callbacks, with first and second holding each case's
 * captured values. Case 0 finds the account request's response in a batch and decodes its
 * accounts. Case 1 applies an indexed action to a list item. Any other value routes an activity
 * result to the login client or finishes the activity.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginFragment
import kotlin.jvm.internal.Lambda

class WalletRequestLambda(
    val switcher: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (switcher) {
            0 -> {
                val result = argument as Result<Any?>
                val callback = second as RequestAccountsCallback
                val requests = first as List<RpcRequest>?
                val requestIndex =
                    requests?.indexOfFirst { it.method == "eth_requestAccounts" } ?: -1
                if (requestIndex == -1) {
                    callback.invoke(result, null)
                } else {
                    // A failed result, a missing entry or a non-string response all lead to a
                    // callback with null accounts.
                    val responses = result.getOrNull() as List<*>?
                    val response = responses?.getOrNull(requestIndex) as RpcResponse?
                    if (response !is RpcStringResponse) {
                        callback.invoke(result, null)
                    } else {
                        var accounts: AccountsResponse? = null
                        try {
                            accounts = JsonFormats.json.decodeFromString<AccountsResponse>(response.result)
                        } catch (exception: Exception) {
                            // an unparsable response is reported without accounts
                        }
                        callback.invoke(result, accounts)
                    }
                }
                return Unit
            }

            1 -> {
                val index = (argument as Number).toInt()
                // An index outside the list throws IndexOutOfBoundsException.
                return (first as IndexedItemAction).invoke(index, (second as ArrayList<*>)[index])
            }

            else -> {
                val activityResult = argument as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val loginClient = (first as LoginFragment).loginClient
                    // Only RESULT_OK results reach the login client, with the SDK's callback
                    // request code offset as the request code.
                    loginClient.onActivityResult(
                        FacebookSdk.getCallbackRequestCodeOffset(),
                        activityResult.resultCode,
                        activityResult.data
                    )
                } else {
                    (second as FragmentActivity).finish()
                }
                return Unit
            }
        }
    }
}
