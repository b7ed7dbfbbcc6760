/*
 * Encrypts a string as Triple-DES in CBC mode with PKCS5 padding and returns Base64 text, and
 * decrypts such text back to a string. Both directions build a fresh Cipher from the fixed key and
 * IV, so the two always match.
 */
package com.valbenex.Base;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple-DES (CBC, PKCS5 padding) with Base64 text, used to keep the object-store settings of the
 * login answer in the preferences.
 */
public class DES3 {
    /** 24-byte key and 8-byte IV. */
    private static final String SECRET_KEY = "valbenex-oss-settings-k1";
    private static final String IV = "vbx3des1";
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    public static String encode(String plainText) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        // Text that is not valid Base64, or that was not made by encode, throws here: Base64
        // rejects malformed text and the cipher rejects a bad final block.
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key and throws InvalidKeyException if
        // there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
