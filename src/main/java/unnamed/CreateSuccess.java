/*
 * A singleton feedback value for the alert_registered string. Equality ignores the message
 * resource: any two CreateSuccess objects are equal and share one constant hash code.
 */
package unnamed;

import com.zalveria.android.R;

public final class CreateSuccess extends ChartFeedback {

    public static final CreateSuccess INSTANCE = new CreateSuccess(R.string.alert_registered);

    public CreateSuccess(int messageRes) {
        super(messageRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateSuccess)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 439326916;
    }

    @Override
    public String toString() {
        return "CreateSuccess";
    }
}
