/*
 * Builds a fixed static table of twenty format specs keyed by ids 5 through 24, once, when the
 * class initializes. Each spec pairs a width and an offset with one of two locale data sources.
 * Ids 5 to 14 use the first source and ids 15 to 24 the second. Within each block of ten, the
 * first five specs have width 32 and the next five width 24, with offsets 5, 10, 15, 20 and 25
 * repeating.
 */
package unnamed;

public final class FormatSpec {
   /**
    * Each key equals the spec's own id, so id 17 gives width 32, offset 15 and the second source.
    * No entry is put for ids outside 5 to 24.
    */
   public static final IntKeyMap registry;
   public final int id;
   public final int width;
   public final int offset;
   public final LocaleData source;

   public FormatSpec(int id, int width, int offset, LocaleData source) {
      this.id = id;
      this.width = width;
      this.offset = offset;
      this.source = source;
   }

   static {
      LocaleData first = CldrData.FIRST_LOCALE;
      FormatSpec spec5 = new FormatSpec(5, 32, 5, first);
      FormatSpec spec6 = new FormatSpec(6, 32, 10, first);
      FormatSpec spec7 = new FormatSpec(7, 32, 15, first);
      FormatSpec spec8 = new FormatSpec(8, 32, 20, first);
      FormatSpec spec9 = new FormatSpec(9, 32, 25, first);
      FormatSpec spec10 = new FormatSpec(10, 24, 5, first);
      FormatSpec spec11 = new FormatSpec(11, 24, 10, first);
      FormatSpec spec12 = new FormatSpec(12, 24, 15, first);
      FormatSpec spec13 = new FormatSpec(13, 24, 20, first);
      FormatSpec spec14 = new FormatSpec(14, 24, 25, first);
      LocaleData second = CldrData.SECOND_LOCALE;
      FormatSpec spec15 = new FormatSpec(15, 32, 5, second);
      FormatSpec spec16 = new FormatSpec(16, 32, 10, second);
      FormatSpec spec17 = new FormatSpec(17, 32, 15, second);
      FormatSpec spec18 = new FormatSpec(18, 32, 20, second);
      FormatSpec spec19 = new FormatSpec(19, 32, 25, second);
      FormatSpec spec20 = new FormatSpec(20, 24, 5, second);
      FormatSpec spec21 = new FormatSpec(21, 24, 10, second);
      FormatSpec spec22 = new FormatSpec(22, 24, 15, second);
      FormatSpec spec23 = new FormatSpec(23, 24, 20, second);
      FormatSpec spec24 = new FormatSpec(24, 24, 25, second);
      IntKeyMap map = new IntKeyMap();
      map.put(5, spec5);
      map.put(6, spec6);
      map.put(7, spec7);
      map.put(8, spec8);
      map.put(9, spec9);
      map.put(10, spec10);
      map.put(11, spec11);
      map.put(12, spec12);
      map.put(13, spec13);
      map.put(14, spec14);
      map.put(15, spec15);
      map.put(16, spec16);
      map.put(17, spec17);
      map.put(18, spec18);
      map.put(19, spec19);
      map.put(20, spec20);
      map.put(21, spec21);
      map.put(22, spec22);
      map.put(23, spec23);
      map.put(24, spec24);
      // Assigned only after all puts, so the static field holds the fully filled map.
      registry = map;
   }
}
