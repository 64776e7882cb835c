package it.solvaria.lovelikes.data;

import com.google.b.k;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The wrapper holding the list of postcards that moves as JSON.
 */
public class PostcardResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<Postcard> postcards;

    public ArrayList<Postcard> getPostcards() {
        return postcards;
    }

    public void setPostcards(ArrayList<Postcard> postcards) {
        this.postcards = postcards;
    }
    public static final PostcardResponse fromJson(String response) {
        // A new k is created on every call; the calls on it map between JSON text and this class.
        k gson = new k();
        return gson.a(response, PostcardResponse.class);
    }

    public String toJson() {
        k gson = new k();
        return gson.a(this);
    }

}
