/*
 * Pairs a name with a level; three shared constants cover levels 2, 3 and 5, and the public
 * constructor accepts any other pair without checks.
 */
package unnamed;

public final class DilithiumParameters {

    public static final DilithiumParameters DILITHIUM2 = new DilithiumParameters("dilithium2", 2);
    public static final DilithiumParameters DILITHIUM3 = new DilithiumParameters("dilithium3", 3);
    public static final DilithiumParameters DILITHIUM5 = new DilithiumParameters("dilithium5", 5);
    public final String name;
    public final int level;

    public DilithiumParameters(String name, int level) {
        this.name = name;
        this.level = level;
    }
}
