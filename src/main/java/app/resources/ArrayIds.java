/*
 * Abstract holder of static int ids for the cursor and mouse pad array resources.
 */
package app.resources;

public abstract class ArrayIds {
    public static int cursors = 2130903040;

    public static int mousePads = 2130903041;
}
