/*
 * Gson model of the premium payload with one list of strings from saleoff_banner, left null when
 * that key is absent.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.premium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PremiumResponse {

    @SerializedName("saleoff_banner")
    @Expose
    private List<String> saleOffBanner = null;

    public List<String> getSaleOffBanner() {
        return saleOffBanner;
    }

    public void setSaleOffBanner(List<String> saleOffBanner) {
        this.saleOffBanner = saleOffBanner;
    }
}
