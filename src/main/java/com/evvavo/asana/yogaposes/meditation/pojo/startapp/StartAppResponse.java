/*
 * Gson target for the start-up payload, which bundles several app sections. Each field takes the
 * JSON key in its @SerializedName, and Gson builds nested objects and lists from their own
 * classes. Plain getters and setters hand the parsed sections to callers.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.startapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvavo.asana.yogaposes.meditation.entity.LanguageAPIEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.ExploreResponse;
import com.evvavo.asana.yogaposes.meditation.pojo.focus.FocusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.home.HomeResponse;
import com.evvavo.asana.yogaposes.meditation.pojo.premium.PremiumResponse;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.updateversion.UpdateVersionResponse;

import java.util.List;

public class StartAppResponse {

    @SerializedName("explore")
    @Expose
    private ExploreResponse explore;
    /**
     * The list fields start null, and Gson leaves them null when their key is absent or JSON null,
     * so callers must check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("focus")
    @Expose
    private List<FocusEntity> focus = null;
    @SerializedName("home")
    @Expose
    private HomeResponse home;

    /**
     * Gson matches this field on "premium" from the annotation, so renaming the field does not
     * change the JSON it reads.
     */
    @SerializedName("premium")
    @Expose
    private PremiumResponse mPremiumResponse;

    @SerializedName("program_list")
    @Expose
    private List<ProgramEntity> programList = null;
    @SerializedName("support_language")
    @Expose
    private List<LanguageAPIEntity> supportLanguage = null;
    @SerializedName("update_version")
    private UpdateVersionResponse updateVersion;

    public ExploreResponse getExplore() {
        return explore;
    }

    public void setExplore(ExploreResponse explore) {
        this.explore = explore;
    }

    /**
     * Returns the list stored under the "focus" key, the same one setFocus replaces.
     */
    public List<FocusEntity> getFocusResponse() {
        return focus;
    }

    public void setFocus(List<FocusEntity> focus) {
        this.focus = focus;
    }

    public HomeResponse getHome() {
        return home;
    }

    public void setHome(HomeResponse home) {
        this.home = home;
    }

    public PremiumResponse getPremiumResponse() {
        return mPremiumResponse;
    }

    public void setPremiumResponse(PremiumResponse premiumResponse) {
        this.mPremiumResponse = premiumResponse;
    }

    public List<ProgramEntity> getProgramList() {
        return programList;
    }

    public void setProgramList(List<ProgramEntity> programList) {
        this.programList = programList;
    }

    public List<LanguageAPIEntity> getSupportLanguage() {
        return supportLanguage;
    }

    public void setSupportLanguage(List<LanguageAPIEntity> supportLanguage) {
        this.supportLanguage = supportLanguage;
    }

    public UpdateVersionResponse getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(UpdateVersionResponse updateVersion) {
        this.updateVersion = updateVersion;
    }

}
