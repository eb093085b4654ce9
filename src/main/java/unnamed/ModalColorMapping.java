/*
 * Links modal color theme attributes to palette values. modalAttrsByIndex numbers twenty-four
 * attribute IDs from 0 to 23. toModalColorPalettes takes a map from attribute ID to Compose Color,
 * together with the theme colors, and builds two nine-shade palettes. Each shade comes from the
 * map when it is present and from the theme otherwise: foreground shades fall back to the dark
 * modal colors and background shades to the light ones. Only the foreground and background
 * attributes are read there; the accent, gray glass, success and error entries are not consulted
 * by that method.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

import com.valtatix.appkit.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Has only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class ModalColorMapping {
    /**
     * Keys are the consecutive Integers 0 to 23 and values are boxed attribute IDs. mapOf keeps
     * insertion order, so iteration follows the indices: three accents, nine foreground shades
     * from 100 to 300 in steps of 25, nine background shades, then gray glass, success and error.
     */
    public static final Map modalAttrsByIndex = MapsKt.mapOf(
            TuplesKt.to(0, Integer.valueOf(R.attr.modalAccent100)),
            TuplesKt.to(1, Integer.valueOf(R.attr.modalAccent90)),
            TuplesKt.to(2, Integer.valueOf(R.attr.modalAccent80)),
            TuplesKt.to(3, Integer.valueOf(R.attr.modalForeground100)),
            TuplesKt.to(4, Integer.valueOf(R.attr.modalForeground125)),
            TuplesKt.to(5, Integer.valueOf(R.attr.modalForeground150)),
            TuplesKt.to(6, Integer.valueOf(R.attr.modalForeground175)),
            TuplesKt.to(7, Integer.valueOf(R.attr.modalForeground200)),
            TuplesKt.to(8, Integer.valueOf(R.attr.modalForeground225)),
            TuplesKt.to(9, Integer.valueOf(R.attr.modalForeground250)),
            TuplesKt.to(10, Integer.valueOf(R.attr.modalForeground275)),
            TuplesKt.to(11, Integer.valueOf(R.attr.modalForeground300)),
            TuplesKt.to(12, Integer.valueOf(R.attr.modalBackground100)),
            TuplesKt.to(13, Integer.valueOf(R.attr.modalBackground125)),
            TuplesKt.to(14, Integer.valueOf(R.attr.modalBackground150)),
            TuplesKt.to(15, Integer.valueOf(R.attr.modalBackground175)),
            TuplesKt.to(16, Integer.valueOf(R.attr.modalBackground200)),
            TuplesKt.to(17, Integer.valueOf(R.attr.modalBackground225)),
            TuplesKt.to(18, Integer.valueOf(R.attr.modalBackground250)),
            TuplesKt.to(19, Integer.valueOf(R.attr.modalBackground275)),
            TuplesKt.to(20, Integer.valueOf(R.attr.modalBackground300)),
            TuplesKt.to(21, Integer.valueOf(R.attr.modalGrayGlass)),
            TuplesKt.to(22, Integer.valueOf(R.attr.modalSuccess)),
            TuplesKt.to(23, Integer.valueOf(R.attr.modalError)));

    // Foreground attributes override the dark palette, background attributes the light one.
    public static final Pair toModalColorPalettes(Map map, AppKitThemeColors appKitThemeColors) {
        // One local per shade, each filled exactly once by the if/else that follows, from the
        // override map or from the theme.
        long foreground100;
        long foreground125;
        long foreground150;
        long foreground175;
        long foreground200;
        long foreground225;
        long foreground250;
        long foreground275;
        long foreground300;
        long background100;
        long background125;
        long background150;
        long background175;
        long background200;
        long background225;
        long background250;
        long background275;
        long background300;
        // Defaults used when an attribute has no entry: modalDark for every foreground shade and
        // modalLight for every background shade.
        ModalColors modalDark = appKitThemeColors.modalDark;
        ModalColors modalLight = appKitThemeColors.modalLight;

        // The map is keyed by boxed attribute ID, so keys must be Integers. A missing key and a
        // null value both give null and select the theme default. A value that is not a Color
        // makes the cast throw ClassCastException.
        Color modalForeground100 = (Color) map.get(Integer.valueOf(R.attr.modalForeground100));
        if (modalForeground100 != null) {
            // unbox_impl yields the packed long behind the Compose Color value class, the same
            // form the theme shades use.
            foreground100 = modalForeground100.unbox_impl();
        } else {
            foreground100 = modalDark.shade100;
        }
        Color modalForeground125 = (Color) map.get(Integer.valueOf(R.attr.modalForeground125));
        if (modalForeground125 != null) {
            foreground125 = modalForeground125.unbox_impl();
        } else {
            foreground125 = modalDark.shade125;
        }
        Color modalForeground150 = (Color) map.get(Integer.valueOf(R.attr.modalForeground150));
        if (modalForeground150 != null) {
            foreground150 = modalForeground150.unbox_impl();
        } else {
            foreground150 = modalDark.shade150;
        }
        Color modalForeground175 = (Color) map.get(Integer.valueOf(R.attr.modalForeground175));
        if (modalForeground175 != null) {
            foreground175 = modalForeground175.unbox_impl();
        } else {
            foreground175 = modalDark.shade175;
        }
        Color modalForeground200 = (Color) map.get(Integer.valueOf(R.attr.modalForeground200));
        if (modalForeground200 != null) {
            foreground200 = modalForeground200.unbox_impl();
        } else {
            foreground200 = modalDark.shade200;
        }
        Color modalForeground225 = (Color) map.get(Integer.valueOf(R.attr.modalForeground225));
        if (modalForeground225 != null) {
            foreground225 = modalForeground225.unbox_impl();
        } else {
            foreground225 = modalDark.shade225;
        }
        Color modalForeground250 = (Color) map.get(Integer.valueOf(R.attr.modalForeground250));
        if (modalForeground250 != null) {
            foreground250 = modalForeground250.unbox_impl();
        } else {
            foreground250 = modalDark.shade250;
        }
        Color modalForeground275 = (Color) map.get(Integer.valueOf(R.attr.modalForeground275));
        if (modalForeground275 != null) {
            foreground275 = modalForeground275.unbox_impl();
        } else {
            foreground275 = modalDark.shade275;
        }
        Color modalForeground300 = (Color) map.get(Integer.valueOf(R.attr.modalForeground300));
        if (modalForeground300 != null) {
            foreground300 = modalForeground300.unbox_impl();
        } else {
            foreground300 = modalDark.shade300;
        }
        // Arguments go in ascending shade order from 100 to 300. All are longs, so swapping two
        // would silently swap shades.
        ModalColors foregroundColors = new ModalColors(foreground100, foreground125, foreground150, foreground175, foreground200, foreground225, foreground250, foreground275, foreground300);

        // Background keys are looked up independently, so overriding a foreground shade never
        // changes the background shade with the same number.
        Color modalBackground100 = (Color) map.get(Integer.valueOf(R.attr.modalBackground100));
        if (modalBackground100 != null) {
            background100 = modalBackground100.unbox_impl();
        } else {
            background100 = modalLight.shade100;
        }
        Color modalBackground125 = (Color) map.get(Integer.valueOf(R.attr.modalBackground125));
        if (modalBackground125 != null) {
            background125 = modalBackground125.unbox_impl();
        } else {
            background125 = modalLight.shade125;
        }
        Color modalBackground150 = (Color) map.get(Integer.valueOf(R.attr.modalBackground150));
        if (modalBackground150 != null) {
            background150 = modalBackground150.unbox_impl();
        } else {
            background150 = modalLight.shade150;
        }
        Color modalBackground175 = (Color) map.get(Integer.valueOf(R.attr.modalBackground175));
        if (modalBackground175 != null) {
            background175 = modalBackground175.unbox_impl();
        } else {
            background175 = modalLight.shade175;
        }
        Color modalBackground200 = (Color) map.get(Integer.valueOf(R.attr.modalBackground200));
        if (modalBackground200 != null) {
            background200 = modalBackground200.unbox_impl();
        } else {
            background200 = modalLight.shade200;
        }
        Color modalBackground225 = (Color) map.get(Integer.valueOf(R.attr.modalBackground225));
        if (modalBackground225 != null) {
            background225 = modalBackground225.unbox_impl();
        } else {
            background225 = modalLight.shade225;
        }
        Color modalBackground250 = (Color) map.get(Integer.valueOf(R.attr.modalBackground250));
        if (modalBackground250 != null) {
            background250 = modalBackground250.unbox_impl();
        } else {
            background250 = modalLight.shade250;
        }
        Color modalBackground275 = (Color) map.get(Integer.valueOf(R.attr.modalBackground275));
        if (modalBackground275 != null) {
            background275 = modalBackground275.unbox_impl();
        } else {
            background275 = modalLight.shade275;
        }
        Color modalBackground300 = (Color) map.get(Integer.valueOf(R.attr.modalBackground300));
        if (modalBackground300 != null) {
            background300 = modalBackground300.unbox_impl();
        } else {
            background300 = modalLight.shade300;
        }
        ModalColors backgroundColors = new ModalColors(background100, background125, background150, background175, background200, background225, background250, background275, background300);
        // The first element is the foreground palette and the second the background. For example,
        // with a map holding only modalForeground200 set to a color C, the first palette equals
        // modalDark except that shade200 is C, and the second equals modalLight shade for shade.
        return TuplesKt.to(foregroundColors, backgroundColors);
    }
}
