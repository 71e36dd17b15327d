/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using a key and IV given as
 * strings. The one Cipher and the two byte buffers are fields, so each call writes the new key and
 * IV bytes into the same buffers before building the specs. An instance therefore holds state
 * between calls and, like any Cipher, should not be used by two threads at once.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    Cipher cipher;
    /**
     * 32 bytes makes a 256-bit AES key; process copies into this buffer rather than sizing it to
     * the given key.
     */
    byte[] key = new byte[32];
    /**
     * 16 bytes, the AES block size that CBC needs for its IV.
     */
    byte[] iv = new byte[16];

    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private String process(String text, String key, CipherMode mode, String iv) throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec;
        // Key and IV are copied into fixed-size buffers, truncated if longer
        int keyLength = key.getBytes("UTF-8").length;
        // A key of 40 UTF-8 bytes is cut to its first 32 here.
        if (key.getBytes("UTF-8").length > this.key.length) {
            keyLength = this.key.length;
        }
        int ivLength = iv.getBytes("UTF-8").length;
        if (iv.getBytes("UTF-8").length > this.iv.length) {
            ivLength = this.iv.length;
        }
        System.arraycopy(key.getBytes("UTF-8"), 0, this.key, 0, keyLength);
        System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, ivLength);
        keySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
        String out = "";
        if (mode.equals(CipherMode.ENCRYPT)) {
            // Encrypted text is NO_WRAP Base64, so it has no line breaks.
            this.cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            out = Base64.encodeToString(this.cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        }
        if (mode.equals(CipherMode.DECRYPT)) {
            this.cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // The text's bytes are Base64-decoded without line wrapping and then decrypted. The
            // plaintext bytes become a String in the platform default charset, and a wrong key or
            // IV usually ends in BadPaddingException.
            byte[] bytes = text.getBytes();
            out = new String(this.cipher.doFinal(Base64.decode(bytes, Base64.NO_WRAP)));
        }
        return out;
    }

    public String decrypt(String text, String key, String iv) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return process(text, key, CipherMode.DECRYPT, iv);
    }

    private enum CipherMode {
        ENCRYPT,
        DECRYPT
    }
}
