/*
 * Declares an authentication client that is initialized with a context and a string, logs in with
 * one or two strings, logs out and reports the current user.
 */
package unnamed;

import android.content.Context;

public interface AuthClient {
    UserInfo2 getUser();

    void logout();

    boolean initWithContext(Context context, String str);

    void login(String str);

    void login(String str, String str2);
}
