/*
 * Packs many unrelated predicates into one class: kind picks the test, and target holds the object
 * that test needs, cast to the type that kind expects. test forwards its argument to that object
 * through equality, class membership, filter acceptance or a Boolean-returning function. and, or
 * and negate use the default combinators from Predicate$_CC for every kind.
 */
package unnamed;

import com.zalveria.android.feature.account.core.data.WalletSelectionStorage;
import com.zalveria.android.feature.chart.presentation.view.ChartView;

import j$.util.function.Predicate$_CC;

import java.io.File;
import java.nio.file.Path;
import java.util.function.Predicate;

import kotlin.reflect.KProperty;

import org.apache.commons.codec.language.bm.Languages;
import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class TypedPredicate implements Predicate {
    /**
     * Values 0 to 9 select a case in test; any other value runs the WildcardFilter case.
     */
    public final int kind;
    public final Object target;

    public TypedPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public Predicate and(Predicate predicate) {
        int i = this.kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        // Every branch returns the same default negation, so kind makes no difference here.
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            case 2:
                return Predicate$_CC.$default$negate(this);
            case 3:
                return Predicate$_CC.$default$negate(this);
            case 4:
                return Predicate$_CC.$default$negate(this);
            case 5:
                return Predicate$_CC.$default$negate(this);
            case 6:
                return Predicate$_CC.$default$negate(this);
            case 7:
                return Predicate$_CC.$default$negate(this);
            case 8:
                return Predicate$_CC.$default$negate(this);
            case 9:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public Predicate or(Predicate predicate) {
        int i = this.kind;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The byte order mark argument is passed to BOMInputStream.d together with the
                // target stream.
                return BOMInputStream.d((BOMInputStream) obj2, (ByteOrderMark) obj);
            case 1: {
                DispatchFunction7 dispatchFunction7 = (DispatchFunction7) obj2;
                int i2 = ChartView.$stable;
                // The invoked function must return a non-null Boolean; null would throw on
                // unboxing.
                return ((Boolean) dispatchFunction7.invoke(obj)).booleanValue();
            }
            case 2:
                // obj is cast to ParentLinkedNode before isInstance runs, so any other type throws
                // ClassCastException rather than returning false.
                return ((Class) obj2).isInstance((ParentLinkedNode) obj);
            case 3:
                // Cases 3 and 4 match through equals against the target, so they accept the same
                // observer or listener instance, or one equal to it.
                return ((FileAlterationObserver) obj2).equals((FileAlterationObserver) obj);
            case 4:
                return ((FileAlterationListener) obj2).equals((FileAlterationListener) obj);
            case 5:
                // obj must be a File; the target filter decides.
                return ((IOFileFilter) obj2).accept((File) obj);
            case 6:
                return ((Boolean) ((ChangeHandlerTwentyFive) obj2).invoke(obj)).booleanValue();
            case 7:
                return Languages.SomeLanguages.a((Languages.SomeLanguages) obj2, (String) obj);
            case 8:
                return PathUtils.e((PathFilter) obj2, (Path) obj);
            case 9: {
                SetFilterFunction setFilterFunction = (SetFilterFunction) obj2;
                KProperty[] delegatedProperties = WalletSelectionStorage.$$delegatedProperties;
                return ((Boolean) setFilterFunction.invoke(obj)).booleanValue();
            }
            default:
                // Here the target is a Path and the argument is a String, the reverse of case 8,
                // where the argument is the Path.
                return WildcardFilter.a((Path) obj2, (String) obj);
        }
    }
}
