/*
 * Gson target for the update_version section of the start-up payload, exposed through getters and
 * setters.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.updateversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateVersionResponse {

    /**
     * A missing key leaves the primitives at 0 and false, so an absent section reads as version 0
     * with no forced update and no dialog; a non-integral or out-of-range version makes Gson
     * throw.
     */
    @SerializedName("current_version")
    @Expose
    private int currentVersion;
    @SerializedName("force_update")
    @Expose
    private boolean forceUpdate;
    @SerializedName("show_dialog")
    @Expose
    private boolean showDialog;
    @SerializedName("update_content")
    @Expose
    private String updateContent;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

}
