/*
 * Pairs a name with a Class as a map key whose equality needs both parts to match. Its text form
 * puts the class name, written by MoshiAdapters with an "@" separator, before the name.
 */
package unnamed;

public final class ClassKey {

    public final String name;
    public final Class  type;

    public ClassKey(final String name, final Class type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o instanceof ClassKey) {
            final ClassKey other = (ClassKey) o;
            return name.equals(other.name) && type.equals(other.type);
        }
        return false;
    }

    /**
     * Hashes the name only, which stays consistent with equals because equal keys share a name;
     * keys differing only by type land in the same bucket.
     */
    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        MoshiAdapters.appendClassName(type, builder, "@");
        return builder.append(name).toString();
    }
}
