/*
 * Serves several unrelated roles from one int field, keyLength, which each role reads in its own
 * way. For HPKE it is an AES-GCM key size in bytes: encrypt and decrypt check it against the key,
 * and getAeadId maps it to an AEAD id. For an ImageView it is the cross-fade time in milliseconds,
 * copy writes it into a ParameterSpecImpl, and parseFloat uses it as its scan cursor and
 * overwrites it. The constructor used decides what keyLength first holds.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.crypto.tink.aead.internal.InsecureNonceAesGcmJce;
import com.google.crypto.tink.hybrid.internal.HpkeUtil;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmKeyParameters implements Transition2, ItemPredicate, CopyableParameters {
    /**
     * Holds 10^n at index n for n from 0 to 38, the largest power of ten below the float maximum
     * of about 3.4e38; parseFloat never indexes past 38.
     */
    public static final float[] powersOfTen = {1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1.0E6f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
    public static final float[] inversePowersOfTen = {1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    /**
     * Set by each constructor; among the shown methods only getKeyLength switches on it, and that
     * switch has just a default branch.
     */
    public final int kind;
    /**
     * Key size, transition time, copied value or parse cursor depending on the caller; not final
     * because parseFloat moves it while scanning.
     */
    public int keyLength;

    public AesGcmKeyParameters(int keyLength, int kind) {
        this.kind = kind;
        this.keyLength = keyLength;
    }

    public final int getKeyLength() {
        switch (this.kind) {
            default:
                return this.keyLength;
        }
    }

    /**
     * Accepts only 16 or 32, the byte lengths of AES-128 and AES-256 keys; any other value throws
     * InvalidAlgorithmParameterException naming the length.
     */
    public AesGcmKeyParameters(int i) throws InvalidAlgorithmParameterException {
        this.kind = 1;
        if (i == 16 || i == 32) {
            this.keyLength = i;
            return;
        }
        throw new InvalidAlgorithmParameterException(MoshiAdapters.concat(i, "Unsupported key length: "));
    }

    @Override
    public final boolean test(Object obj, ImageViewAnimatableTarget target) {
        Drawable drawable = (Drawable) obj;
        View view = target.view;
        Drawable current = ((ImageView) view).getDrawable();
        if (current == null) {
            current = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{current, drawable});
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(this.keyLength);
        ((ImageView) view).setImageDrawable(transitionDrawable);
        return true;
    }

    // Parses a number from str between start and end; keyLength is left at the first index not consumed.
    public final float parseFloat(int start, int end, String str) {
        // The cursor starts at start, so an empty range returns NaN with keyLength equal to start.
        this.keyLength = start;
        if (start >= end) {
            return Float.NaN;
        }
        boolean negative;
        char first = str.charAt(start);
        if (first == '+') {
            negative = false;
            this.keyLength++;
        } else if (first == '-') {
            negative = true;
            this.keyLength++;
        } else {
            negative = false;
        }
        int digitsStart = this.keyLength;
        long mantissa = 0L;
        int digitCount = 0;
        int exponent = 0;
        int leadingZeros = 0;
        boolean hasPoint = false;
        int pointPosition = 0;
        while (this.keyLength < end) {
            char ch = str.charAt(this.keyLength);
            // Zeros are not multiplied in when seen: before the first nonzero digit they count as
            // leadingZeros, after it they wait in exponent. For "1200" the loop ends with mantissa
            // 12, digitCount 2 and exponent 2, giving 12 * 100.
            if (ch == '0') {
                if (digitCount == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= '1' && ch <= '9') {
                digitCount += exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, the largest mantissa that can
                    // take another digit without overflowing; more significant digits give NaN
                    // instead of a rounded value.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = mantissa * 10L + (ch - '0');
                digitCount++;
                // At that bound a digit of 8 or 9 still overflows and wraps negative, which this
                // check catches.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                if (ch != '.' || hasPoint) {
                    break;
                }
                pointPosition = this.keyLength - digitsStart;
                hasPoint = true;
            }
            this.keyLength++;
        }
        // A point must be followed by at least one consumed character, so "5." and "." return NaN.
        if (hasPoint && this.keyLength == digitsStart + pointPosition + 1) {
            return Float.NaN;
        }
        // With no nonzero digit the text is zero only if a zero was read: "0" and "0.00" return 0,
        // while "-" or "+e5" return NaN.
        if (digitCount == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digitCount = 1;
        }
        // With a point the exponent is recomputed from its place, dropping zeros that waited after
        // the last nonzero digit. For "0.05": pointPosition 1, leadingZeros 2, digitCount 1, so
        // exponent is -2 and the result is 5 * 0.01.
        if (hasPoint) {
            exponent = pointPosition - leadingZeros - digitCount;
        }
        // An exponent needs an optional sign and at least one digit; "2em" returns 2 with the
        // cursor left on the 'e', while "2e" and "2e+" return NaN.
        if (this.keyLength < end) {
            char marker = str.charAt(this.keyLength);
            if (marker == 'E' || marker == 'e') {
                int position = this.keyLength + 1;
                this.keyLength = position;
                if (position == end) {
                    return Float.NaN;
                }
                char sign = str.charAt(position);
                boolean exponentNegative;
                boolean noExponent;
                if (sign == '+') {
                    exponentNegative = false;
                    this.keyLength++;
                    noExponent = false;
                } else if (sign == '-') {
                    exponentNegative = true;
                    this.keyLength++;
                    noExponent = false;
                } else {
                    switch (sign) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            exponentNegative = false;
                            noExponent = false;
                            break;
                        default:
                            // not an exponent: step back onto the 'e'
                            this.keyLength--;
                            noExponent = true;
                            exponentNegative = false;
                            break;
                    }
                }
                if (!noExponent) {
                    int exponentStart = this.keyLength;
                    int exponentValue = 0;
                    while (this.keyLength < end) {
                        char digit = str.charAt(this.keyLength);
                        if (digit < '0' || digit > '9') {
                            break;
                        }
                        // (Integer.MAX_VALUE - 9) / 10 is the largest value that can take one more
                        // digit without passing Integer.MAX_VALUE; longer exponents give NaN.
                        if (exponentValue > (Integer.MAX_VALUE - 9) / 10) {
                            return Float.NaN;
                        }
                        exponentValue = exponentValue * 10 + (digit - '0');
                        this.keyLength++;
                    }
                    if (this.keyLength == exponentStart) {
                        return Float.NaN;
                    }
                    if (exponentNegative) {
                        exponent -= exponentValue;
                    } else {
                        exponent += exponentValue;
                    }
                }
            }
        }
        // Outside -44..39 the result is NaN rather than infinity or zero, as for "1e40" (1 + 40 =
        // 41). Inside the range a positive exponent is at most 38, since digitCount is at least 1,
        // so powersOfTen is never overrun.
        int magnitude = digitCount + exponent;
        if (magnitude <= 39 && magnitude >= -44) {
            float f = mantissa;
            if (mantissa != 0L) {
                if (exponent > 0) {
                    f *= powersOfTen[exponent];
                } else if (exponent < 0) {
                    // Below -38 the table has no entry, so 1e-20 is applied in double until the
                    // exponent is in range, and the rest comes from the table.
                    while (exponent < -38) {
                        f = (float) (f * 1.0E-20d);
                        exponent += 20;
                    }
                    // For "1e-45", one pass of the loop leaves exponent -25, and this step
                    // multiplies by 1e-25.
                    f *= inversePowersOfTen[-exponent];
                }
            }
            return negative ? -f : f;
        }
        return Float.NaN;
    }

    @Override
    public final byte[] decrypt(byte[] key, byte[] nonce, byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // A key whose length differs from keyLength throws InvalidAlgorithmParameterException;
        // otherwise decryption uses Tink's InsecureNonceAesGcmJce with the nonce the caller
        // supplies.
        if (key.length == this.keyLength) {
            return new InsecureNonceAesGcmJce(key, false).decrypt(nonce, ciphertext, associatedData);
        }
        throw new InvalidAlgorithmParameterException("Unexpected key length: " + key.length);
    }

    @Override
    public final byte[] encrypt(byte[] key, byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        if (key.length == this.keyLength) {
            return new InsecureNonceAesGcmJce(key, false).encrypt(nonce, plaintext, associatedData);
        }
        throw new InvalidAlgorithmParameterException("Unexpected key length: " + key.length);
    }

    @Override
    public final ParameterSpec copy(ParameterSpec parameterSpec) {
        ParameterSpecImpl existing;
        if (parameterSpec instanceof ParameterSpecImpl) {
            existing = (ParameterSpecImpl) parameterSpec;
        } else {
            existing = null;
        }
        if (existing != null && existing.b == this.keyLength) {
            existing.a = 0;
            return existing;
        }
        ParameterSpecImpl result = new ParameterSpecImpl();
        result.a = 0;
        result.b = this.keyLength;
        if (existing != null) {
            result.c = existing.c;
            result.d = existing.d;
            result.e = existing.e;
            result.f = existing.f;
        }
        return result;
    }

    @Override
    public final int getKeySize() {
        return this.keyLength;
    }

    @Override
    public final byte[] getAeadId() throws GeneralSecurityException {
        // Only 16 and 32 have HPKE AEAD ids; any other length, such as one left by the other
        // constructors, throws GeneralSecurityException.
        int i = this.keyLength;
        if (i == 16) {
            return HpkeUtil.AES_128_GCM_AEAD_ID;
        }
        if (i == 32) {
            return HpkeUtil.AES_256_GCM_AEAD_ID;
        }
        throw new GeneralSecurityException("Could not determine HPKE AEAD ID");
    }

    /**
     * Only kind 3 sets keyLength, taking the next value from ExtensionRegistry.idCounter; every
     * other kind leaves it at 0.
     */
    public AesGcmKeyParameters(byte b, int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.keyLength = ExtensionRegistry.idCounter.getAndIncrement();
                return;
            default:
                return;
        }
    }
}
