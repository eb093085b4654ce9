/* Stand-in for the Firebase Auth SDK (not served here): see FirebaseAuth. Google accounts are not
 * rebuilt: the stand-in refuses a Google credential. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, null, idToken);
    }
}
