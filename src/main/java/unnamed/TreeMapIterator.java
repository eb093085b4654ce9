/*
 * Iterates a Gson LinkedTreeMap through the superclass; mode 1 returns field f of what a()
 * returns, and every other mode returns the superclass's next().
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

public final class TreeMapIterator extends com.google.gson.internal.d {
    public final int mode;

    public TreeMapIterator(LinkedTreeMap linkedTreeMap, int i) {
        super(linkedTreeMap);
        this.mode = i;
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 1:
                return a().f;
            default:
                return super.next();
        }
    }
}
