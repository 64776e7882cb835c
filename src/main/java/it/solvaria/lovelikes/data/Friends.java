package it.solvaria.lovelikes.data;

import java.io.Serializable;

/**
 * A ranked friend as loaded from the Graph API, with the number of interactions counted for it.
 */
public class Friends implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String picture;
    private Integer numLikes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getNumLikes() {
        return numLikes;
    }

    public void setNumLikes(int numLikes) {
        this.numLikes = numLikes;
    }

}
