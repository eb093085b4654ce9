/*
 * Abstract descriptor with a nullable title, hidden flag, start and end RenderOptions and child
 * list; toString always returns describe().
 */
package unnamed;

import java.util.ArrayList;

public abstract class Candidate extends BaseDescriptor {
    public String title = null;
    public Boolean hidden = null;
    public RenderOptions start = null;
    public RenderOptions end = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return describe();
    }
}
