package com.freshchat.consumer.sdk.util.ntp;

import android.os.SystemClock;

import com.freshchat.consumer.sdk.util.FreshLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Minimal SNTP client that queries a fixed list of public servers over UDP and keeps the offset
 * from the first server that answers.
 */
public class SntpClient {

  // NTP transmit timestamp occupies the last 64 bits of the NTP packet so its index is 40
  private static final int NTP_TRANSMIT_TIMESTAMP_INDEX = 40;

  private static final String[] NTP_SERVERS = new String[]{
      "pool.ntp.org",
      "time.google.com",
      "time.cloudflare.com",
      "time.apple.com",
      "time.windows.com"
  };

  private static final int NTP_PACKET_SIZE = 48; // bytes
  private static final int NTP_PORT = 123;
  private static final String TAG = "SntpClient";

  /**
   * Stays at Integer.MIN_VALUE until a request succeeds, so callers can tell "never fetched" apart
   * from a real offset of zero.
   */
  private long clockOffset = Integer.MIN_VALUE;

  private long correctedTime, roundTripDelay, responseElapsedRealtime;

  private boolean requestTime(String server, int timeout) {
    DatagramSocket socket = null;
    try {
      socket = new DatagramSocket();
      socket.setSoTimeout(timeout);
      InetAddress address = InetAddress.getByName(server);

      byte[] bytes = new byte[NTP_PACKET_SIZE];
      DatagramPacket request = new DatagramPacket(bytes, bytes.length, address, NTP_PORT);

      // NTP Packet
      //
      // bits  offset   description
      // 2     0.0      LI = 0   (No leap adjustment)
      // 3     0.2      VN = 3   (version 3: NTPv3)
      // 3     0.5      MODE = 3 (client mode: "NTP client")
      bytes[0] = 27;

      // The current system time
      long requestSystemTimeMsec = System.currentTimeMillis();
      // Elapsed realtime is monotonic, so the round trip is measured with it rather than with
      // wall-clock time, which may jump during the request.
      long requestSystemTickCountInMs = SystemClock.elapsedRealtime();

      // Set the most of the 8-byte broadcast timestamp in the time field
      writeTimestamp(bytes, NTP_TRANSMIT_TIMESTAMP_INDEX, requestSystemTimeMsec);

      // make request
      socket.send(request);

      // Get response into the same buffer
      DatagramPacket response = new DatagramPacket(bytes, bytes.length);
      socket.receive(response);

      // immediately record the incoming timestamp
      long responseSystemTickCountInMs = SystemClock.elapsedRealtime();
      // Round trip in milliseconds, e.g. sent at tick 1000 and received at tick 1080 gives 80.
      long responseRoundTripTime = responseSystemTickCountInMs - requestSystemTickCountInMs;

      // Response Time = original time plus response round trip time
      long responseTimeMsec = requestSystemTimeMsec + responseRoundTripTime;

      // The socket is closed here once the response is read; the finally block also closes it
      // when an exception is thrown.
      socket.close();

      // extract the three timestamps from byte offset in packet

      long originTimeMsc = readTimestamp(bytes, 24);
      // Offset 32 is the server receive timestamp (T2) and offset 24 is the origin timestamp (T1)
      // echoed back from the request.
      long requestTime = readTimestamp(bytes, 32);
      long transmitTimeMsc = readTimestamp(bytes, 40);

      // Offset = ((T2-T1) + (T3-T4)) / 2
      // Delay = (T4-T1) - (T3-T2)
      clockOffset = ((requestTime - originTimeMsc) + (transmitTimeMsc - responseTimeMsec)) / 2;
      // Store corrected current time to a class member
      correctedTime = responseTimeMsec + clockOffset;
      responseElapsedRealtime = responseSystemTickCountInMs;
      // Network delay excludes the time the server held the packet, e.g. an 80 ms round trip minus
      // 5 ms of server processing gives 75.
      roundTripDelay = responseRoundTripTime - (transmitTimeMsc - requestTime);

      return true;

    } catch (Exception e) {
      FreshLog.error(TAG, "request time failed: " + e);
      return false;
    } finally {
      if (socket != null) {
        socket.close();
      }
    }
  }

  /**
   * @return true - if one of the the servers listed in {@link SntpClient#NTP_SERVERS}
   * worked, otherwise - false
   */
  public boolean fetchTimeFromServers() {
    for (String server : NTP_SERVERS) {
      // Each server gets a 1 second receive timeout, so five unreachable servers can block the
      // calling thread for roughly 5 seconds.
      if (requestTime(server, 1 * 1000)) {
        FreshLog.debug(TAG, server + " offset: " + getClockOffset());
        return true;
      }
    }

    return false;
  }

  private long readTimestamp(byte[] buffer, int offset) {
    long seconds = readUnsignedInt(buffer, offset);
    long fraction = readUnsignedInt(buffer, offset + 4);
    // NTP counts seconds from 1900 and Unix from 1970, and 2208988800 is the gap between them. The
    // 32-bit fraction scales to milliseconds, so 0x80000000 gives 500 ms.
    return ((seconds - 2208988800L) * 1000) + ((fraction * 1000L) / 0x100000000L);
  }

  private long readUnsignedInt(byte[] buffer, int offset) {
    int s1 = buffer[offset];
    int s2 = buffer[offset + 1];
    int s3 = buffer[offset + 2];
    int s4 = buffer[offset + 3];

    //dealing with signed byte values
    s1 = ((s1 & 0x80) == 0x80) ? (s1 & 0x7F) + 0x80 : s1;
    // Java bytes are signed, so each byte is mapped back to the 0..255 range before shifting, e.g.
    // (byte) 0xF0 is -16 and becomes 240.
    s2 = ((s2 & 0x80) == 0x80) ? (s2 & 0x7F) + 0x80 : s2;
    s3 = ((s3 & 0x80) == 0x80) ? (s3 & 0x7F) + 0x80 : s3;
    s4 = ((s4 & 0x80) == 0x80) ? (s4 & 0x7F) + 0x80 : s4;

    return ((long) s1 << 24) + ((long) s2 << 16) + ((long) s3 << 8) + (long) s4;
  }

  private void writeTimestamp(byte[] buffer, int offset, long time) {
    long seconds;
    long secsSince1900;
    long fraction;

    // extract the seconds
    seconds = time / 1000;

    // UNIX->NTP conversion
    secsSince1900 = seconds + 2208988800L;

    // The seconds are placed into the first 4 bytes
    // by shifting the bits over by decreasing amounts
    // then ANDing to extracting only the lowest 8 bits.
    // An alternative would be to divide by decreasing powers of 2
    buffer[offset++] = (byte) (secsSince1900 >> 24 & 0xff);
    buffer[offset++] = (byte) (secsSince1900 >> 16 & 0xff);
    buffer[offset++] = (byte) (secsSince1900 >> 8 & 0xff);
    buffer[offset++] = (byte) (secsSince1900 & 0xff);

    // Now time is the number of milliseconds left over after
    // the seconds have been pulled off
    time -= seconds * 1000;

    // This calculation is based on the fact that
    // 1/(2^32) is approximately 2.3283064365 * (10^-10)
    fraction = time * 0x100000000L / 1000;

    // Only the highest 8 bits of each shift are kept;
    // the lowest 8 bits are filled with a random number.
    buffer[offset++] = (byte) (fraction >> 24 & 0xff);
    buffer[offset++] = (byte) (fraction >> 16 & 0xff);
    buffer[offset++] = (byte) (fraction >> 8 & 0xff);
    // The low byte of the fraction is randomised, so the transmit timestamp cannot be predicted
    // exactly.
    buffer[offset++] = (byte) (Math.random() * 255.0);
  }

  /**
   * @return offset of the server clock from the local clock, in milliseconds
   */
  public long getClockOffset() {
    return clockOffset;
  }
}
