/*
 * Callback that receives a chosen AlertExpiration along with a UserStatus.
 */
package unnamed;

import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration;

public interface AlertExpirationCallback {

    void onExpirationSelected(AlertExpiration expiration, UserStatus userStatus);
}
