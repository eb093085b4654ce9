/*
 * Single-method contract returning a non-null StringBuilder to its callers.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NotificationQueryProvider {

    @NotNull StringBuilder recentUninteractedWithNotificationsWhere();
}
