/*
 * Builds int lookup tables in a static initializer, mapping enum constants to case numbers 1 to 3.
 * The published array is indexed by PointType ordinal.
 */
package unnamed;

import com.zalveria.android.model.enums.PointType;

public abstract class PointTypeSwitchMap {
    /**
     * Line maps to 1, Cross to 2 and Circle to 3; any other ordinal reads 0.
     */
    public static final int[] $SwitchMap$unnamed$Direction;

    static {
        // The direction table is built, but only the point type table is published.
        int[] directionMap = new int[Direction.values().length];
        // Each entry sits in its own try, so a constant missing at run time skips only that entry.
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Direction prev = Direction.Prev;
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Direction prev = Direction.Prev;
            directionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] pointTypeMap = new int[PointType.values().length];
        try {
            pointTypeMap[PointType.Line.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pointTypeMap[PointType.Cross.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pointTypeMap[PointType.Circle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Direction = pointTypeMap;
    }
}
