/*
 * Three kinds of input event: click, selection and text change.
 */
package unnamed;

public enum InputEventType {
  CLICK(),
  SELECTED(),
  TEXT_CHANGED();
}
