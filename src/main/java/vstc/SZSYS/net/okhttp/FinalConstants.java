package vstc.SZSYS.net.okhttp;

public class FinalConstants {
    /** Index of the checked button of the home radio group. */
    public static int radiogroupFlag = 0;
}
