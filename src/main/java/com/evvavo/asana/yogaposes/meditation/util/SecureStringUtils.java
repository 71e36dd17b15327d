/*
 * Decodes the input from Base64 and reads those bytes as UTF-8 text, which is itself Base64
 * ciphertext. It then decrypts that text through AesDecryptor with the key and vector from
 * StaticLibrary. Any failure yields an empty string.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.util.Base64;

import com.evvavo.asana.yogaposes.meditation.controller.StaticLibrary;

public class SecureStringUtils {
  public static String decryptString(String vString) {
    String result = "";
    try {
      byte[] dataSecure = Base64.decode(vString, Base64.DEFAULT);
      String finalString = new String(dataSecure, "UTF-8");
      AesDecryptor decryptor = new AesDecryptor();
      decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());
      result = decryptor.decrypt(finalString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
