/*
 * A mutable shared action string, initially SHOW_OVERLAY, that decides which notification button
 * appears.
 */
package app.overlay;

public class OverlayActions {

    public static String showOverlayAction = "SHOW_OVERLAY";

}
