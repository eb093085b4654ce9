/*
 * Abstract base that carries a DefaultOptions config and a ParentTreeNode; subclasses supply
 * describe().
 */
package unnamed;

public abstract class BaseDescriptor
{
    public DefaultOptions config;
    public ParentTreeNode handler;
    
    public abstract String describe();
}
