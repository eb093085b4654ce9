/*
 * Matches a candidate when it is the only child of its parent that counts. If a type name is in
 * play, only children whose describe() equals it count. The type name is elementName, or the
 * candidate's own describe() when onlyOfType is set and elementName is null. With no type name,
 * every child counts, and a candidate with no parent always matches.
 */
package unnamed;

import java.util.List;

public final class OnlyChildSelector implements Matcher2 {

    public final boolean onlyOfType;
    public final String elementName;

    public OnlyChildSelector(boolean onlyOfType, String elementName) {
        this.onlyOfType = onlyOfType;
        this.elementName = elementName;
    }

    @Override
    public final boolean matches(Candidate model) {
        String selectedType = elementName;
        if (onlyOfType && selectedType == null) {
            selectedType = model.describe();
        }
        ParentDescriptor parent = model.parent;
        if (parent != null) {
            int count = 0;
            for (BaseDescriptor sibling : (List<BaseDescriptor>) parent.getChildren()) {
                Candidate s = (Candidate) sibling;
                if (selectedType == null || s.describe().equals(selectedType)) {
                    count++;
                }
            }

            // For example, children described as a, b, a with selectedType a give a count of 2, so
            // there is no match; with selectedType b the count is 1 and it matches.
            return count == 1;
        } else {
            // No parent
            return true;
        }
    }

    @Override
    public String toString() {
        return onlyOfType ? MoshiAdapters.concat("only-of-type <", elementName, ">") : "only-child";
    }
}
