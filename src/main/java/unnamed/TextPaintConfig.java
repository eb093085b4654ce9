/*
 * Holds paired fill and stroke paint settings plus per-style enable flags, optional DefinitionSet
 * servers, a visibility flag and RenderOptions defaults. The no-argument constructor builds both
 * paints alike except for their style; the copy constructor builds new Paint objects from the
 * source's paints and new DefinitionSet and RenderOptions instances from its servers and options.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class TextPaintConfig {
    public final Paint fillPaint;
    public boolean fillEnabled;
    public DefinitionSet fillServer;
    public final Paint strokePaint;
    public boolean strokeEnabled;
    public DefinitionSet strokeServer;
    public final RenderOptions styleDefaults;
    public boolean visible;

    /**
     * Both enable flags and visible start false, and both servers start null.
     */
    public TextPaintConfig() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setFlags(193);
        paint.setHinting(0);
        paint.setStyle(Paint.Style.FILL);
        Typeface DEFAULT = Typeface.DEFAULT;
        paint.setTypeface(DEFAULT);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setFlags(193);
        paint2.setHinting(0);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setTypeface(DEFAULT);
        this.styleDefaults = RenderOptions.createDefault();
    }

    public TextPaintConfig(TextPaintConfig textPaintConfig) {
        this.fillEnabled = textPaintConfig.fillEnabled;
        this.strokeEnabled = textPaintConfig.strokeEnabled;
        this.fillPaint = new Paint(textPaintConfig.fillPaint);
        this.strokePaint = new Paint(textPaintConfig.strokePaint);
        DefinitionSet definitionSet = textPaintConfig.fillServer;
        // A null server in the source stays null in the copy.
        if (definitionSet != null) {
            this.fillServer = new DefinitionSet(definitionSet);
        }
        DefinitionSet definitionSet2 = textPaintConfig.strokeServer;
        if (definitionSet2 != null) {
            this.strokeServer = new DefinitionSet(definitionSet2);
        }
        this.visible = textPaintConfig.visible;
        RenderOptions styleCopy;
        try {
            styleCopy = (RenderOptions) textPaintConfig.styleDefaults.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            styleCopy = RenderOptions.createDefault();
        }
        this.styleDefaults = styleCopy;
    }
}
