/*
 * Callback contract for three events: drag start, drag end and dismissal.
 */
package unnamed;

public interface DragDismissListener {

    void onDragStart();

    void onDragEnd();

    void onDismiss();
}
