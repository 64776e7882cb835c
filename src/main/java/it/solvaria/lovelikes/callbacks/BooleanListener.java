/*
 * Single-method callback that receives one boolean value, passed as isChecked.
 */
package it.solvaria.lovelikes.callbacks;

public interface BooleanListener {

    public void onValueChanged(boolean isChecked);
}
