package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.util.Map;
import java.util.Set;

/**
 * Base class for elements bound to one chronology type. On deserialization an instance resolves
 * to the element registered under the same name for that chronology.
 */
public abstract class ChronoSerialForm extends SymbolElement {
    /**
     * The symbol is transient and not serialized, so a deserialized copy reads it as '\0' until
     * readResolve replaces that copy.
     */
    public final transient char symbol;
    private final Class<ChronoEntity> chrono;

    /**
     * Constructor.
     *
     * @param name  the name of the element
     * @param chrono  the class of the chrono
     * @param symbol  the symbol of the element
     */
    public ChronoSerialForm(String name, Class chrono, char symbol) {
        super(name);
        this.chrono = (Class<ChronoEntity>) chrono;
        this.symbol = symbol;
    }

    /**
     * Returns the class of the chrono.
     *
     * @return the class of the chrono
     */
    public final Class getChrono() {
        return this.chrono;
    }

    @Override
    public final char getSymbol() {
        return this.symbol;
    }

    @Override
    public final boolean isDateElement() {
        return true;
    }

    public Object readResolve() throws ObjectStreamException {
        String name = this.name();
        // Only the registered element keys are searched; their values are not used.
        Map fields = ChronoRegistry.lookup(this.chrono).elements;
        for (DateFieldSpec field : (Set<DateFieldSpec>)fields.keySet()) {
            if (field.name().equals(name)) {
                // Returns the registered instance, so identity comparisons survive
                // deserialization.
                return field;
            }
        }

        // No element with this name is registered for the chronology, so deserialization fails.
        throw new InvalidObjectException(name);
    }

    @Override
    public final boolean isTimeElement() {
        return false;
    }

    @Override
    public boolean isSameChrono(ElementBase chronoSystem) {
        // The argument must be a ChronoSerialForm, or the cast throws. Two forms match only when
        // they share the same chronology class.
        return this.getChrono() == ((ChronoSerialForm)chronoSystem).getChrono();
    }
}
