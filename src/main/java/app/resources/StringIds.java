/*
 * Abstract holder of static int string resource ids: twenty fields, named by position rather than
 * by content.
 */
package app.resources;

public abstract class StringIds {
    /**
     * Each field is only an id; pass it to Context.getString or Resources.getString to get the
     * text. Because the fields are not final, none can serve as a switch case label.
     */
    public static int stringOne = 2131886108;

    public static int stringTwo = 2131886109;

    public static int stringThree = 2131886114;

    public static int stringFour = 2131886115;

    public static int stringFive = 2131886118;

    public static int stringSix = 2131886122;

    public static int stringSeven = 2131886138;

    public static int stringEight = 2131886163;
    public static int stringNine = 2131886166;
    public static int stringTen = 2131886199;
    public static int stringEleven = 2131886240;
    public static int stringTwelve = 2131886243;
    public static int stringThirteen = 2131886320;
    public static int stringFourteen = 2131886333;

    public static int stringFifteen = 2131886358;

    public static int stringSixteen = 2131886363;

    public static int stringSeventeen = 2131886365;

    public static int stringEighteen = 2131886369;

    public static int stringNineteen = 2131886372;

    public static int stringTwenty = 2131886377;
}
