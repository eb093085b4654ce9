/*
 * Wraps a byte array for crash reporting and exposes it either as a raw stream or gzip-compressed
 * as a Crashlytics file payload labelled with filename.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzippedFilePayload implements ReportFileSource {
    public final String filename;
    public final String fieldName;

    public GzippedFilePayload(String filename, String fieldName, byte[] contents) {
        this.filename = filename;
        this.fieldName = fieldName;
        this.contents = contents;
    }

    public final byte[] contents;

    @Override // unnamed.ReportFileSource
    public final String getFileName() {
        return this.fieldName;
    }

    @Override // unnamed.ReportFileSource
    public final java.io.InputStream getStream() {
        // Null and zero-length contents both yield a null stream rather than an empty one.
        if (this.contents != null && this.contents.length != 0) {
            return new java.io.ByteArrayInputStream(this.contents);
        }
        return null;
    }

    @Override // unnamed.ReportFileSource
    public final CrashlyticsReport.FilesPayload.File getFile() {
        byte[] gzipped = null;
        if (this.contents != null && this.contents.length != 0) {
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
                gZIPOutputStream.write(this.contents);
                // finish writes the gzip trailer before the bytes are read out; without it the
                // array would hold an incomplete stream.
                gZIPOutputStream.finish();
                gzipped = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                // A compression failure leaves no payload
                gzipped = null;
            }
        }
        // Null contents, empty contents and a failed compression all end here, so no file entry is
        // built.
        if (gzipped == null) {
            return null;
        }
        return CrashlyticsReport.FilesPayload.File.builder().setContents(gzipped).setFilename(this.filename).build();
    }
}
