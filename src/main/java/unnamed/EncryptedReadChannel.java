package unnamed;

import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.subtle.RewindableReadableByteChannel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;

/**
 * A {@link ReadableByteChannel} which decrypts another channel with one of a queue of
 * {@link StreamingAead} primitives. The primitive that can open the ciphertext is selected by
 * trying them one by one, rewinding the underlying channel between attempts.
 */
public final class EncryptedReadChannel implements ReadableByteChannel {
  public ReadableByteChannel decryptedChannel;
  public ReadableByteChannel activeChannel;
  public ArrayDeque aeadQueue;
  public byte[] associatedData;
  public RewindableReadableByteChannel rewindableChannel;

  @Override
  public synchronized boolean isOpen() {
    return rewindableChannel.isOpen();
  }

  @Override
  public synchronized void close() throws IOException {
    rewindableChannel.close();
  }

  /** Finds the next available decrypting channel. */
  public synchronized ReadableByteChannel nextDecryptingChannel() throws IOException {
    // Each primitive is tried at most once, because it leaves the queue whether or not it opens
    // the stream.
    while (!aeadQueue.isEmpty()) {
      StreamingAead nextAead = (StreamingAead) aeadQueue.removeFirst();
      try {
        return nextAead.newDecryptingChannel(rewindableChannel, associatedData);
      } catch (GeneralSecurityException e) {
        // Let's try again.
      }
      // Rewind so the next primitive reads the ciphertext from the start of the stream.
      rewindableChannel.rewind();
    }
    throw new IOException("No matching key found for the ciphertext in the stream.");
  }

  @Override
  public synchronized int read(ByteBuffer dst) throws IOException {
    // An empty buffer returns early, so no primitive is chosen or thrown away.
    if (dst.remaining() == 0) {
      return 0;
    }

    // After one successful read the primitive is fixed, and reads go straight to it.
    if (decryptedChannel != null) {
      return decryptedChannel.read(dst);
    }

    if (activeChannel == null) {
      activeChannel = nextDecryptingChannel();
    }

    while (true) {
      try {
        int read = activeChannel.read(dst);
        // A zero-byte read proves nothing about the key, so the candidate is kept for the next
        // call.
        if (read == 0) {
          return 0;
        }
        // Successfully read.
        decryptedChannel = activeChannel;
        activeChannel = null;
        // After real plaintext has been returned, the stream can no longer be replayed for another
        // key.
        this.rewindableChannel.disableRewinding();
        return read;
      } catch (IOException e) {
        // Let's try another channel.
      }
      // A read failure means this key does not fit. Rewind and try the next one; an empty queue
      // throws IOException.
      rewindableChannel.rewind();
      activeChannel = nextDecryptingChannel();
    }
  }
}
