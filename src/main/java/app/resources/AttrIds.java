/*
 * Abstract holder of four static int attribute ids; it keeps no instance state.
 */
package app.resources;

public abstract class AttrIds {
    public static int attrOne = 2130771998;
    public static int attrTwo = 2130772000;
    public static int attrThree = 2130772004;
    public static int attrFour = 2130772032;
}
