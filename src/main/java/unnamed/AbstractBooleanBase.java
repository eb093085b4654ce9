/*
 * Abstract handler base that hands its boolean flag straight to the ConfigurableHandler
 * constructor.
 */
package unnamed;

public abstract class AbstractBooleanBase extends ConfigurableHandler implements HandlerContract {
    public AbstractBooleanBase(boolean z) {
        super(z);
    }
}
