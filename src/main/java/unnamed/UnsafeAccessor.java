/*
 * Wraps a sun.misc.Unsafe instance for raw field, array and memory access. Int, long and object
 * reads and writes, along with the offset queries, go straight to Unsafe here. Byte, boolean,
 * float, double, raw-address and bulk-copy operations are left to subclasses. isAvailable lets
 * callers confirm by reflection that the needed Unsafe methods exist before they rely on the
 * forwarding methods.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    /**
     * May be null. isAvailable then reports false, and the forwarding methods would throw
     * NullPointerException.
     */
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        super();
        this.unsafe = unsafe;
    }

    public abstract void copyFromArray(byte[] source, long sourceIndex, long targetAddress, long length);

    public abstract void copyToArray(long sourceAddress, byte[] target, long targetIndex, long length);

    /**
     * Combined with arrayIndexScale, an element's offset is base + index * scale. For example,
     * with scale 1, element 5 of a byte[] is at base + 5.
     */
    public final int arrayBaseOffset(Class klass) {
        return this.unsafe.arrayBaseOffset(klass);
    }

    public final int arrayIndexScale(Class klass) {
        return this.unsafe.arrayIndexScale(klass);
    }

    public abstract boolean getBoolean(Object target, long offset);

    public abstract byte getByteAt(long address);

    public abstract byte getByte(Object target, long offset);

    public abstract double getDouble(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public final int getInt(Object o, long l) {
        return this.unsafe.getInt(o, l);
    }

    public abstract long getLongAt(long address);

    public final long getLong(Object o, long l) {
        return this.unsafe.getLong(o, l);
    }

    public final Object getObject(Object o, long l) {
        return this.unsafe.getObject(o, l);
    }

    public abstract boolean hasUnalignedAccess();

    // Checks by reflection that every Unsafe method used here is present.
    public boolean isAvailable() {
        Unsafe unsafe = this.unsafe;
        if(unsafe == null) {
            return false;
        }

        // getMethod throws NoSuchMethodException when a method is absent. Catching Throwable also
        // covers runtime exceptions and errors during reflection, and each one is passed to
        // UnsafeErrors.handle before false is returned.
        try {
            Class unsafeClass = unsafe.getClass();
            unsafeClass.getMethod("objectFieldOffset", Field.class);
            unsafeClass.getMethod("arrayBaseOffset", Class.class);
            unsafeClass.getMethod("arrayIndexScale", Class.class);
            // Long.TYPE and Integer.TYPE are the primitive long and int classes. They are needed
            // because getMethod matches exact parameter types.
            Class longType = Long.TYPE;
            unsafeClass.getMethod("getInt", Object.class, longType);
            unsafeClass.getMethod("putInt", Object.class, longType, Integer.TYPE);
            unsafeClass.getMethod("getLong", Object.class, longType);
            unsafeClass.getMethod("putLong", Object.class, longType, longType);
            unsafeClass.getMethod("getObject", Object.class, longType);
            unsafeClass.getMethod("putObject", Object.class, longType, Object.class);
            return true;
        }
        catch(Throwable e) {
            UnsafeErrors.handle(e);
            return false;
        }
    }

    /**
     * The offset returned here is meant for getInt, getLong, getObject and their put counterparts,
     * applied to instances of the field's declaring class.
     */
    public final long objectFieldOffset(Field field) {
        return this.unsafe.objectFieldOffset(field);
    }

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByteAt(long address, byte value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public final void putInt(Object o, long l, int i) {
        this.unsafe.putInt(o, l, i);
    }

    public final void putLong(Object o, long l, long l1) {
        this.unsafe.putLong(o, l, l1);
    }

    public final void putObject(Object o, long l, Object o1) {
        this.unsafe.putObject(o, l, o1);
    }
}
