package vstc.SZSYS.data;

/**
 * What sign-in leaves for the rest of the app.
 */
public class LoginData {
    /** The signed-in user's auth key, sent with every cloud request. */
    public static String LOGIN_SUCESS_AUTHKEY_NEW = "";
}
