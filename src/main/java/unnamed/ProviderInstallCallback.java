/*
 * A single-method contract that takes a SearchCallbacks. It may fail because Play services are not
 * available, because of a repairable Play services error, or with an IOException.
 */
package unnamed;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public interface ProviderInstallCallback {
    void subscribeAuth(SearchCallbacks callback)
            throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException;
}
