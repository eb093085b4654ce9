/*
 * Supplier that calls a Striped factory with the stored count on every get call: variant 0 uses
 * Striped.b, and every other variant uses Striped.a. Nothing is cached here, so each get calls the
 * factory again.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedSupplier implements Supplier
{
    public final int count;

    public final int variant;

    public StripedSupplier(final int count, final int variant)
    {
        this.variant = variant;
        this.count = count;
    }

    @Override
    public final Object get()
    {
        Object striped;
        switch (this.variant)
        {
            default:
            {
                striped = Striped.a(this.count);
                break;
            }
            case 0:
            {
                striped = Striped.b(this.count);
                break;
            }
        }
        return striped;
    }
}
