/*
 * Abstract subclass of AreaAction that declares no members of its own.
 */
package unnamed;

public abstract class BaseException extends AreaAction {

}
