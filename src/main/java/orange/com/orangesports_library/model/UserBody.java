/*
 * Wraps one UserModel under data; getData returns null when it was absent.
 */
package orange.com.orangesports_library.model;

public class UserBody {

    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
