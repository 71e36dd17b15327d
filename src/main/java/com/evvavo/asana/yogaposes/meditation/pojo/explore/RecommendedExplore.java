/*
 * Gson model for the recomended block of the explore feed, carrying a num_pre_show count and a
 * list of integers; it has the same two fields as CategoryExplore without the name.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedExplore {

    @SerializedName("num_pre_show")
    @Expose
    private Integer numPreShow;
    @SerializedName("programs")
    @Expose
    private List<Integer> programs = null;

    public Integer getNumPreShow() {
        return numPreShow;
    }

    public List<Integer> getPrograms() {
        return programs;
    }

    public void setNumPreShow(Integer numPreShow) {
        this.numPreShow = numPreShow;
    }

    public void setPrograms(List<Integer> programs) {
        this.programs = programs;
    }
}
