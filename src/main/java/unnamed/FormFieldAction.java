/*
 * Abstract subtype of FormUpdateEvent that declares no members of its own.
 */
package unnamed;

public abstract class FormFieldAction extends FormUpdateEvent {
}
