/*
 * Empty final holder class for app-wide constants; it declares no members.
 */
package it.solvaria.lovelikes;

public final class AppConstants {

}
