package unnamed

/**
 * The decimal display setting that the formatter and the settings screen read and write: whether
 * runs of zeros after the decimal point are shrunk, and after how many zeros.
 */
interface DecimalSettings {
    var shrinkZeros: Boolean
    var shrinkZerosAfter: Int
}
