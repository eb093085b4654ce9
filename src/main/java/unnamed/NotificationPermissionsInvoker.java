/*
 * Zero-argument function bound to a NotificationPermissionsFragment that returns the result of one
 * of its static helpers, picked by kind: 0 calls h and any other value calls g.
 */
package unnamed;

import dev.skomlach.common.permissionui.notification.NotificationPermissionsFragment;

import kotlin.jvm.functions.Function0;

public final class NotificationPermissionsInvoker implements Function0
{
    public final int kind;
    public final NotificationPermissionsFragment fragment;
    
    public NotificationPermissionsInvoker(final NotificationPermissionsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return NotificationPermissionsFragment.g(this.fragment);
            }
            case 0: {
                return NotificationPermissionsFragment.h(this.fragment);
            }
        }
    }
}
