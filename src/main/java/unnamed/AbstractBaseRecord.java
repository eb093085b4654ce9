/*
 * Abstract subclass of BaseRecord that adds no fields or methods.
 */
package unnamed;

public abstract class AbstractBaseRecord extends BaseRecord {
}
