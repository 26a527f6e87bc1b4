package info.dalmedor.navvp.sfile;

/**
 * The app's two hidden values, Base64 without padding. The first commit does not hold them, so
 * they are empty here.
 */
public class MyConstantKt {

    /**
     * Both getters return an empty string, never null.
     */
    public static String getFirst() {
        return "";
    }

    public static String getSecond() {
        return "";
    }
}
