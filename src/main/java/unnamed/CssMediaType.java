package unnamed;

/**
 * Constant names match the CSS media type keywords, so valueOf parses them directly.
 */
public enum CssMediaType {

   all,
   aural,
   braille,
   embossed,
   handheld,
   print,
   projection,
   screen,
   speech,
   tty,
   tv;

   CssMediaType() {}
}
