/*
 * Runs one of two static BiometricFragment callbacks with a stored error code and message, so the
 * call can be handed around as a Runnable. The kind value given at construction decides which
 * callback run() invokes.
 */
package unnamed;

import androidx.biometric.BiometricFragment;

public final class BiometricFragmentAction implements Runnable {

    public final int kind;
    public final BiometricFragment fragment;
    public final int errorCode;
    public final CharSequence errorMessage;

    /**
     * The fragment, code and message come first and the kind selector comes last. All four are
     * stored as given, with no checks.
     */
    public BiometricFragmentAction(BiometricFragment biometricfragment, int i, CharSequence charsequence, int kind)
    {
        this.kind = kind;
        fragment = biometricfragment;
        errorCode = i;
        errorMessage = charsequence;
    }

    @Override
    public final void run()
    {
        // Kind 0 calls BiometricFragment.s. Every other value, negative ones included, calls
        // BiometricFragment.w with the same three values.
        switch(this.kind)
        {
            case 0 :
            {
                final BiometricFragment biometricfragment = fragment;
                final int i = errorCode;
                final CharSequence charsequence = errorMessage;
                BiometricFragment.s(biometricfragment, i, charsequence);
                break;
            }
            default :
            {
                final BiometricFragment biometricfragment1 = fragment;
                final int j = errorCode;
                final CharSequence charsequence1 = errorMessage;
                BiometricFragment.w(biometricfragment1, j, charsequence1);
            }
        }
    }
}
