package it.solvaria.lovelikes.data;

import java.io.Serializable;

/**
 * A tag point of a postcard template (Postcard.tags); nothing reads its contents.
 */
public class TagPoint implements Serializable {

    private static final long serialVersionUID = 1L;

}
