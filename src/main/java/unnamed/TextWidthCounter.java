/*
 * Adds up the measured widths of text segments with the host's TextPaintConfig paint; segments
 * measuring 10 and 5.5 leave width at 15.5.
 */
package unnamed;

public final class TextWidthCounter extends ByteUtils {
   public final TextDrawContext host;
   public float width;

   public TextWidthCounter(TextDrawContext host) {
      this.host = host;
      this.width = 0.0F;
   }

   @Override
   public final void onTextSegment(String text) {
      float currentWidth = this.width;
      this.width = ((TextPaintConfig)this.host.config).paint.measureText(text) + currentWidth;
   }
}
