/*
 * A day-of-week format field that orders Weekday values by the number getValue gives each one
 * under the stored net.time4j.h instance, not by enum order. The minimum is that instance's a, and
 * the maximum is a.previous(). isSameChrono additionally requires the two elements' stored
 * instances to be equal.
 */
package unnamed;

import java.io.ObjectStreamException;

public final class LocalDayOfWeekElement extends EnumFormatField {
    private static final long serialVersionUID = 5613494586572932860L;
    /**
     * Stored at construction and never replaced. It drives comparison, getEnumValue, the range
     * bounds and isSameChrono.
     */
    private final net.time4j.h model;

    public LocalDayOfWeekElement(Class type, net.time4j.h model) {
        super("LOCAL_DAY_OF_WEEK", type, 'e');
        this.model = model;
    }

    public static net.time4j.h modelOf(LocalDayOfWeekElement element) {
        return element.model;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareValues(((TimeInstant)o1), ((TimeInstant)o2));
    }

    @Override
    public int compareValues(TimeInstant first, TimeInstant second) {
        int firstValue = ((Weekday)first.get(this)).getValue(this.model);
        int secondValue = ((Weekday)second.get(this)).getValue(this.model);
        if(firstValue < secondValue) {
            return -1;
        }

        return firstValue == secondValue ? 0 : 1;
    }

    @Override
    public ElementRule createPrinter(ResolveRequest request) {
        // Returns null when the request's chrono type differs from this element's, so no rule is
        // offered for other chrono types.
        EnumElementRule rule = !this.getChronoType().equals(request.chronoType) ? null : new EnumElementRule(1, this);
        return rule;
    }

    @Override
    public int getEnumValue(Enum e) {
        return ((Weekday)e).getValue(this.model);
    }

    @Override
    public Weekday getMaximum() {
        return this.model.a.previous();
    }

    @Override
    public Object getMinimum() {
        return this.model.a;
    }

    public Weekday getRule() {
        return this.model.a;
    }

    @Override
    public boolean isEra() {
        return true;
    }

    @Override
    public boolean isSameChrono(AbstractTimeAxis other) {
        if(super.isSameChrono(other)) {
            // Once the superclass check passes, other is cast to this class. The cast throws
            // ClassCastException if other is some other type.
            LocalDayOfWeekElement otherElement = (LocalDayOfWeekElement)LocalDayOfWeekElement.class.cast(other);
            return this.model.equals(otherElement.model);
        }

        return false;
    }

    @Override
    public Object readResolve() throws ObjectStreamException {
        return this;
    }
}
