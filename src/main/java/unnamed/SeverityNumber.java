/*
 * Constants for a severity enumeration, each a ProtoEnumValue that pairs a wire number with its
 * SEVERITY_NUMBER_ name. Number 0 is the unspecified value. Six levels then take four consecutive
 * numbers each, in rising order: TRACE 1 to 4, DEBUG 5 to 8, INFO 9 to 12, WARN 13 to 16, ERROR 17
 * to 20 and FATAL 21 to 24.
 */
package unnamed;

public abstract class SeverityNumber {
    public static final ProtoEnumValue UNSPECIFIED = new ProtoEnumValue(0, "SEVERITY_NUMBER_UNSPECIFIED");
    /**
     * Within each level the plain name comes first, followed by suffixes 2 to 4. With TRACE at
     * position 0 and a plain name counted as suffix 1, the number is 1 + 4 × position + (suffix −
     * 1); for example, WARN3 is 1 + 4 × 3 + 2 = 15.
     */
    public static final ProtoEnumValue TRACE = new ProtoEnumValue(1, "SEVERITY_NUMBER_TRACE");
    public static final ProtoEnumValue TRACE2 = new ProtoEnumValue(2, "SEVERITY_NUMBER_TRACE2");
    public static final ProtoEnumValue TRACE3 = new ProtoEnumValue(3, "SEVERITY_NUMBER_TRACE3");
    public static final ProtoEnumValue TRACE4 = new ProtoEnumValue(4, "SEVERITY_NUMBER_TRACE4");
    public static final ProtoEnumValue DEBUG = new ProtoEnumValue(5, "SEVERITY_NUMBER_DEBUG");
    public static final ProtoEnumValue DEBUG2 = new ProtoEnumValue(6, "SEVERITY_NUMBER_DEBUG2");
    public static final ProtoEnumValue DEBUG3 = new ProtoEnumValue(7, "SEVERITY_NUMBER_DEBUG3");
    public static final ProtoEnumValue DEBUG4 = new ProtoEnumValue(8, "SEVERITY_NUMBER_DEBUG4");
    public static final ProtoEnumValue INFO = new ProtoEnumValue(9, "SEVERITY_NUMBER_INFO");
    public static final ProtoEnumValue INFO2 = new ProtoEnumValue(10, "SEVERITY_NUMBER_INFO2");
    public static final ProtoEnumValue INFO3 = new ProtoEnumValue(11, "SEVERITY_NUMBER_INFO3");
    public static final ProtoEnumValue INFO4 = new ProtoEnumValue(12, "SEVERITY_NUMBER_INFO4");
    public static final ProtoEnumValue WARN = new ProtoEnumValue(13, "SEVERITY_NUMBER_WARN");
    public static final ProtoEnumValue WARN2 = new ProtoEnumValue(14, "SEVERITY_NUMBER_WARN2");
    public static final ProtoEnumValue WARN3 = new ProtoEnumValue(15, "SEVERITY_NUMBER_WARN3");
    public static final ProtoEnumValue WARN4 = new ProtoEnumValue(16, "SEVERITY_NUMBER_WARN4");
    public static final ProtoEnumValue ERROR = new ProtoEnumValue(17, "SEVERITY_NUMBER_ERROR");
    public static final ProtoEnumValue ERROR2 = new ProtoEnumValue(18, "SEVERITY_NUMBER_ERROR2");
    public static final ProtoEnumValue ERROR3 = new ProtoEnumValue(19, "SEVERITY_NUMBER_ERROR3");
    public static final ProtoEnumValue ERROR4 = new ProtoEnumValue(20, "SEVERITY_NUMBER_ERROR4");
    /**
     * FATAL4, at 24, is the highest number defined; any larger number matches none of these
     * constants.
     */
    public static final ProtoEnumValue FATAL = new ProtoEnumValue(21, "SEVERITY_NUMBER_FATAL");
    public static final ProtoEnumValue FATAL2 = new ProtoEnumValue(22, "SEVERITY_NUMBER_FATAL2");
    public static final ProtoEnumValue FATAL3 = new ProtoEnumValue(23, "SEVERITY_NUMBER_FATAL3");
    public static final ProtoEnumValue FATAL4 = new ProtoEnumValue(24, "SEVERITY_NUMBER_FATAL4");
}
