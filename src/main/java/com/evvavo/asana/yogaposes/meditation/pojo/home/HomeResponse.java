/*
 * Gson model of the home payload holding two strings read from image_sale_purchase and
 * audio_background; each is null when the JSON lacks its key, and the class has no other state or
 * logic.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponse {

    @SerializedName("image_sale_purchase")
    @Expose
    private String imageSalePurchase;
    @SerializedName("audio_background")
    @Expose
    private String audioBackground;

    public String getAudioBackground() {
        return audioBackground;
    }

    public String getImageSalePurchase() {
        return imageSalePurchase;

    }

    public void setAudioBackground(String audioBackground) {
        this.audioBackground = audioBackground;
    }

    public void setImageSalePurchase(String imageSalePurchase) {
        this.imageSalePurchase = imageSalePurchase;
    }
}
