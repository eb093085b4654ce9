/*
 * Adapts SAX parse events to an SvgBuilder. Document start, element start and end, and character
 * data are forwarded to it, with character data first copied into a String. endDocument only
 * checks that the builder is non-null, and processingInstruction hands the instruction's data to
 * SvgBuilder.parseInstructionAttributes.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SvgSaxHandler extends DefaultHandler2 {
    /**
     * The main conversion logic (from SAX parser events to SVG-world objects) is delegated to an instance of {@link SvgBuilder}.
     */
    public final SvgBuilder svgBuilder;

    public SvgSaxHandler(SvgBuilder builder) {
        this.svgBuilder = builder;
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startDocument() {
        this.svgBuilder.startDocument();
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endDocument() {
        this.svgBuilder.getClass();
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String str, String str2, String str3, Attributes attributes) throws SVGParseException {
        // An SVGParseException from the builder propagates out of the SAX parse.
        this.svgBuilder.startElement(str, str2, str3, attributes);
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String str, String str2, String str3) {
        this.svgBuilder.endElement(str, str2, str3);
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] cArr, int i, int i2) throws SVGParseException {
        // SAX may split one run of text over several calls; each chunk becomes its own String of
        // i2 chars starting at offset i and reaches the builder separately.
        this.svgBuilder.text(new String(cArr, i, i2));
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void processingInstruction(String str, String str2) {
        SvgBuilder.parseInstructionAttributes(new SvgPathData(str2));
        str.equals("xml-stylesheet");
    }
}
