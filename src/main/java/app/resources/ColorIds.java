/*
 * Abstract holder of two static int color resource ids.
 */
package app.resources;

public abstract class ColorIds {
    public static int colorOne = 2131099704;

    public static int colorTwo = 2131100454;
}
