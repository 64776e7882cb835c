package it.solvaria.lovelikes.data;

import java.io.Serializable;

/**
 * A friend tag on a postcard: the tagged friend's id (null while no friend is assigned) and the
 * tag's position on the postcard.
 */
public class PostcardFriendData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String amico;
    private boolean visible;
    private boolean deleted;
    private int x;
    private int y;

    public PostcardFriendData(String amico, boolean visible, boolean deleted, int x, int y) {
        this.amico = amico;
        this.visible = visible;
        this.deleted = deleted;
        this.x = x;
        this.y = y;
    }

    public String getAmico() {
        return amico;
    }

    public void setAmico(String amico) {
        this.amico = amico;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}
