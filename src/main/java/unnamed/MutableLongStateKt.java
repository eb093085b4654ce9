/*
 * Static accessors for a MutableLongState. The long getter and setter each delegate to a boxed or
 * renamed twin. The object-typed pair goes through the state's own getValue and setValue, so all
 * paths reach the same stored long.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;

public abstract class MutableLongStateKt {
    public static final Long getLongState(MutableLongState mutableLongState) {
        // Boxes the primitive value into a Long.
        return Long.valueOf(mutableLongState.getLongValue());
    }

    public static final long getLongValue(MutableLongState mutableLongState) {
        // Unboxes the Long produced by getLongState, so both getters always agree.
        return getLongState(mutableLongState).longValue();
    }

    public static final void setLongState(MutableLongState mutableLongState, long value) {
        mutableLongState.setLongValue(value);
    }

    public static final void setLongValue(MutableLongState mutableLongState, long value) {
        setLongState(mutableLongState, value);
    }

    public static final Object getObjectValue(MutableLongState mutableLongState) {
        return mutableLongState.getValue();
    }

    public static final void setObjectValue(MutableLongState mutableLongState, Object value) {
        // Accepts any Number and truncates it through longValue: a Double of 2.9 stores 2. A null
        // value throws NullPointerException, and a non-Number throws ClassCastException.
        mutableLongState.setValue(((Number) value).longValue());
    }
}
