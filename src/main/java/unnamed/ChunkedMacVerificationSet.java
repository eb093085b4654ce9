/*
 * Runs several chunked MAC verifications side by side. update feeds the same bytes to each one.
 * verifyMac succeeds as soon as any one of them verifies.
 */
package unnamed;

import com.google.crypto.tink.mac.ChunkedMacVerification;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class ChunkedMacVerificationSet implements ChunkedMacVerification {
    public final ArrayList<ChunkedMacVerification> verifications;

    public ChunkedMacVerificationSet(ArrayList<ChunkedMacVerification> verifications) {
        this.verifications = verifications;
    }

    public void update(ByteBuffer data) throws GeneralSecurityException {
        // The duplicate shares the bytes but has its own position and mark. Each verifier can
        // therefore start from the same position without disturbing the caller's buffer.
        ByteBuffer dataCopy = data.duplicate();
        dataCopy.mark();
        for (ChunkedMacVerification c : verifications) {
            dataCopy.reset();
            c.update(dataCopy);
        }
        // Marks the caller's buffer as fully consumed, as a single verifier reading all of it
        // would.
        data.position(data.limit());
    }

    public void verifyMac() throws GeneralSecurityException {
        // Each failure is attached as suppressed to this one exception. With an empty list, it is
        // thrown immediately.
        GeneralSecurityException raised = new GeneralSecurityException("MAC verification failed for all suitable keys in keyset");
        for (ChunkedMacVerification p : verifications) {
            try {
                p.verifyMac();
                return;
            } catch (GeneralSecurityException e) {
                raised.addSuppressed(e);
            }
        }
        throw raised;
    }
}
