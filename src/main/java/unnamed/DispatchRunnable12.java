/*
 * Packs one deferred call into a Runnable: kind selects the static method, and target, payload and
 * value are its arguments. run casts target and payload to the types that kind needs and forwards
 * them with value. Kinds 0 to 8 each have their own call, and any other code goes to v2.x. The
 * biometric constructor fixes kind 1, while the two general constructors differ only in whether
 * value comes before or after payload.
 */
package unnamed;

import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl;
import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl$authCallback$1;

import java.util.Collection;

public final class DispatchRunnable12 implements Runnable {
    /**
     * Must agree with the runtime types of target and payload, because a mismatch only shows up as
     * a ClassCastException when run executes.
     */
    public final int kind;
    /**
     * Passed as the int argument of every branch; its position among the forwarded arguments
     * differs by kind.
     */
    public final int value;
    public final Object target;
    public final Object payload;

    /**
     * Sets kind 1, so run forwards code, owner and errString to authCallback$1.c.
     */
    public DispatchRunnable12(int code, BiometricPromptApi28Impl owner, CharSequence errString) {
        this.kind = 1;
        this.value = code;
        this.target = owner;
        this.payload = errString;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.google.common.util.concurrent.w) this.target).g(this.value, (ListenableFuture) this.payload);
                return;
            case 1:
                BiometricPromptApi28Impl$authCallback$1.c(this.value, (BiometricPromptApi28Impl) this.target, (CharSequence) this.payload);
                return;
            case 2:
                BitmapReceiver$Dispatcher.deliver((BitmapReceiver) this.target, (Bitmap) this.payload, this.value);
                return;
            case 3:
                ComponentActivity$activityResultRegistry$1.d((ComponentActivity$activityResultRegistry$1) this.target, this.value, (ActivityResultContract.SynchronousResult) this.payload);
                return;
            case 4:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) this.target, this.value, (IntentSender.SendIntentException) this.payload);
                return;
            case 5:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.value, this.payload);
                return;
            case 6:
                Futures.i0((CompletionOrderState) this.target, (ImmutableList) this.payload, this.value);
                return;
            case 7:
                MaxAdPlacer.b((MaxAdPlacer) this.target, this.value, (Collection) this.payload);
                return;
            case 8:
                com.applovin.impl.v2.F((AppLovinPostbackListener) this.target, (String) this.payload, this.value);
                return;
            // Handles every kind not listed above, including any value above 9.
            default:
                com.applovin.impl.v2.x((AppLovinAdRewardListener) this.target, (AppLovinAd) this.payload, this.value);
                return;
        }
    }

    /**
     * Overload with value before payload; Java picks the overload from the argument order, so
     * swapping the middle arguments selects the other constructor.
     */
    public DispatchRunnable12(Object target, int value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Overload with payload before value; it fills the same four fields, so both constructors lead
     * to the same run behaviour.
     */
    public DispatchRunnable12(Object target, Object payload, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }
}
