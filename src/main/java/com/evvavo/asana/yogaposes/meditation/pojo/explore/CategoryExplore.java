/*
 * Holds one category entry of an explore feed as Gson reads it: a name, the num_pre_show count and
 * a list of integers from programs. A key that is absent from the JSON leaves its field null, and
 * getPrograms hands back the stored list itself rather than a copy.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryExplore {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("num_pre_show")
    @Expose
    private Integer numPreShow;
    @SerializedName("programs")
    @Expose
    private List<Integer> programs = null;

    public String getName() {
        return name;
    }

    public Integer getNumPreShow() {
        return numPreShow;
    }

    public List<Integer> getPrograms() {
        return programs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumPreShow(Integer numPreShow) {
        this.numPreShow = numPreShow;
    }

    public void setPrograms(List<Integer> programs) {
        this.programs = programs;
    }
}
