/*
 * Mutable holder for a single PairingInterface reference, null until assigned.
 */
package unnamed;

import com.valtatix.android.pairing.client.PairingInterface;

public final class PairingHolder {
    public PairingInterface pairingInterface;
}
