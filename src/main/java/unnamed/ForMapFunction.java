/*
 * Maps each input through a fixed map and returns a default for keys the map lacks. equals and
 * hashCode both derive from the map and the default, so two instances with equal maps and equal
 * defaults behave the same as hash keys.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import j$.util.Objects;

import java.io.Serializable;
import java.util.Map;

public final class ForMapFunction implements Function, Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final Object defaultValue;
    public final Map map;

    public ForMapFunction(Map map, Object obj) {
        // A null map fails here with NullPointerException, so apply never sees one; a null default
        // is allowed.
        this.map = Preconditions.checkNotNull(map);
        this.defaultValue = obj;
    }

    @Override // com.google.common.base.Function, java.util.function.Function
    public final Object apply(Object obj) {
        Object obj2 = this.map.get(obj);
        Object obj3 = obj2;
        // A null from get can mean a missing key or a key mapped to null; containsKey tells them
        // apart, so a present null is returned as null. With map {a=null, b=1} and default 0, "b"
        // gives 1, "a" gives null and "c" gives 0.
        if (obj2 == null) {
            Map map = this.map;
            boolean bool = false;
            if (map.containsKey(obj)) {
                bool = true;
            }
            obj3 = bool ? obj2 : this.defaultValue;
        }
        return obj3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj instanceof ForMapFunction) {
            ForMapFunction forMapFunction = (ForMapFunction) obj;
            equals = this.map.equals(forMapFunction.map);
            equals = equals ? Objects.equals(this.defaultValue, forMapFunction.defaultValue) : false;
        } else {
            equals = false;
        }
        return equals;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.map, this.defaultValue);
    }

    @Override
    public final String toString() {
        return StringFormatter.finishString(new StringBuilder("Functions.forMap(").append(this.map).append(", defaultValue="), this.defaultValue, ")");
    }
}
