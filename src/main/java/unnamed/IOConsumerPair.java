/*
 * IOConsumer holding two objects whose roles depend on kind; accept casts them and hands them,
 * with the value, to one of three static helpers. The two-argument constructor fixes kind 1, while
 * the three-argument one takes kind and both objects directly.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class IOConsumerPair implements IOConsumer {

    public final int kind;
    public final Object left;
    public final Object right;

    public IOConsumerPair(int kind, Object left, Object Right) {
        this.kind=kind;
        this.left = left;
        this.right = Right;
    }

    @Override
    public void accept(Object value) throws IOException {
        // The default label appears before case 0, but a switch matches labels by value, so kind 0
        // still reaches case 0 and only other kinds, such as 2, reach default.
        switch (this.kind){
            case 1:{
                org.apache.commons.io.function.g.l((IOFunction) this.right, (IOConsumer) this.left, value);
                break;
            }
            default:{
                // Here left must be an IOFunction and right a Consumer, or the casts throw
                // ClassCastException.
                org.apache.commons.io.function.g.j((IOFunction) this.left, (Consumer) this.right, value);
                break;
            }
            case 0:{
                 org.apache.commons.io.function.f.c(
                    (IOConsumer) this.left,
                    (IOConsumer) this.right,
                    value
                 );
                break;
            }
         }
    }

    @Override
    public  IOConsumer andThen(IOConsumer nextConsumer) {
        switch (this.kind){
            case 1: return IOConsumer.super.andThen(nextConsumer);
            case 2: return IOConsumer.super.andThen(nextConsumer);
            default: return IOConsumer.super.andThen(nextConsumer);
        }
    }

    @Override
    public  Consumer asConsumer() {
        switch (this.kind){
            case 1: return IOConsumer.super.asConsumer();
            case 2: return IOConsumer.super.asConsumer();
            default: return IOConsumer.super.asConsumer();
        }
    }

    public IOConsumerPair(IOFunction right, IOConsumer left) {
        this.kind = 1;
        this.right = right;
        this.left = left;
    }

}
