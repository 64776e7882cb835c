package it.solvaria.lovelikes.data;

import java.io.Serializable;

/**
 * The interactions counted for one Facebook id.
 */
public class FacebookFriend implements Serializable {

    private static final long serialVersionUID = 1L;
    private final int count;
    private final String id;
    private final String name;

    public FacebookFriend(int count, String id, String name) {
        this.count = count;
        this.id = id;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

}
