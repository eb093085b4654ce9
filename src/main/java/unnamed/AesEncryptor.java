/*
 * Encrypts bytes with AES/CBC/PKCS5Padding under the key pair's encryption key and authenticates
 * the result with HMAC-SHA256 under its separate MAC key. Every call draws a fresh 16-byte IV, and
 * the returned object keeps ciphertext, IV and MAC apart. A one-time setup guarded by an
 * AtomicBoolean runs before any cipher is requested.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryptor {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static EncryptedData encrypt(byte[] data, KeyPair keyPair) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Runs first so that CryptoInit's static setup has finished before Cipher or Mac instances
        // are obtained.
        ensureInitialized();

        // Генерация случайного Initialization Vector (IV)
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);

        // Шифрование данных
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyPair.encryptionKey, new IvParameterSpec(iv));
        byte[] ivBytes = cipher.getIV();
        byte[] encryptedData = cipher.doFinal(data);

        // Объединение IV с зашифрованными данными перед вычислением HMAC
        byte[] combinedData = new byte[ivBytes.length + encryptedData.length];
        System.arraycopy(ivBytes, 0, combinedData, 0, ivBytes.length);
        System.arraycopy(encryptedData, 0, combinedData, ivBytes.length, encryptedData.length);

        // Вычисление HMAC
        SecretKeySpec macKey = keyPair.macKey;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(macKey);
        // Padding adds 1 to 16 bytes, so 20 input bytes give 32 ciphertext bytes and the MAC is
        // taken over 16 + 32 = 48 bytes; a verifier must rebuild the same IV-then-ciphertext
        // order.
        byte[] hmac = mac.doFinal(combinedData);

        return new EncryptedData(encryptedData, ivBytes, hmac);
    }

    public static void ensureInitialized() {
        if (!initialized.get()) {
            synchronized (CryptoInit.class) {
                // Checked again under the lock so two threads that both read false do not both run
                // the setup; later callers skip the lock after the unsynchronized read sees true.
                if (!initialized.get()) {
                    // Reading the field triggers CryptoInit's static initialization
                    int result = CryptoInit.loaded;
                    initialized.set(true);
                }
            }
        }
    }
}
