/*
 * No-argument callback that sets the chart editor's edited shape colour to ChartAlert and then
 * dismisses the controller's dialog.
 */
package unnamed;

import com.zalveria.android.model.enums.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChartAlertLambda implements Function0 {
    public final int kind;

    /**
     * kind is stored, but every value leads to the same two calls in invoke.
     */
    public ChartAlertLambda(ShapeColorController shapeColorController, int kind) {
        this.kind = kind;
        this.shapeEditor = shapeColorController;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                this.shapeEditor.chartEditor.setEditedShapeColor(Color.ChartAlert);
                this.shapeEditor.dialog.dismiss(true);
                return Unit.INSTANCE;
            default:
                this.shapeEditor.chartEditor.setEditedShapeColor(Color.ChartAlert);
                this.shapeEditor.dialog.dismiss(true);
                return Unit.INSTANCE;
        }
    }

    public final ShapeColorController shapeEditor;
}
