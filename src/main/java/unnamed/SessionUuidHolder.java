/*
 * Holds one shared Firebase Sessions UUID generator factory, created when this class is first
 * initialized.
 */
package unnamed;

import com.google.firebase.sessions.FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory;

public abstract class SessionUuidHolder {

    public static final FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory uuidGenerator = new FirebaseSessionsComponent_MainModule_Companion_UuidGeneratorFactory();
}
