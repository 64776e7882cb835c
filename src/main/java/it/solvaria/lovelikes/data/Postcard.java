/*
 * Holds one postcard's data: image link, title, description, tag points, a map of per-friend data,
 * a screen orientation, a help message and a first-photo flag, each behind a plain getter and
 * setter. PostcardResponse reads and writes lists of these through Gson, and Java serialization
 * can carry them too; the orientation field is left out of both.
 */
package it.solvaria.lovelikes.data;

import android.content.pm.ActivityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Postcard implements Serializable {

    /**
     * Fixed version tag for Java serialization; changing it makes postcards serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String imageLink;
    private String title;
    private String description;
    private ArrayList<TagPoint> tags;
    /**
     * Integer-keyed map; ConcurrentHashMap throws on a null key or a null value.
     */
    private ConcurrentHashMap<Integer, PostcardFriendData> postcardFriendData;
    /**
     * ActivityInfo is not Serializable, and Gson cannot read it: the field is transient, so
     * neither Java serialization nor PostcardResponse's JSON touches it.
     */
    private transient ActivityInfo orientation;
    private String mexDiHelp;
    /**
     * Stays false until it is set, including after Gson reads JSON that lacks this field.
     */
    private boolean checkedChoseTakeFotoFirstPostcard;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this postcard.
     */
    public ArrayList<TagPoint> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagPoint> tags) {
        this.tags = tags;
    }

    public ConcurrentHashMap<Integer, PostcardFriendData> getPostcardFriendData() {
        return postcardFriendData;
    }

    public void setPostcardFriendData(ConcurrentHashMap<Integer, PostcardFriendData> postcardFriendData) {
        this.postcardFriendData = postcardFriendData;
    }

    public ActivityInfo getOrientation() {
        return orientation;
    }

    public void setOrientation(ActivityInfo orientation) {
        this.orientation = orientation;
    }

    public String getMexDiHelp() {
        return mexDiHelp;
    }

    public void setMexDiHelp(String mexDiHelp) {
        this.mexDiHelp = mexDiHelp;
    }

    public boolean getCheckedChoseTakeFotoFirstPostcard() {
        return checkedChoseTakeFotoFirstPostcard;
    }

    public void setCheckedChoseTakeFotoFirstPostcard(boolean checked) {
        this.checkedChoseTakeFotoFirstPostcard = checked;
    }


}
