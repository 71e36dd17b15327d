/*
 * Gson model for one app entry: @SerializedName maps the JSON keys such as image_url and
 * package_name onto these fields, and @Expose marks them for a Gson built to include only exposed
 * fields. Fields are boxed types, so a key missing from the JSON leaves its field null; getStatus
 * can then return null and must not be unboxed unchecked.
 */
package com.evvavo.asana.yogaposes.meditation.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreAppEntity {
  @SerializedName("image_url")
  @Expose
  private String imageUrl;
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("id")
  @Expose
  private Integer id;
  @SerializedName("status")
  @Expose
  private Boolean status;
  @SerializedName("package_name")
  @Expose
  private String packageName;

  public Integer getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getPackageName() {
    return packageName;
  }

  public Boolean getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  public void setId(Integer vId) {
    id = vId;
  }

  public void setImageUrl(String vImageUrl) {
    imageUrl = vImageUrl;
  }

  public void setPackageName(String vPackageName) {
    packageName = vPackageName;
  }

  public void setStatus(Boolean vStatus) {
    status = vStatus;
  }

  public void setType(String vType) {
    type = vType;
  }
}
