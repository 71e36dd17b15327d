/*
 * Gson model of a focus entry with a name, cover and pose image strings, a rating, a list of
 * integers from programs, a list of strings from property and a property_color string. Every field
 * is an object type, so each one stays null when its key is missing. The getters return the stored
 * lists themselves, so a change made through them shows in this entity.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.focus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FocusEntity {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("property_color")
    @Expose
    private String propertyColor;
    @SerializedName("image_cover")
    @Expose
    private String imageCover;
    @SerializedName("image_pose")
    @Expose
    private String imagePose;
    @SerializedName("programs")
    @Expose
    private List<Integer> programs = null;
    /**
     * Boxed, so an absent rating reads as null, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("property")
    @Expose
    private List<String> property = null;

    public String getImageCover() {
        return imageCover;
    }

    public String getImagePose() {
        return imagePose;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getPrograms() {
        return programs;
    }

    public List<String> getProperty() {
        return property;
    }

    public String getPropertyColor() {
        return propertyColor;
    }

    public Integer getRating() {
        return rating;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public void setImagePose(String imagePose) {
        this.imagePose = imagePose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrograms(List<Integer> programs) {
        this.programs = programs;
    }

    public void setProperty(List<String> property) {
        this.property = property;
    }

    public void setPropertyColor(String propertyColor) {
        this.propertyColor = propertyColor;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
