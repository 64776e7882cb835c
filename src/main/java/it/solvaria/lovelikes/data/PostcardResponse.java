package it.solvaria.lovelikes.data;

import com.google.gson.Gson;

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
        // A new Gson is created on every call; it maps between JSON text and this class.
        Gson gson = new Gson();
        return gson.fromJson(response, PostcardResponse.class);
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
