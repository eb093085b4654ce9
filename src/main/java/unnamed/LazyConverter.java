/*
 * Holds the ILazyConverterProducer given at construction in one final field.
 */
package unnamed;

public final class LazyConverter {
    public final ILazyConverterProducer producer;

    public LazyConverter(ILazyConverterProducer producer) {
        this.producer = producer;
    }
}
