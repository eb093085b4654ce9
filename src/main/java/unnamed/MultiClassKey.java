/*
 * Key made of up to three Class objects, compared by value. equals and hashCode dereference first
 * and second, so these must be non-null. third may be null and hashes as 0 in that case, and
 * toString leaves it out. The fields are public and mutable, so changing one after the key is
 * stored in a hash-based collection leaves it in the wrong bucket.
 */
package unnamed;

public final class MultiClassKey {
    public Class first, second, third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (MultiClassKey.class == o.getClass()) {
                MultiClassKey key = (MultiClassKey) o;
                if (!this.first.equals(key.first)) {
                    return false;
                }
                if (!this.second.equals(key.second)) {
                    return false;
                }
                if (!ObjectsUtils.equal(this.third, key.third)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as (first*31 + second)*31 + third. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        int hashCode = this.first.hashCode() * 31;
        int hashCode2 = (this.second.hashCode() + hashCode) * 31;
        Class cls = this.third;
        return hashCode2 + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
