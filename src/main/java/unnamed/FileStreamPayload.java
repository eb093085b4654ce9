/*
 * Supplies a file on disk as a Crashlytics files-payload entry. getStream opens the file, and
 * getFile reads it all, gzips it in memory and wraps the bytes under the stored fileName. A
 * missing file or an I/O failure yields null rather than an exception, so callers must handle a
 * null entry.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class FileStreamPayload implements ReportFileSource {
    /**
     * Used as the entry name in getFile.
     */
    public final String fileName;
    /**
     * Returned by getFileName.
     */
    public final String contentType;
    public final File file;

    public FileStreamPayload(File file, String fileName, String contentType) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.file = file;
    }

    /**
     * Returns contentType, the constructor's third argument.
     */
    @Override // unnamed.ReportFileSource
    public final String getFileName() {
        return this.contentType;
    }

    /**
     * Reads the stream in 8192-byte chunks into a GZIPOutputStream over a ByteArrayOutputStream,
     * so the compressed file is held entirely in memory. Returns null when getStream gives null or
     * an IOException occurs while reading, compressing or closing; other throwables propagate.
     */
    @Override // unnamed.ReportFileSource
    public final CrashlyticsReport.FilesPayload.File getFile() {
        byte[] gzipped;
        byte[] buffer = new byte[8192];
        CrashlyticsReport.FilesPayload.File file = null;
        InputStream stream = getStream();
        if (stream == null) {
            gzipped = null;
        } else {
            try {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                        try {
                            while (true) {
                                int read = stream.read(buffer);
                                // read returns -1 at end of stream; a result of 0 also ends the
                                // loop.
                                if (read <= 0) {
                                    break;
                                }
                                gZIPOutputStream.write(buffer, 0, read);
                            }
                            // finish writes the remaining compressed data and the gzip trailer;
                            // taking the bytes before it would give an incomplete archive.
                            gZIPOutputStream.finish();
                            gzipped = byteArrayOutputStream.toByteArray();
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    byteArrayOutputStream.close();
                } catch (Throwable th5) {
                    try {
                        stream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
                stream.close();
            } catch (IOException unused) {
                gzipped = null;
            }
        }
        if (gzipped != null) {
            file = CrashlyticsReport.FilesPayload.File.builder().setContents(gzipped).setFilename(this.fileName).build();
        }
        return file;
    }

    /**
     * Returns null unless the path exists and is a regular file. A FileNotFoundException while
     * opening, such as on a denied permission or a deletion after the check, also gives null. The
     * caller must close the returned stream, as getFile does.
     */
    @Override // unnamed.ReportFileSource
    public final InputStream getStream() {
        File file = this.file;
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
