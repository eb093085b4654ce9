/*
 * A small local NTP server for running the app and its tests on this machine without the internet:
 * it listens on UDP 127.0.0.1 only and answers each SNTP client request (a 48-byte packet, mode 3)
 * with a server response (mode 4, stratum 1) whose receive and transmit timestamps are its clock
 * (the local clock plus a chosen offset) and whose originate timestamp is the request's transmit
 * timestamp. The clock settings' TimeProvider syncs with it when built with its port.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubNtpServer <port> [offsetMillis]
 * In tests: new StubNtpServer(offsetMillis).start(0), then getPort(), getRequests(), and stop().
 */
package com.zalveria.stub;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class StubNtpServer {
    private static final long SECONDS_1900_TO_1970 = 2_208_988_800L;

    private final long offsetMillis;
    private final AtomicInteger requests = new AtomicInteger();
    private DatagramSocket socket;
    private Thread thread;

    public StubNtpServer(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    public static void main(String[] args) throws Exception {
        StubNtpServer s = new StubNtpServer(args.length > 1 ? Long.parseLong(args[1]) : 0);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubNtpServer on udp://127.0.0.1:" + s.getPort());
    }

    public synchronized void start(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        DatagramSocket s = socket;
        thread = new Thread(() -> serve(s), "StubNtpServer");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The number of client requests answered. */
    public int getRequests() {
        return requests.get();
    }

    public synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    private void serve(DatagramSocket s) {
        byte[] in = new byte[512];
        while (!s.isClosed()) {
            DatagramPacket request = new DatagramPacket(in, in.length);
            try {
                s.receive(request);
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                continue;
            }
            long received = System.currentTimeMillis() + offsetMillis;
            if (request.getLength() < 48 || (in[0] & 0x7) != 3) continue;
            byte[] out = new byte[48];
            out[0] = (byte) ((in[0] & 0x38) | 4); // LI 0, the client's version, mode 4 (server)
            out[1] = 1; // stratum 1
            out[2] = in[2]; // poll
            out[3] = (byte) -20; // precision ~1 us
            out[12] = 'L'; out[13] = 'O'; out[14] = 'C'; out[15] = 'L'; // reference id
            writeTimestamp(out, 16, received); // reference
            System.arraycopy(in, 40, out, 24, 8); // originate = the client's transmit
            writeTimestamp(out, 32, received); // receive
            writeTimestamp(out, 40, System.currentTimeMillis() + offsetMillis); // transmit
            try {
                s.send(new DatagramPacket(out, out.length, request.getSocketAddress()));
                requests.incrementAndGet();
            } catch (IOException ignored) {
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int at, long millis) {
        long seconds = millis / 1000 + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000) * 0x1_0000_0000L / 1000;
        ByteBuffer.wrap(buffer, at, 8).putInt((int) seconds).putInt((int) fraction);
    }
}
