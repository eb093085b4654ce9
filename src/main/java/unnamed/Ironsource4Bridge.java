package unnamed;

import com.ironsource.X6;

public abstract class Ironsource4Bridge {
    static {
        // Reads the shared f4.c instance when this class is loaded
        com.ironsource.f4.c shared = com.ironsource.f4.a_4;
    }

    /**
     * Converts through the shared f4 instance held in the static field a_4.
     */
    public static com.ironsource.f4 toF4(X6 x) {
        return com.ironsource.f4.a_4.a(x);
    }
}
