/*
 * Abstract holder of static int dimension resource ids, including the default cursor and default
 * mouse pad dimensions. Every field is a plain, non-final int.
 */
package app.resources;

public abstract class DimenIds {
    public static int defaultCursor = 2131230900;

    public static int defaultMousePad = 2131230913;

    public static int dimenThree = 2131230914;

    public static int dimenFour = 2131230958;

    public static int dimenFive = 2131230959;

    public static int dimenSix = 2131231005;

    public static int dimenSeven = 2131231010;

    public static int dimenEight = 2131231018;

    public static int dimenNine = 2131231024;
}
