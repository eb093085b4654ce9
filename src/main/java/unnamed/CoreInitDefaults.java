/*
 * Supplies Kotlin-style default-argument entry points for CoreInterface.initialize. Each bit set
 * in mask replaces the matching argument with its default before the real call is made, and a
 * non-null superCall is rejected with UnsupportedOperationException. There are two overloads: one
 * takes the Application first and the other takes the AppMetaData first.
 */
package unnamed;

import android.app.Application;

import com.valtatix.android.Core;
import com.valtatix.android.CoreInterface;
import com.valtatix.android.relay.ConnectionType;
import com.valtatix.android.relay.NetworkClientTimeout;
import com.valtatix.android.relay.RelayConnectionInterface;

import kotlin.jvm.functions.Function1;

public abstract class CoreInitDefaults {
    // Set bits in mask mark arguments that take their default values
    public static void initializeDefaults$default(CoreInterface coreInterface, Application application, String text, Core.Model.AppMetaData appMetaData, ConnectionType connectionType, RelayConnectionInterface relayConnectionInterface, String optionalText, NetworkClientTimeout networkClientTimeout, boolean enabled, Function1 callback, int mask, Object superCall) {
        if (superCall == null) {
            // Bit 8 sets the connection type to AUTOMATIC, bits 16, 32 and 64 null the relay
            // connection, optional text and timeout, and bit 128 forces enabled to true. For
            // example, mask 24 gives AUTOMATIC with no relay connection and keeps the other passed
            // values. Bits 1, 2 and 4 change nothing here, and callback is never defaulted.
            coreInterface.initialize(application, text, appMetaData, (mask & 8) != 0 ? ConnectionType.AUTOMATIC : connectionType, (mask & 16) != 0 ? null : relayConnectionInterface, (mask & 32) != 0 ? null : optionalText, (mask & 64) != 0 ? null : networkClientTimeout, (mask & 128) != 0 ? true : enabled, callback);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
    }

    public static void initializeMetaDataDefaults$default(CoreInterface coreInterface, Core.Model.AppMetaData appMetaData, String text, ConnectionType connectionType, Application application, RelayConnectionInterface relayConnectionInterface, String optionalText, NetworkClientTimeout networkClientTimeout, boolean enabled, Function1 callback, int mask, Object superCall) {
        if (superCall == null) {
            // The same scheme applies, except that bit 4 rather than 8 defaults the connection
            // type to AUTOMATIC.
            coreInterface.initialize(appMetaData, text, (mask & 4) != 0 ? ConnectionType.AUTOMATIC : connectionType, application, (mask & 16) != 0 ? null : relayConnectionInterface, (mask & 32) != 0 ? null : optionalText, (mask & 64) != 0 ? null : networkClientTimeout, (mask & 128) != 0 ? true : enabled, callback);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
    }
}
