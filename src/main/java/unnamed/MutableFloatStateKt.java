/*
 * Static wrappers that read and write a MutableFloatState either as a primitive float or as a
 * boxed value. The paired readers and writers delegate to each other and end at the state's own
 * accessors.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;

public abstract class MutableFloatStateKt {
    public static final Float getFloat(MutableFloatState mutableFloatState) {
        return mutableFloatState.getFloatValue();
    }

    public static final Object getValue(MutableFloatState mutableFloatState) {
        return mutableFloatState.getValue();
    }

    public static final float readFloat(MutableFloatState mutableFloatState) {
        return getFloat(mutableFloatState);
    }

    public static final void setFloat(MutableFloatState mutableFloatState, float value) {
        mutableFloatState.setFloatValue(value);
    }

    public static final void setValue(MutableFloatState mutableFloatState, Object value) {
        // Any Number is accepted and narrowed to float; a non-Number throws ClassCastException.
        mutableFloatState.setValue(((Number) value).floatValue());
    }

    public static final void writeFloat(MutableFloatState mutableFloatState, float value) {
        setFloat(mutableFloatState, value);
    }
}
