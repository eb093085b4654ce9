/*
 * Callback that null-checks a zzahv object and a FirebaseUser, hands the first to the user through
 * zza, then passes both to the stored FirebaseAuth's zza with true.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahv;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzl;

import j$.util.Objects;

public class FirebaseUserCallback implements zzl {

    public final FirebaseAuth auth;

    public FirebaseUserCallback(FirebaseAuth auth) {
        Objects.requireNonNull(auth);
        this.auth = auth;
    }

    @Override
    public void zza(zzahv firebaseUser, FirebaseUser acl) {
        Preconditions.checkNotNull(firebaseUser);
        Preconditions.checkNotNull(acl);
        acl.zza(firebaseUser);
        this.auth.zza(acl, firebaseUser, true);
    }

}
