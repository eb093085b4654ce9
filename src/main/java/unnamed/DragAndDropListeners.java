/*
 * Static handlers for the six drag-and-drop stages: start, enter, move, exit, drop and end. Every
 * handler ignores its target and event and returns at once, so routing events here has no effect.
 */
package unnamed;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropTarget;

public abstract class DragAndDropListeners {
    public static void onStarted(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onEntered(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onMoved(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onExited(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onDrop(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }

    public static void onEnded(DragAndDropTarget dragAndDropTarget, DragAndDropEvent dragAndDropEvent) {
    }
}
