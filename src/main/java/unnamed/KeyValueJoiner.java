/*
 * BiConsumer that adds one "key=" entry per call to a shared StringJoiner, always followed by the
 * same fixed text; the value argument is never written, and both variant branches behave the same.
 */
package unnamed;

import j$.util.StringJoiner;
import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

public final class KeyValueJoiner implements BiConsumer {

    public final int variant;

    public final StringJoiner joiner;

    /**
     * Returns the desugared default composition, in which this consumer runs first and then the
     * given one.
     */
    public BiConsumer andThen(BiConsumer biConsumer) {
        int i = this.variant;
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }

    public KeyValueJoiner(StringJoiner stringJoiner, int i) {
        this.variant = i;
        this.joiner = stringJoiner;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.variant;
        // Both arguments must be Strings or null; any other type throws ClassCastException.
        String str = (String) obj;
        String str2 = (String) obj2;
        // only the key is kept; the value is masked
        switch (i) {
            case 0:
                this.joiner.add(str + "=OBFUSCATED");
                return;
            default:
                this.joiner.add(str + "=OBFUSCATED");
                return;
        }
    }
}
