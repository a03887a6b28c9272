package pfms.cga.com.bankdashboard.Utils;

/**
 * Holds the session's tokens: the refresh token sent as "RefreshTokenValue" and the access token
 * sent as "Authorization: Bearer". Both are set at login and from every data answer, and cleared
 * with null at logout.
 */
public class MyToken {

    private static String token;
    private static String authorization;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        MyToken.token = token;
    }

    public static String getAuthorization() {
        return authorization;
    }

    public static void setAuthorization(String authorization) {
        MyToken.authorization = authorization;
    }
}
