/*
 * BodyValue wrapping a list in one of two modes, chosen by kind, that differ only in element
 * rendering, reported type and toString label; value, equality and hash come straight from the
 * list.
 */
package unnamed;

import j$.util.Collection$_EL;
import j$.util.Objects;
import j$.util.stream.Collectors;

import java.util.List;

public final class TypedValueImpl implements BodyValue {

    public final int kind;
    public final List values;

    public TypedValueImpl(List values, int kind) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public String asString() {
        switch (kind) {
          // Kind 0 renders each element with toString, so [1, 2] becomes "[1, 2]"; other kinds
          // need BodyValue elements and join their asString results, throwing ClassCastException
          // otherwise.
          case 0: return (String) Collection$_EL.stream(values)
                  .map(Object::toString)
                  .collect(Collectors.joining(", ", "[", "]"));
          default: return (String) Collection$_EL.stream(values)
                  .map(value -> ((BodyValue) value).asString())
                  .collect(Collectors.joining(", ", "[", "]"));
        }
    }

    @Override
    public int getType() {
        switch (kind) {
            case 0: return 6;
            default: return 5;
        }
    }

    @Override
    public Object getValue() {
        switch (kind) {
            case 0: return values;
            default: return values;
        }
    }

    @Override
    public boolean equals(Object o) {
        switch (kind) {
            // Any BodyValue whose getValue equals this list is equal, whatever its kind, which
            // keeps equals consistent with the list-based hashCode.
            case 0: return this == o || (o instanceof BodyValue && Objects.equals(values, ((BodyValue) o).getValue()));
            default: return this == o || (o instanceof BodyValue && Objects.equals(values, ((BodyValue) o).getValue()));
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 0: return this.values.hashCode();
            default: return this.values.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: return "KeyValueList{" + asString() + "}";
            default: return "ValueArray{" + asString() + "}";
        }
    }
}
