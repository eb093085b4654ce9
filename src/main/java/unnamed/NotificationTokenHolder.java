/*
 * Read and replace access to one NotificationTokenModel held by the implementer.
 */
package unnamed;

import com.zalveria.android.feature.notification.token.domain.entity.NotificationTokenModel;

public interface NotificationTokenHolder {
    NotificationTokenModel getModel();

    void setModel(NotificationTokenModel model);
}
