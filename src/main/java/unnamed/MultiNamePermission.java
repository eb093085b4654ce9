/*
 * Permission that holds a set of names, starting with the name it was constructed with. Equality
 * and hashing use only that set. implies accepts another instance of this type whose name matches
 * this one's or whose whole set is contained in this set.
 */
package unnamed;

import java.security.Permission;
import java.util.HashSet;

public final class MultiNamePermission extends Permission {
    public final HashSet<String> actions = new HashSet<>();

    public MultiNamePermission(String name) {
        super(name);
        this.actions.add(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiNamePermission) {
            MultiNamePermission that = (MultiNamePermission) obj;
            return this.actions.equals(that.actions);
        }
        return false;
    }

    @Override
    public final String getActions() {
        return this.actions.toString();
    }

    @Override
    public final int hashCode() {
        return this.actions.hashCode();
    }

    @Override
    public final boolean implies(Permission permission) {
        if (permission instanceof MultiNamePermission) {
            MultiNamePermission that = (MultiNamePermission) permission;
            // Example: an instance whose set is {a, b} implies an instance named b, because {b} is
            // a subset.
            return this.getName().equals(that.getName()) || this.actions.containsAll(that.actions);
        }
        return false;
    }
}
