/*
 * Wraps one object as both an IOPredicate and a property delegate: test and getValue pass the
 * wrapped object to helpers, while and, or, negate and asPredicate pass this wrapper itself to
 * static helpers in org.apache.commons.io.function.j.
 */
package unnamed;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import java.util.function.Predicate;

import kotlin.reflect.KProperty;

import org.apache.commons.io.function.IOPredicate;

public final class DelegatingPredicate implements IOPredicate, StoredValueDelegate {
    public final Object delegate;

    public DelegatingPredicate(Object obj) {
        this.delegate = obj;
    }

    @Override
    public IOPredicate and(IOPredicate iOPredicate) {
        return org.apache.commons.io.function.j.a(this, iOPredicate);
    }

    @Override
    public Predicate asPredicate() {
        return org.apache.commons.io.function.j.b(this);
    }

    @Override
    public Object getValue(Object obj, KProperty kProperty) {
        return SavedStateHandleSaverKt.b(this.delegate, obj, kProperty);
    }

    @Override
    public IOPredicate negate() {
        return org.apache.commons.io.function.j.c(this);
    }

    @Override
    public IOPredicate or(IOPredicate iOPredicate) {
        return org.apache.commons.io.function.j.d(this, iOPredicate);
    }

    /**
     * Tests with the stored delegate, not with this wrapper, unlike the combinators above.
     */
    @Override
    public boolean test(Object obj) {
        return org.apache.commons.io.function.j.l(this.delegate, obj);
    }
}
