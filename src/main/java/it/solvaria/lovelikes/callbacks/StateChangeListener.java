/*
 * Single-method callback that receives one boolean state value.
 */
package it.solvaria.lovelikes.callbacks;

public interface StateChangeListener {
    public void onStateChanged(boolean state);
}
