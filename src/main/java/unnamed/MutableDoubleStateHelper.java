/*
 * Static pass-throughs that read and write a MutableDoubleState either as a primitive double or as
 * a boxed value.
 */
package unnamed;

import androidx.compose.runtime.MutableDoubleState;

public abstract class MutableDoubleStateHelper {
    public static Double toDouble(MutableDoubleState state) {
        return state.getDoubleValue();
    }

    public static Object getBoxedValue(MutableDoubleState state) {
        return state.getValue();
    }

    public static void setDoubleValue(MutableDoubleState state, double value) {
        state.setDoubleValue(value);
    }

    public static void setBoxedValue(MutableDoubleState state, Object value) {
        // Accepts any Number and stores its double value, so Integer 3 becomes 3.0. A non-Number
        // throws ClassCastException and null throws NullPointerException.
        state.setValue(((Number) value).doubleValue());
    }

    public static double readDouble(MutableDoubleState state) {
        return MutableDoubleStateHelper.toDouble(state).doubleValue();
    }

    public static void writeDouble(MutableDoubleState state, double value) {
        MutableDoubleStateHelper.setDoubleValue(state, value);
    }
}
