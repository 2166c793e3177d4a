/*
 * Abstract holder of static int layout resource ids. The binding classes pass layoutFrame,
 * layoutStats, layoutSettings, layoutSeekBars and layoutOptions to LayoutInflater.inflate.
 */
package app.resources;

public abstract class LayoutIds {
    /**
     * These fields are not final, so they are not compile-time constants: none can be a switch
     * case label, and every reader sees the field's current value.
     */
    public static int layoutFrame = 2131558428;

    public static int layoutStats = 2131558429;

    public static int layoutSettings = 2131558431;

    public static int layoutSeekBars = 2131558432;

    public static int layoutOptions = 2131558433;

    public static int fragmentCursorList = 2131558434;

    public static int fragmentMousePadList = 2131558441;

    public static int layoutEight = 2131558459;
    public static int layoutNine = 2131558460;
    public static int layoutTen = 2131558461;
    public static int layoutEleven = 2131558462;

    public static int layoutTwelve = 2131558464;

    public static int layoutThirteen = 2131558465;

    public static int layoutFourteen = 2131558466;

    public static int layoutFifteen = 2131558472;

    public static int layoutSixteen = 2131558473;

    public static int layoutSeventeen = 2131558477;

    public static int layoutEighteen = 2131558478;

    public static int layoutNineteen = 2131558479;
}
