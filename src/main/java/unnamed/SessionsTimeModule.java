/*
 * Holds one shared Firebase Sessions time-provider factory, created during class initialization,
 * for any caller to reuse.
 */
package unnamed;

import com.google.firebase.sessions.FirebaseSessionsComponent_MainModule_Companion_TimeProviderFactory;

public abstract class SessionsTimeModule {
   public static final FirebaseSessionsComponent_MainModule_Companion_TimeProviderFactory timeProviderFactory = new FirebaseSessionsComponent_MainModule_Companion_TimeProviderFactory();
}
