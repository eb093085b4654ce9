/*
 * Supplies the text entry of ShapeOption as a singleton, returning a fixed label string resource,
 * an icon drawable and the ArrowStyle.Text shape.
 */
package unnamed;

import com.zalveria.android.R;

public final class TextShape implements ShapeOption {
    public static final TextShape INSTANCE = new TextShape();
    public static final int LABEL_RES = R.string.shape_type_text;
    public static final int ICON_RES = R.drawable.ic_text_format;
    public static final ArrowStyle SHAPE = ArrowStyle.Text;

    @Override
    public final int getIcon() {
        return ICON_RES;
    }

    @Override
    public final int getLabel() {
        return LABEL_RES;
    }

    @Override
    public final ArrowStyle getShape() {
        return SHAPE;
    }
}
