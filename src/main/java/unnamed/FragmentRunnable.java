/*
 * Lets one of two static BiometricFragment methods run as a Runnable on the held fragment: y for
 * kind 0 and i for any other kind, with the choice fixed at construction.
 */
package unnamed;

import androidx.biometric.BiometricFragment;

public final class FragmentRunnable implements Runnable {
    public final BiometricFragment fragment;
    public final int kind;

    public FragmentRunnable(BiometricFragment biometricFragment, int i) {
        this.kind = i;
        this.fragment = biometricFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BiometricFragment.y(this.fragment);
                return;
            default:
                BiometricFragment.i(this.fragment);
                return;
        }
    }
}
