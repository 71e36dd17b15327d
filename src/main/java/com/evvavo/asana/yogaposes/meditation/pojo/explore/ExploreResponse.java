/*
 * Top-level model of the explore feed, which Gson fills from three keys: a list of HotExplore
 * items, one RecommendedExplore block and a list of CategoryExplore entries. Each part stays null
 * when its key is missing, so callers must check it before iterating or reading from it.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreResponse {

    @SerializedName("hot_workout")
    @Expose
    private List<HotExplore> mHotExplore = null;
    /**
     * The JSON key is matched exactly as spelled here, so changing the spelling would stop this
     * field from binding.
     */
    @SerializedName("recomended")
    @Expose
    private RecommendedExplore recomended;
    @SerializedName("category")
    @Expose
    private List<CategoryExplore> category = null;

    public List<CategoryExplore> getCategory() {
        return category;
    }

    public List<HotExplore> getHotExplore() {
        return mHotExplore;
    }

    public RecommendedExplore getRecomended() {
        return recomended;
    }

    public void setCategory(List<CategoryExplore> category) {
        this.category = category;
    }

    public void setHotExplore(List<HotExplore> mHotExplore) {
        this.mHotExplore = mHotExplore;
    }

    public void setRecomended(RecommendedExplore recomended) {
        this.recomended = recomended;
    }
}
