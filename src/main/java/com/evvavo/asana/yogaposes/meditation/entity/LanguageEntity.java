package com.evvavo.asana.yogaposes.meditation.entity;

/**
 * One row of the language picker: the name shown, the code stored, and whether it is the current
 * language.
 */
public class LanguageEntity {
  private String mLanguageName;
  private String mLanguageCode;
  private boolean mStatus;

  public LanguageEntity(String vLanguageName, String vLanguageCode, boolean vStatus) {
    this.mLanguageName = vLanguageName;
    this.mLanguageCode = vLanguageCode;
    this.mStatus = vStatus;
  }

  public String getLanguageName() {
    return mLanguageName;
  }

  public String getLanguageCode() {
    return mLanguageCode;
  }

  public boolean isStatus() {
    return mStatus;
  }
}
