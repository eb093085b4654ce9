/*
 * Gives subclasses four raw ArrayList fields, each left null until something assigns it.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListBackedState extends TextContentElement {
    public ArrayList completedItems;
    public ArrayList pendingItems;
    public ArrayList primaryItems;
    public ArrayList secondaryItems;
}
