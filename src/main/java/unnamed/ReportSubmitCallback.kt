/*
 * Deletes the stored file of every submitted crash report once the server response carries no
 * error and its JSON body has success set to true; any other outcome leaves the reports stored.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

public class ReportSubmitCallback(public val reports: List<CrashReportEntry>, public val `type`: Int) :
        com.facebook.l {
    public override fun a(response: com.facebook.s) {
        // Variant 0 runs under the crash tracker of the report uploader.
        if (`type` == 0) {
            // If this class is already marked as crashed, the response is ignored; a throwable
            // raised while handling it is recorded rather than rethrown.
            if (!CrashTracker.isCrashed(ReportUploader::class.java)) {
                try {
                    handleResponse(response)
                } catch (t: Throwable) {
                    CrashTracker.recordCrash(ReportUploader::class.java, t)
                }
            }

            return
        }

        handleResponse(response)
    }

    private fun handleResponse(response: com.facebook.s) {
        try {
            if (response.c != null) {
                return
            }

            val json: JSONObject? = response.d
            // A JSON body without a boolean success key raises JSONException, which is caught
            // below, so the reports stay stored.
            if (json == null || !json.getBoolean("success")) {
                return
            }

            for (report in reports) {
                CrashReportStore.delete(report.filename)
            }
        } catch (ignored: JSONException) {
        }
    }
}
