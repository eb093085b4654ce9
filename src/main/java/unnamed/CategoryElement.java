/*
 * A numeric Integer element tied to a model object and a category number from 0 to 3. Bounds,
 * format symbol and rule selection all follow from that number, and readResolve swaps a
 * deserialized copy for the model's matching stored element.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

public final class CategoryElement extends ElementBase {
    private static final long serialVersionUID = -5936254509996557266L;
    final net.time4j.h model;
    private final int category;

    public CategoryElement(net.time4j.h hVar, String str, int i) {
        super(str);
        this.model = hVar;
        this.category = i;
    }

    /**
     * Returns the model's stored element for the category instead of this copy, e.g. category 2
     * yields model.g; any other number rejects the stream.
     */
    private Object readResolve() throws ObjectStreamException {
        net.time4j.h weekmodel = this.model;
        switch (this.category) {
            case 0:
                return weekmodel.e;
            case 1:
                return weekmodel.f;
            case 2:
                return weekmodel.g;
            case 3:
                return weekmodel.h;
            default:
                throw new InvalidObjectException("Unknown category: " + this.category);
        }
    }

    @Override
    public CalendarElement getBaseElement() {
        return net.time4j.e.y;
    }

    public boolean isEven() {
        return this.category % 2 == 0;
    }

    @Override
    public char getSymbol() {
        switch (this.category) {
            case 0:
                return 'w';
            case 1:
                return 'W';
            default:
                return (char) 0;
        }
    }

    @Override
    public Class getType() {
        return Integer.class;
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    /**
     * Even categories 0 and 2 range 1–52; odd categories 1 and 3 range 1–5.
     */
    @Override
    public Object getMaximum() {
        return isEven() ? 52 : 5;
    }

    @Override
    public Object getMinimum() {
        return 1;
    }

    @Override
    public boolean isTextual() {
        return false;
    }

    /**
     * A rule exists only when the registry supports net.time4j.e.n; categories 2 and 3 get mode 0,
     * categories 0 and 1 get mode 1.
     */
    @Override
    public fu2 createRule(ElementRegistry registry) {
        if (registry.supports(net.time4j.e.n)) {
            if (this.category >= 2) {
                return new CategoryRelation(this, 0);
            }
            return new CategoryRelation(this, 1);
        }
        return null;
    }

    /**
     * Compares models only, so two categories over an equal model count as the same element; other
     * must be a CategoryElement or the cast fails.
     */
    @Override
    public boolean isSameElement(zp0 other) {
        return this.model.equals(((CategoryElement) other).model);
    }
}
