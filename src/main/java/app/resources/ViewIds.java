/*
 * Abstract holder of static int view ids. The binding classes pass them to
 * ViewBindings.findChildViewById and, when a view is missing, to getResourceName for the error
 * message. Fields are not declared in numeric order of their values, and code reads them only by
 * name.
 */
package app.resources;

public abstract class ViewIds {
    /**
     * OptionsBinding reads linearOne, linearTwo, linearThree, linearFive, linearSeven, linearEight
     * and linearTen. SeekBarsBinding reads linearFirst, linearSecond, linearFour, linearSix and
     * linearNine.
     */
    public static int linearThree = 2131362119;
    public static int linearFour = 2131362121;
    public static int linearFive = 2131362122;
    /**
     * SettingsBinding reads rowFirst through rowEighth as its eight sections; rowFirst and
     * rowSecond are declared further down.
     */
    public static int rowThird = 2131362123;
    public static int rowFourth = 2131362124;
    public static int rvCursorList = 2131362125;
    public static int rowFifth = 2131362126;
    public static int rowSixth = 2131362127;
    public static int rowSeventh = 2131362128;
    public static int rowEighth = 2131362129;
    public static int linearSix = 2131362130;

    public static int linearSeven = 2131362132;

    public static int linearEight = 2131362133;

    public static int linearNine = 2131362134;

    public static int linearTen = 2131362135;

    public static int rvMousePadList = 2131362138;

    /**
     * FrameBinding, OptionsBinding, SeekBarsBinding and SettingsBinding all read includedBody and
     * includedFooter, so changing either id affects all four bindings.
     */
    public static int includedBody = 2131362275;

    /**
     * SettingsBinding reads panelNine, comparativePanel, panelTen and panelEleven and stores them
     * as panelOne, comparativeLayout, panelTwo and panelThree.
     */
    public static int panelNine = 2131362276;

    public static int idThree = 2131362278;

    public static int comparativePanel = 2131362280;

    public static int panelTen = 2131362281;

    public static int panelEleven = 2131362282;

    public static int idFour = 2131362283;

    public static int idFive = 2131362284;

    public static int idSix = 2131362289;

    public static int idSeven = 2131362290;

    public static int idEight = 2131361958;

    public static int idNine = 2131362291;

    public static int idTen = 2131361959;

    /**
     * SeekBarsBinding reads seekBarFirst, seekBarSecond and seekBarThird as its IndicatorSeekBar
     * ids.
     */
    public static int seekBarFirst = 2131362296;

    public static int frameContainer = 2131362025;

    public static int seekBarSecond = 2131362297;

    public static int idEleven = 2131362071;

    public static int seekBarThird = 2131362298;

    public static int idTwelve = 2131362072;

    public static int switchFirst = 2131362361;

    public static int imageFirst = 2131362073;

    public static int switchSecond = 2131362362;

    public static int imageSecond = 2131362074;

    public static int includedFooter = 2131362377;

    public static int idThirteen = 2131362076;

    public static int idFourteen = 2131362426;

    public static int idFifteen = 2131362077;

    public static int idSixteen = 2131362428;

    public static int imageThird = 2131362078;

    public static int idSeventeen = 2131362429;

    public static int imageFourth = 2131362079;

    public static int idEighteen = 2131362430;

    /**
     * StatsBinding reads imageIcon, textFirst, textThird, textFourth and textFifth.
     */
    public static int imageIcon = 2131362080;

    public static int textFirst = 2131362432;

    public static int idNineteen = 2131362081;

    public static int idTwenty = 2131362435;

    public static int idTwentyOne = 2131362082;

    public static int textThird = 2131362436;

    public static int imageFifth = 2131362083;

    public static int textFourth = 2131362437;

    public static int idTwentyTwo = 2131362084;

    public static int idTwentyThree = 2131362440;

    public static int imageSixth = 2131362085;

    public static int idTwentyFour = 2131362441;

    public static int imageSeventh = 2131362086;

    public static int idTwentyFive = 2131362442;

    public static int idTwentySix = 2131362087;

    public static int textFifth = 2131362445;

    public static int idTwentySeven = 2131362088;

    public static int idTwentyEight = 2131362446;

    /**
     * linearFirst and linearOne are different ids with similar names. SeekBarsBinding reads
     * linearFirst and OptionsBinding reads linearOne, so mixing them up binds the wrong row.
     */
    public static int linearFirst = 2131362110;

    public static int idTwentyNine = 2131362448;

    public static int linearOne = 2131362111;

    public static int idThirty = 2131362449;

    public static int linearTwo = 2131362112;

    public static int idThirtyOne = 2131362451;

    public static int rowFirst = 2131362113;

    public static int idThirtyTwo = 2131362477;

    public static int rowSecond = 2131362114;

    public static int linearSecond = 2131362115;
}
