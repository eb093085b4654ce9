/*
 * Continues a task whose result carries a project number string. On success it stores that string
 * through zzb.zza, hashes the nonce seed, and asks the Play Integrity manager for a token using
 * the number and the hash. It returns the task of that request. On failure it logs the error and
 * returns a failed task holding the same exception.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzahr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.firebase.auth.internal.zzb;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IntegrityTokenContinuation implements Continuation {
    public final String nonceSeed;
    public final IntegrityManager integrityManager;
    public final zzb authUtil;

    public IntegrityTokenContinuation(zzb authUtil, String nonceSeed, IntegrityManager integrityManager) {
        this.nonceSeed = nonceSeed;
        this.integrityManager = integrityManager;
        this.authUtil = authUtil;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (task.isSuccessful()) {
            zzb.zza(this.authUtil, ((zzahr) task.getResult()).zza());
            // The SHA-256 of the UTF-8 seed is Base64-encoded with flags 11 (NO_PADDING 1, NO_WRAP
            // 2, URL_SAFE 8), so its 32 bytes become 43 URL-safe characters with no padding or
            // line breaks.
            byte[] encoded = Base64.encode(MessageDigest.getInstance("SHA-256").digest(this.nonceSeed.getBytes("UTF-8")), 11);
            IntegrityTokenRequest.Builder builder = IntegrityTokenRequest.builder();
            // Long.parseLong throws NumberFormatException unless the string is a decimal long, and
            // that exception then fails this continuation's task.
            Long valueOf = Long.valueOf(Long.parseLong(((zzahr) task.getResult()).zza()));
            String str = new String(encoded);
            builder.setCloudProjectNumber(valueOf.longValue());
            builder.setNonce(str);
            return this.integrityManager.requestIntegrityToken(builder.build());
        }
        Log.e(zzb.zzb(), "Problem retrieving Play Integrity producer project:  " + task.getException().getMessage());
        return Tasks.forException(task.getException());
    }
}
