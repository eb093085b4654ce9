/*
 * Provider whose get answer depends on a kind fixed at construction, so one class can stand for
 * several component suppliers.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class FirebaseComponentProvider implements Provider {
    public final int kind;

    public FirebaseComponentProvider(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Kind 0 gives the immutable empty set. Kinds 1 to 4 give values from ExecutorsRegistrar's
        // static methods, and 5 and 6 from FirebaseMessaging. Kind 7 gives null. Any other value,
        // such as 8, gives RemoteConfigComponent.a().
        switch (this.kind) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return ExecutorsRegistrar.f();
            case 2:
                return ExecutorsRegistrar.c();
            case 3:
                return ExecutorsRegistrar.h();
            case 4:
                return ExecutorsRegistrar.b();
            case 5:
                return FirebaseMessaging.k();
            case 6:
                return FirebaseMessaging.h();
            case 7:
                return null;
            default:
                return RemoteConfigComponent.a();
        }
    }
}
