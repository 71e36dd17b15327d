/*
 * Wraps AesCipher with a stored key and IV.
 */
package com.evvavo.asana.yogaposes.meditation.util;

public class AesDecryptor {
    private String value = null;
    private String key = null;
    private String iv = null;
    private AesCipher cipher;

    public AesDecryptor() {
        try {
            this.cipher = new AesCipher();
        } catch (Exception e) {
        }
    }

    /**
     * Set the key and IV first. A null key or IV, a cipher that failed to build, or any decryption
     * error is caught here and yields an empty string.
     */
    public String decrypt(String text) {
        String out = "";
        try {
            out = this.cipher.decrypt(text, this.key, this.iv);
        } catch (Exception e) {
        }
        return out;
    }

    public void setIv(String value) {
        this.iv = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setKeyAndIv(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }
}
