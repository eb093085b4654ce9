/*
 * Observes ShapeEditModel values: for each non-null one it maps shape, currency and pxPrecision
 * through mapper, then hands shape, payload and the mapped result to callback.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.zalveria.android.model.entities.ShapeData;

import kotlin.jvm.functions.Function0;

public final class LiveDataObserver implements Observer {
    public final LambdaDispatcher10 callback;
    public final ShapeEditState mapper;
    public final Function0 onError;

    public LiveDataObserver(LambdaDispatcher10 callback, ShapeEditState mapper, Function0 function0) {
        this.callback = callback;
        this.mapper = mapper;
        this.onError = function0;
    }

    @Override
    public final void onChanged(Object value) {
        LambdaDispatcher10 callback = this.callback;
        ShapeEditState mapper = this.mapper;
        ShapeEditModel shapeEditModel = (ShapeEditModel) value;
        // Null values are skipped, with neither callback nor onError called.
        if (shapeEditModel != null) {
            try {
                ShapeData shapeData = shapeEditModel.shape;
                callback.invoke(shapeData, shapeEditModel.payload, mapper.map(shapeData, shapeEditModel.currency, shapeEditModel.pxPrecision));
            } catch (Exception e) {
                Logger5.tree.e(e);
                this.onError.invoke();
            }
        }
    }
}
