/*
 * Adapts one of several builder or factory objects to a Supplier. The int given at construction
 * picks which call get makes on the stored delegate, so one class serves many kinds of producer.
 * The delegate is cast only inside get, so a tag that does not match the object's type fails there
 * with ClassCastException, not at construction.
 */
package unnamed;

import com.fasterxml.jackson.core.util.JsonRecyclerPools;
import com.fasterxml.jackson.databind.node.JsonNodeCreator;
import com.google.common.collect.MultimapBuilder;

import java.util.function.BinaryOperator;
import java.util.function.Supplier;

import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.ReaderInputStream;

public final class DelegatingSupplier implements Supplier {
    public final Object delegate;
    /**
     * Values 0 to 6 select a specific case in get. Every other value, negative ones included,
     * falls to the ReaderInputStream builder case.
     */
    public final int switching_field;

    public DelegatingSupplier(Object obj, int i) {
        this.switching_field = i;
        this.delegate = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                return CharSequenceInputStream.Builder.c((CharSequenceInputStream.Builder) this.delegate);
            case 1:
                return ((MultimapBuilder.ListMultimapBuilder) this.delegate).build();
            case 2:
                return ((MultimapBuilder.SetMultimapBuilder) this.delegate).build();
            case 3:
                return new BinaryOperatorAdapter((BinaryOperator) this.delegate);
            case 4:
                return BuilderHolder.build((BuilderHolder) this.delegate);
            case 5:
                return ((JsonNodeCreator) this.delegate).arrayNode();
            case 6:
                return JsonRecyclerPools.BoundedPool.a((JsonRecyclerPools.BoundedPool) this.delegate);
            default:
                return ReaderInputStream.Builder.b((ReaderInputStream.Builder) this.delegate);
        }
    }
}
