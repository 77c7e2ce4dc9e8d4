/*
 * Holds a login reply: a status code, a token string and a message.
 */
package orange.com.orangesports_library.model;

public class LoginResultModel {

    private int status;
    /**
     * Null when the reply has no token key, for instance on a status that carries only info.
     */
    private String token;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getInfo() {
        return info;
    }
}
