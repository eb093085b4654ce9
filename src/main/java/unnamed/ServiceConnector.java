/*
 * Finds a receiver service in one of two fixed packages, binds to it, waits briefly for the
 * binder, sends an event bundle through it, and unbinds. bindAndSend calls findServiceIntent with
 * the context from j.a. Both methods consult CrashTracker: once it reports this object as crashed
 * they return their failure value at once, and any Throwable they catch is recorded there and
 * turned into that value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ServiceConnector {

    public static final ServiceConnector instance = new ServiceConnector();

    public static Boolean cachedResult;

    /**
     * Returns an intent for the receiver service of the first installed package that
     * resolves and passes the check, or null.
     */
    public Intent findServiceIntent(
            final Context context
    ) {
        if(CrashTracker.isCrashed(this)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if(pm == null) {
                return null;
            }
            // The first package is tried first. The second is consulted only when the first fails
            // to resolve or fails the m.a check.
            Intent intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.katana");
            ResolveInfo info = pm.resolveService(intent, 0);
            final boolean ok = info != null
                    && com.facebook.internal.m.a(context, "com.facebook.katana");
            if(ok) {
                return intent;
            }
            intent = new Intent("ReceiverService").setPackage("com.facebook.wakizashi");
            info = pm.resolveService(intent, 0);
            if(info != null && com.facebook.internal.m.a(context, "com.facebook.wakizashi")) {
                return intent;
            }
            return null;
        } catch(Throwable t) {
            CrashTracker.recordCrash(this, t);
            return null;
        }
    }

    /**
     * Binds to the receiver service and sends the event bundle.
     * Returns 1 on success, 2 when no service or binder is available, 3 when binding
     * fails or is interrupted, 0 on any other error.
     */
    public int bindAndSend(EventType source, String event, List eventsJson) {
        if(CrashTracker.isCrashed(this)) {
            return 0;
        }
        try {
            final Context context = com.facebook.j.a();
            final Intent intent = findServiceIntent(context);
            if(intent == null) {
                return 2;
            }
            final ServiceBinderConnection serviceConnection = new ServiceBinderConnection();
            // When bindService returns false nothing is bound, so the method returns 3 without
            // unbinding.
            final boolean bound = context.bindService(intent, serviceConnection, 1);
            if(!bound) {
                return 3;
            }
            try {
                // The await result is ignored. After the 5-second timeout the binder may still be
                // null, which leads to 2.
                serviceConnection.connectedLatch.await(5, TimeUnit.SECONDS);
                final IBinder service = serviceConnection.binder;
                if(service != null) {
                    final ReceiverService server = ReceiverServiceStub.asInterface(service);
                    final Bundle parameters = MultiFormatHandler.buildEventBundle(
                            source, event, eventsJson);
                    if(parameters != null) {
                        ReceiverServiceProxy b = (ReceiverServiceProxy)server;
                        b.sendEvents(parameters);
                        parameters.toString();
                    }
                    // Returns 1 even when buildEventBundle gives null and nothing is sent.
                    return 1;
                }
                return 2;
            } catch(InterruptedException ex1) {
                // reported as a failed binding below
            } catch(RemoteException ex2) {
                // reported as a failed binding below
            } finally {
                // Runs on every path after a successful bind, including the returns of 1 and 2
                // inside the try.
                context.unbindService(serviceConnection);
            }
            // Reached only after an InterruptedException or RemoteException caught above; other
            // exceptions reach the outer catch and give 0.
            return 3;
        } catch(Throwable t) {
            CrashTracker.recordCrash(this, t);
            return 0;
        }
    }

}
