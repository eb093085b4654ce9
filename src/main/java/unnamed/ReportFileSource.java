/*
 * Presents one file of a Crashlytics report three ways: as a FilesPayload.File, by its name, and
 * as an InputStream.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.InputStream;

public interface ReportFileSource {
    CrashlyticsReport.FilesPayload.File getFile();

    String getFileName();

    InputStream getStream();
}
