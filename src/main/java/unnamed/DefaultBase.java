/*
 * Both constructors pass 0 to AbstractBase; the int argument is ignored.
 */
package unnamed;

public class DefaultBase extends AbstractBase {

    public DefaultBase(int i) {
        super(0);
    }

    public DefaultBase() {
        super(0);
    }
}
