/*
 * Three no-argument operations, show, hide and invalidate, with no result and no checked
 * exceptions.
 */
package unnamed;

public interface Overlay {
    void hide();

    void invalidate();

    void show();
}
