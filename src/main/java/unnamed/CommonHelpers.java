/*
 * Static one-call helpers with no shared state, each folding a few repeated statements into one
 * method. They append pieces to a StringBuilder or concatenate strings, send messages to
 * third-party SDK loggers, read JSON values with an empty fallback, add a Compose spacer and put
 * entries into maps. They do not call one another, except that readCharsFromBytes rethrows through
 * sneakyThrow.
 */
package unnamed;

import android.database.Cursor;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.room.util.TableInfo;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.ironsource.mediationsdk.logger.IronLog;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommonHelpers {
    /**
     * Pieces are appended in argument order with no separators. BigDecimal values use toString, so
     * a value such as 1E+3 stays in exponent form.
     */
    public static void appendValues(StringBuilder builder, BigDecimal fromCount, String format, BigDecimal toCount, String trailer) {
        builder.append(fromCount);
        builder.append(format);
        builder.append(toCount);
        builder.append(trailer);
    }

    public static Single asFlowState(PreferenceStore2 thisRef) {
        // The argument must be an AuthService at run time, or the cast throws ClassCastException.
        // load is always called with false.
        return ((AuthService) thisRef).load(false);
    }

    /**
     * Returns true only for 5 and 6, and false for 1 to 4 and 7 to 9. Any other value reaches
     * throw null, which throws NullPointerException.
     */
    public static boolean isTerminalState(int state) {
        boolean terminal = true;
        switch (state) {
            case 1: {
                terminal = false;
                break;
            }
            case 2: {
                terminal = false;
                break;
            }
            case 3: {
                terminal = false;
                break;
            }
            case 4: {
                terminal = false;
                break;
            }
            case 5: {
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                terminal = false;
                break;
            }
            case 8: {
                terminal = false;
                break;
            }
            case 9: {
                terminal = false;
                break;
            }
            default: {
                throw null;
            }
        }
        return terminal;
    }

    public static int hashColor(long colorSpaceRef, int primaryHash, int numberOfFloats) {
        // Folds one more value into a running hash. For example, primaryHash 3, a color hash of 10
        // and numberOfFloats 31 give 31 * 13 = 403; int overflow wraps silently.
        return numberOfFloats * (Color.hashCode_impl(colorSpaceRef) + primaryHash);
    }

    public static int hashChars(CharSequence text, int primaryHash, int numberOfFloats) {
        return numberOfFloats * (text.hashCode() + primaryHash);
    }

    public static com.mbridge.msdk.foundation.same.image.b getImageCache() {
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    public static Integer putAndGetColumnIndex(HashMap map, String key, Integer value, Cursor cursor, String columnName) {
        map.put(key, value);
        // The put happens first, whatever the cursor holds. getColumnIndex yields -1 when the
        // column is absent, boxed like any other index.
        return Integer.valueOf(cursor.getColumnIndex(columnName));
    }

    public static Object invokeWithIndex(int index, Function1 func) {
        return func.invoke(new IndexedValue(index));
    }

    /**
     * Message and suffix go after whatever the builder already holds, and the whole builder
     * content is returned.
     */
    public static String appendSuffix(char suffix, String message, StringBuilder builder) {
        builder.append(message);
        builder.append(suffix);
        return builder.toString();
    }

    public static String describeTables(String prefix, TableInfo first, String separator, TableInfo second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatFour(String prefix, String first, String second, String third) {
        return prefix + first + second + third;
    }

    public static String concatWithBoolean(String part1, String part2, boolean flag) {
        return new StringBuilder(part1).append(flag).append(part2).toString();
    }

    public static String appendInt(StringBuilder builder, String prefix, int count, String suffix) {
        builder.append(prefix);
        builder.append(count);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendInterned(StringBuilder builder, String text, String separator) {
        builder.append(text.intern());
        builder.append(separator);
        return builder.toString();
    }

    public static StringBuilder reportErrorAndCreateBuilder(Throwable error, com.mbridge.msdk.video.bt.component.a listener, Object tag, String initialText) {
        // The listener is told first, with the throwable's message, which is null for a throwable
        // created without one.
        listener.a(tag, error.getMessage());
        return new StringBuilder(initialText);
    }

    public static LinkedHashSet putColumnAndNewSet(LinkedHashMap architecture, String x86, TableInfo.Column armeabi) {
        architecture.put(x86, armeabi);
        return new LinkedHashSet();
    }

    public static JSONArray getJsonArray(String key, JSONObject source) {
        // A new empty JSONArray is built on each call and passed as the fallback.
        return JsonUtils.getJSONArray(source, key, new JSONArray());
    }

    public static JSONObject getJsonObject(com.applovin.impl.j5 source, String key) {
        return source.a(key, new JSONObject());
    }

    public static void addSpacer(float size, Modifier.Companion modifier, Composer composer, int changed) {
        // The Spacer's height is size in dp, applied on top of the given modifier. changed is
        // passed through to the Spacer call unchanged.
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(size)), composer, changed);
    }

    public static void putNewEntry(int rangeStart, int rangeEnd, LocaleData value, HashMap target, Integer key) {
        target.put(key, new RangeEntry(rangeStart, rangeEnd, value));
    }

    public static void appendColor(long colorLong, String suffix, StringBuilder builder) {
        builder.append(Color.toString_impl(colorLong));
        builder.append(suffix);
    }

    public static void logConcatenated(String part1, String part2, com.applovin.impl.sdk.p logger, String tag) {
        logger.a(tag, new StringBuilder(part1).append(part2).toString());
    }

    public static void logVerbose(String prefix, String message, IronLog logger) {
        logger.verbose(new StringBuilder(prefix).append(message).toString());
    }

    public static void reportConcatenated(String prefix, String message, String tag) {
        com.mbridge.msdk.foundation.tools.q0.a(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void readCharsFromBytes(String text, String charsetName, char[] dest, int offset, int length) {
        try {
            // Bytes are read back as big-endian two-byte chars, so an odd trailing byte is
            // ignored. Asking for more than byteCount / 2 chars throws BufferUnderflowException.
            ByteBuffer.wrap(text.getBytes(charsetName)).asCharBuffer().get(dest, offset, length);
        }
        catch(UnsupportedEncodingException e) {
            // An unknown charset name comes out as an unchecked throw. Writing throw here lets the
            // compiler see that the method ends.
            throw sneakyThrow(e);
        }
    }

    public static void logErrorMessage(String tag, StringBuilder builder, Throwable error) {
        // A null message appends the four letters null, as StringBuilder does for any null String.
        builder.append(error.getMessage());
        com.mbridge.msdk.foundation.tools.q0.a(tag, builder.toString());
    }

    public static void appendDecimals(StringBuilder builder, String x86, String amd64, BigDecimal mips, String separator) {
        builder.append(x86);
        builder.append(amd64);
        builder.append(mips);
        builder.append(separator);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast never fails and the original checked exception
        // propagates as it is.
        throw (T) thrown;
    }
}
