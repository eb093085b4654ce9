/*
 * Compresses a string as UTF-8 with GZIP and returns the bytes as one Base64 line.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

object Gzip {
    @Throws(IOException::class)
    fun convertForSending(stringToConvert: String): String {
        val bos = ByteArrayOutputStream(stringToConvert.length)
        GZIPOutputStream(bos).use { gzipOutputStream ->
            gzipOutputStream.write(stringToConvert.toByteArray(Charsets.UTF_8))
        }
        // This is read only after use has closed the GZIP stream, because closing writes the GZIP
        // trailer.
        val result = android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.NO_WRAP)
        bos.close()
        return result
    }
}
