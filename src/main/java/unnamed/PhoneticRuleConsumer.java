/*
 * Consumer whose kind selects one of two static callbacks, each given the two stored context
 * objects, the stored map and the consumed item.
 */
package unnamed;

import j$.util.function.Consumer$_CC;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.apache.commons.codec.language.bm.NameType;
import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.codec.language.bm.RuleType;

public final class PhoneticRuleConsumer implements Consumer {

    public final int kind;
    public final Object first;
    public final Object second;
    public final AbstractMap target;

    public PhoneticRuleConsumer(Object first, Object second, AbstractMap target, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            // Kind 0 needs a PhoneticEngine, a Map and a TreeMap target and consumes Rule.Phoneme
            // items; any other kind needs a NameType, a RuleType and a HashMap target and consumes
            // Strings, and wrong types fail with ClassCastException.
            case 0: {
                PhoneticEngine.b((PhoneticEngine) first, (Map) second, (TreeMap) target, (Rule.Phoneme) item);
                return;
            }
            default: {
                Rule.c((NameType) first, (RuleType) second, (HashMap) target, (String) item);
                return;
            }
        }
    }

    public Consumer andThen(Consumer consumer) {
        int kind = this.kind;
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
