/*
 * Serves as one of three unrelated callbacks, chosen by which interface method the caller invokes,
 * and casts its three fixed values to that role's types only at call time, so a mismatched pairing
 * fails with a ClassCastException. For a billing override lookup, zza and zzb log through target
 * and then either pass a result to firstArg or run the fallback in secondArg. The then method
 * turns a user's ID token into a further FirebaseAuth call. The onComplete method continues a
 * phone auth attempt with or without an app identity result.
 */
package unnamed

import android.util.Log
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcv
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.internal.zzj
import java.util.concurrent.TimeoutException

class CallbackHandler : Continuation<Any, Any?>, zzcv, OnCompleteListener<Any> {
    // The meaning of each value depends on which callback this instance serves.
    val target: Any?
    val secondArg: Any?
    val firstArg: Any?

    constructor(target: Any?, firstArg: Any?, secondArg: Any?) {
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Stores runtimePlatform in firstArg, sendServiceMethodFactory in secondArg and
     * receiveServiceMethodFactory in target, an order that differs from the first constructor's
     * parameters.
     */
    constructor(
        runtimePlatform: RuntimePlatform,
        sendServiceMethodFactory: SendServiceMethodFactory,
        receiveServiceMethodFactory: ReceiveServiceMethodFactory
    ) {
        this.firstArg = runtimePlatform
        this.secondArg = sendServiceMethodFactory
        this.target = receiveServiceMethodFactory
    }

    override fun zza(th: Throwable?) {
        // A timeout and any other failure are logged under different zzjd reasons, and both paths
        // then run the fallback runnable in secondArg.
        if (th is TimeoutException) {
            (target as BillingReporter2).logResult(28,
                    BillingConstants.overrideCallFailed, zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT)
            zzc.zzp("BillingClientTesting",
                    "Asynchronous call to Billing Override Service timed out.", th)
        } else {
            (target as BillingReporter2).logResult(28,
                    BillingConstants.overrideCallFailed, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", th)
        }
        (secondArg as DispatchRunnable6).run()
    }

    override fun zzb(obj: Any) {
        val intValue = (obj as Int).toInt()
        // Only a positive value counts as an override: 3 becomes a result with code 3 handed to
        // the consumer in firstArg, while 0 or a negative value runs the fallback instead.
        if (intValue > 0) {
            val result = BillingConstants.newResult(intValue, "Billing override value was set by a license tester.")
            (target as BillingReporter2).logResult(7,
                    result,
                    zzjd.LICENSE_TESTER_BILLING_OVERRIDE)
            (firstArg as Consumer2).accept(result)
        } else {
            (secondArg as DispatchRunnable6).run()
        }
    }

    override fun then(obj: Task<Any>): Any {
        // Reading result throws if the token task failed, and checkNotNull throws on a null token,
        // so the follow-up call runs only with a real token.
        val tokenResult = obj.result as GetTokenResult
        val app = (target as FirebaseUser).zza()

        return FirebaseAuth.getInstance(app)
                .zza(Preconditions.checkNotNull(tokenResult.token),
                        firstArg as String, secondArg as ActionCodeSettings)
    }

    override fun onComplete(task: Task<Any>) {
        val phoneAuthOptions = firstArg as PhoneAuthOptions
        if (!task.isSuccessful) {
            val exception = task.exception
            JsonAdapterHelper.logMessage(
                    "Error while validating application identity: ",
                    if (exception != null) exception.message else "", "FirebaseAuth")
            // An exception that zzb.zza accepts ends the flow here through the static
            // FirebaseAuth.zza. Any other failure falls through and continues with a null identity
            // result.
            if (exception != null && com.google.firebase.auth.internal.zzb.zza(exception)) {
                FirebaseAuth.zza(exception as FirebaseException?, phoneAuthOptions, secondArg as String?)
                return
            }

            Log.e("FirebaseAuth", "Proceeding without any application identifier.")
        }
        (target as FirebaseAuth).zza(phoneAuthOptions, if (task.isSuccessful) task.result as zzj? else null)
    }
}
