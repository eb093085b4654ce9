/*
 * Downloads the resource at uriStr into destFile on a background thread and hands the file to
 * onSuccess on the main thread when that worked. The framework calls doInBackground, which
 * delegates to downloadFile for a Boolean or null, then passes that to onPostExecute. Each step
 * first asks CrashGuard whether this task is marked crashed and stops if so, and sends any
 * Throwable it catches to recordCrash.
 */
package unnamed

import android.os.AsyncTask
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

class FileDownloadTask(
    val uriStr: String, val destFile: File, val onSuccess: DownloadCallback
) : AsyncTask<Any, Any, Any>() {
    /**
     * Returns true once the body is written and false when an Exception occurs while connecting,
     * reading or writing. It returns null when the task is marked crashed or when a non-Exception
     * Throwable, such as an Error, escapes.
     */
    fun downloadFile(vararg args: String): Boolean? {
        if (CrashGuard.isCrashed(this)) {
            return null
        }
        return try {
            var isOK = false
            try {
                val fileUrl: URL = URL(this.uriStr)
                val conn: URLConnection = fileUrl.openConnection()
                val length: Int = conn.getContentLength()
                // The whole body is read into one buffer, sized by the reported content length when
                // known, before the file is opened.
                val buffer = DataInputStream(fileUrl.openStream()).use { dis ->
                    if (length >= 0) ByteArray(length).also { dis.readFully(it) } else dis.readBytes()
                }
                DataOutputStream(FileOutputStream(this.destFile)).use { fos ->
                    fos.write(buffer)
                    fos.flush()
                }
                isOK = true
            } catch (e: Exception) {
                // A failed download is reported as false
            }
            isOK
        } catch (e: Throwable) {
            CrashGuard.recordCrash(this, e)
            null
        }
    }

    override fun doInBackground(vararg params: Any): Any? {
        if (CrashGuard.isCrashed(this)) {
            return null
        }
        return try {
            this.downloadFile(*params.map { it.toString() }.toTypedArray())
        } catch (e: Throwable) {
            CrashGuard.recordCrash(this, e)
            null
        }
    }

    override fun onPostExecute(result: Any?) {
        if (!CrashGuard.isCrashed(this)) {
            try {
                // A null result from doInBackground fails this cast, so it goes to recordCrash
                // instead of calling onSuccess.
                val isOK = result as Boolean

                if (!CrashGuard.isCrashed(this) && isOK) {
                    try {
                        this.onSuccess.onDownloaded(this.destFile)
                    } catch (e: Throwable) {
                        CrashGuard.recordCrash(this, e)
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.recordCrash(this, e)
            }
        }
    }
}
