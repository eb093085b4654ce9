/*
 * Privileged action whose run dispatches on kind: 0 calls com.google.common.util.concurrent.c.i(),
 * and any other value returns ReflectiveAccess.loadInstance().
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class DelegatingPrivilegedAction implements PrivilegedExceptionAction {
    public final int kind;

    public DelegatingPrivilegedAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        // Negative values also take the default branch.
        switch (this.kind) {
            case 0:
                return com.google.common.util.concurrent.c.i();
            default:
                return ReflectiveAccess.loadInstance();
        }
    }
}
