/*
 * Mirrors the start-up payload's keys, plus an extra "id" key, as plain strings instead of parsed
 * objects; Gson fills the fields, and getters and setters pass them on.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.startapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills a String field from a JSON string, number or boolean, but a value sent as an object
 * or array makes parsing throw, so this class fits only a payload whose sections are scalar.
 */
public class StartAppString {

    @SerializedName("explore")
    @Expose
    private String explore;
    @SerializedName("focus")
    @Expose
    private String focus;
    @SerializedName("home")
    @Expose
    private String home;
    @SerializedName("premium")
    @Expose
    private String premium;
    /**
     * No getter or setter touches id, so only Gson reflection reads or writes it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("program_list")
    @Expose
    private String programList;
    @SerializedName("support_language")
    @Expose
    private String supportLanguage;
    @SerializedName("update_version")
    @Expose
    private String updateVersion;

    public String getExplore() {
        return explore;
    }

    public void setExplore(String explore) {
        this.explore = explore;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getProgramList() {
        return programList;
    }

    public void setProgramList(String programList) {
        this.programList = programList;
    }

    public String getSupportLanguage() {
        return supportLanguage;
    }

    public void setSupportLanguage(String supportLanguage) {
        this.supportLanguage = supportLanguage;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

}
