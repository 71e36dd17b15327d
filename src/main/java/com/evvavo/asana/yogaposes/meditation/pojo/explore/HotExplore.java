/*
 * Gson model for one hot_workout item of the explore feed, made of an image string, a type string
 * and a program_id. The id is a boxed Integer, so a missing key yields null rather than 0, and
 * unboxing that null into an int would throw.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotExplore {

    @SerializedName("imageIntro")
    @Expose
    private String imageIntro;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("program_id")
    @Expose
    private Integer programId;

    public String getImageIntro() {
        return imageIntro;
    }

    public Integer getProgramId() {
        return programId;
    }

    public String getType() {
        return type;
    }

    public void setImageIntro(String imageIntro) {
        this.imageIntro = imageIntro;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
