/*
 * Bundles the styling settings for drawing a QR code as vectors, with value equality written out
 * by hand over its eight properties.
 */
package unnamed

class QrVectorOptions(
    val offset: QrOffset,
    val shapes: QrShapes,
    val codeShape: QrVectorFrameShape,
    val colors: QrVectorColors,
    val logo: QrVectorLogo,
    val background: QrBackground,
    val errorCorrectionLevel: QrErrorCorrectionLevel,
    val highlighting: QrHighlighting
) {
    /**
     * Identical references match at once; otherwise both must be QrVectorOptions with every
     * property equal, compared in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is QrVectorOptions) {
            val other2: QrVectorOptions = other
            return 0.0f == 0.0f && offset == other2.offset && shapes == other2.shapes && codeShape == other2.codeShape && colors == other2.colors && logo == other2.logo && background == other2.background && errorCorrectionLevel == other2.errorCorrectionLevel && highlighting == other2.highlighting
        }
        return false
    }

    override fun hashCode(): Int {
        // Each property's hash is folded in declaration order with multiplier 31, so options that
        // are equal under equals() hash the same.
        var result = (0.0f.toBits() * 31 + offset.hashCode()) * 31 + shapes.hashCode()
        return (((((((result * 31 + codeShape.hashCode()) * 31 + colors.hashCode()) * 31 + logo.hashCode()) * 31 + background.hashCode()) * 31 + errorCorrectionLevel.hashCode()) * 31 + 0) * 31) + highlighting.hashCode()
    }

    /**
     * padding and fourthEyeEnabled are printed as fixed text, not read from any property.
     */
    override fun toString(): String {
        return "QrVectorOptions(padding=0.0, offset=" + this.offset + ", shapes=" + this.shapes + ", codeShape=" + this.codeShape + ", colors=" + this.colors + ", logo=" + this.logo + ", background=" + this.background + ", errorCorrectionLevel=" + this.errorCorrectionLevel + ", fourthEyeEnabled=false, highlighting=" + this.highlighting + ")"
    }
}
