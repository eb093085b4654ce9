/*
 * An event value identified only by its widget id. Two events are equal exactly when their ids
 * match. The hash is the id, and toString formats the id between a fixed prefix and suffix.
 */
package unnamed;

public final class LoadDataEvent extends AppContextHolder {

    public final int widgetId;

    public LoadDataEvent(int i) {
        this.widgetId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadDataEvent)) {
            return false;
        }
        // Only the widget id is compared; fields inherited from AppContextHolder play no part.
        return this.widgetId == ((LoadDataEvent) obj).widgetId;
    }

    @Override
    public final int hashCode() {
        // Using the id as the hash keeps it consistent with equals: equal events always hash the
        // same.
        return this.widgetId;
    }

    @Override
    public final String toString() {
        return ComposeNodeHelper.formatWithAffixes(this.widgetId, "LoadData(widgetId=", ")");
    }
}
