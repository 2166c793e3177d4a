package app.resources;

/**
 * Abstract, so it is not instantiated directly; fields are read statically.
 */
public abstract class ArrayIds {
    public static int arrayOne = 2130903040;

    public static int arrayTwo = 2130903041;
}
