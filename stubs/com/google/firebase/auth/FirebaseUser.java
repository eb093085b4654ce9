/* Stand-in for the Firebase Auth SDK (not served here): see FirebaseAuth. */
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    String uid, email, idToken;
    boolean anonymous, emailVerified;

    FirebaseUser(FirebaseAuth auth, Map<String, Object> account) {
        this.auth = auth;
        update(account);
    }

    void update(Map<String, Object> account) {
        uid = (String) account.get("localId");
        email = (String) account.get("email");
        anonymous = Boolean.TRUE.equals(account.get("isAnonymous"));
        emailVerified = Boolean.TRUE.equals(account.get("emailVerified"));
        if (account.get("idToken") != null) idToken = (String) account.get("idToken");
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getEmail() {
        return email;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** One entry for the email provider once the account has an email. */
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> list = new ArrayList<>();
        if (email != null) {
            String id = uid, mail = email;
            list.add(new UserInfo() {
                public String getUid() {
                    return id;
                }

                public String getProviderId() {
                    return EmailAuthProvider.PROVIDER_ID;
                }

                public String getEmail() {
                    return mail;
                }
            });
        }
        return list;
    }

    /** The ID token the sign-in service gave; forceRefresh asks it again for the account first. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.call(() -> {
            // Without forceRefresh the stored token comes back as it is, even when expired,
            // whereas the SDK refreshes an expired token itself.
            if (forceRefresh) update(auth.post("v1/accounts:update", Map.of("idToken", idToken)));
            return new GetTokenResult(idToken);
        });
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.call(() -> {
            if (!EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Provider not available here");
            }
            update(auth.post("v1/accounts:update", Map.of("idToken", idToken, "email", credential.email, "password", credential.password)));
            auth.notifyListeners();
            return () -> this;
        });
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.call(() -> {
            auth.post("v1/accounts:signInWithPassword", Map.of("email", credential.email, "password", credential.password));
            return null;
        });
    }

    public Task<Void> reload() {
        return auth.call(() -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> users = (List<Map<String, Object>>) auth.post("v1/accounts:lookup", Map.of("idToken", idToken)).get("users");
            update(users.get(0));
            return null;
        });
    }

    public Task<Void> sendEmailVerification() {
        return sendEmailVerification(null);
    }

    public Task<Void> sendEmailVerification(ActionCodeSettings settings) {
        return auth.call(() -> {
            auth.post("v1/accounts:sendOobCode", Map.of("requestType", "VERIFY_EMAIL", "idToken", idToken));
            return null;
        });
    }

    public Task<Void> verifyBeforeUpdateEmail(String newEmail, ActionCodeSettings settings) {
        return verifyBeforeUpdateEmail(newEmail);
    }

    /**
     * Changes the email at once, while the SDK changes it only after the user follows the link
     * sent to the new address.
     */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        return auth.call(() -> {
            update(auth.post("v1/accounts:update", Map.of("idToken", idToken, "email", newEmail)));
            return null;
        });
    }

    public Task<Void> updatePassword(String password) {
        return auth.call(() -> {
            update(auth.post("v1/accounts:update", Map.of("idToken", idToken, "password", password)));
            return null;
        });
    }

    public Task<Void> delete() {
        return auth.call(() -> {
            auth.post("v1/accounts:delete", Map.of("idToken", idToken));
            auth.signOut();
            return null;
        });
    }
}
