/*
 * Stores the clock auto-sync flag and the NTP server in the default shared preferences, and
 * measures the local clock's offset from that server with one SNTP exchange over UDP. sync posts
 * Loading, runs requestOffset on the io scheduler, then stores the offset under pref_clock_offset
 * and posts the corrected time, or posts Failure for any exception. The companion's helpers
 * convert between Unix milliseconds and 64-bit NTP timestamps at fixed packet offsets. The running
 * disposable keeps a second request from starting while one is in flight.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

/**
 * The clock settings' time source: the auto-sync flag and the NTP server, kept in the app's
 * preferences under the clock settings screen's keys, and a sync against that server (SNTP, RFC
 * 4330). [status] is the state of the last sync: None (none yet), Loading (running), Success (its
 * data the synced time, ms since the epoch) or Failure.
 */
class TimeProvider(context: Context, private val ntpPort: Int = NTP_PORT) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val syncOnKey = context.getString(R.string.pref_clock_sync_on)
    private val serverKey = context.getString(R.string.pref_clock_server)

    /**
     * BehaviorSubject replays the latest status to each new subscriber, starting at None; hide
     * exposes it without the subject's onNext.
     */
    private val statusSubject = BehaviorSubject.createDefault<Resource<Long>>(None)
    val status: Observable<Resource<Long>> = statusSubject.hide()

    @Volatile private var running: Disposable? = null

    fun isAutoSyncEnabled(): Boolean = prefs.getBoolean(syncOnKey, false)

    fun setAutoSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(syncOnKey, enabled).apply()
    }

    /**
     * A key that is unset or holds null falls back to DEFAULT_SERVER.
     */
    fun getNtpServer(): String = prefs.getString(serverKey, null) ?: DEFAULT_SERVER

    fun setNtpServer(server: String) {
        prefs.edit().putString(serverKey, server).apply()
    }

    /** Starts a sync with the stored server unless one is running. */
    @Synchronized
    fun sync() {
        // With no sync yet, running is null and the check passes. Together with @Synchronized, it
        // stops a call made during a request from starting a parallel one.
        if (running?.isDisposed == false) return
        statusSubject.onNext(Loading())
        val server = getNtpServer()
        // There is no observeOn, so the preference write and both status pushes run on the io
        // thread.
        running = Single.fromCallable { requestOffset(server) }
            .subscribeOn(Schedulers.io())
            .subscribe({ offset ->
                prefs.edit().putLong(OFFSET_KEY, offset).apply()
                // Success carries the corrected time at the moment of the result, not the offset;
                // only the offset is stored.
                statusSubject.onNext(Success(System.currentTimeMillis() + offset))
            }, { error -> statusSubject.onNext(Failure(error)) })
    }

    /** One SNTP request/response with [server]; the clock's offset from the local clock, in ms. */
    private fun requestOffset(server: String): Long {
        // use closes the socket on every exit. The timeout makes receive throw after 5 s, which
        // ends as Failure.
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val request = ByteArray(PACKET_SIZE)
            request[0] = 0x1B // LI 0, version 3, mode 3 (client)
            val t1 = System.currentTimeMillis()
            writeTimestamp(request, TRANSMIT_AT, t1)
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(server), ntpPort))
            val response = ByteArray(PACKET_SIZE)
            val packet = DatagramPacket(response, response.size)
            socket.receive(packet)
            val t4 = System.currentTimeMillis()
            if (packet.length < PACKET_SIZE) throw IOException("short NTP response")
            // Mode is the low three bits of the first byte; 4 is a server reply and 5 a broadcast.
            val mode = response[0].toInt() and 0x7
            val stratum = response[1].toInt() and 0xff
            if (mode != 4 && mode != 5) throw IOException("not an NTP server response (mode $mode)")
            if (stratum == 0 || stratum > 15) throw IOException("unsynchronized NTP server (stratum $stratum)")
            // A server copies the client's transmit timestamp into originate, so a mismatch means
            // the packet answers some other request.
            if (!request.copyOfRange(TRANSMIT_AT, TRANSMIT_AT + 8).contentEquals(response.copyOfRange(ORIGINATE_AT, ORIGINATE_AT + 8))) {
                throw IOException("NTP response to another request")
            }
            val t2 = readTimestamp(response, RECEIVE_AT)
            val t3 = readTimestamp(response, TRANSMIT_AT)
            // Example: t1 1000, t2 1500, t3 1510, t4 1010 gives (500 + 500) / 2 = 500, the server
            // 500 ms ahead. Network delay cancels when it is split evenly both ways.
            return ((t2 - t1) + (t3 - t4)) / 2
        }
    }

    companion object {
        const val NTP_PORT = 123
        const val DEFAULT_SERVER = "pool.ntp.org"
        private const val OFFSET_KEY = "pref_clock_offset"
        private const val TIMEOUT_MS = 5_000
        /**
         * Positions in the 48-byte packet of the 8-byte originate, receive and transmit
         * timestamps. Each is 32 bits of seconds, then 32 bits of binary fraction.
         */
        private const val PACKET_SIZE = 48
        private const val ORIGINATE_AT = 24
        private const val RECEIVE_AT = 32
        private const val TRANSMIT_AT = 40
        /** Seconds from 1900-01-01 (NTP's era 0) to 1970-01-01. */
        private const val SECONDS_1900_TO_1970 = 2_208_988_800L

        private fun writeTimestamp(buffer: ByteArray, at: Int, millis: Long) {
            val seconds = millis / 1000 + SECONDS_1900_TO_1970
            // For example, 500 ms gives 500 × 2^32 / 1000 = 2^31. toInt keeps the same 32 bits
            // even where the Int reads negative.
            val fraction = (millis % 1000) * 0x1_0000_0000L / 1000
            ByteBuffer.wrap(buffer, at, 8).putInt(seconds.toInt()).putInt(fraction.toInt())
        }

        private fun readTimestamp(buffer: ByteArray, at: Int): Long {
            val b = ByteBuffer.wrap(buffer, at, 8)
            // Masking reads both halves unsigned, so seconds at or past 2^31, as present-day
            // values are, stay positive before the 1970 shift.
            val seconds = b.int.toLong() and 0xffffffffL
            val fraction = b.int.toLong() and 0xffffffffL
            // A fraction of 2^31 turns back into 500 ms. Truncating division can lose under one
            // ms.
            return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x1_0000_0000L
        }
    }
}
