/*
 * Stores one value for a delegated property and lets subclasses veto a write before it happens and
 * react after it succeeds.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

public abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?>
{
    public open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean
    {
        return true
    }

    public open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)
    {
    }

    private var value: Any? = initialValue

    public override fun getValue(thisRef: Any?, property: KProperty<*>): Any?
    {
        return this.value
    }

    /**
     * When beforeChange returns false, both the store and afterChange are skipped; otherwise
     * afterChange receives the old and new values after the store.
     */
    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?)
    {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value))
        {
            return
        }

        this.value = value
        afterChange(property, oldValue, value)
    }

    public override fun toString(): String
    {
        return "ObservableProperty(value=" + this.value + ')'
    }
}
