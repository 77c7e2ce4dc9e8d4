/*
 * A lazily created singleton wrapping one SharedPreferences file that holds the login token and
 * flag, the profile as Gson JSON, and several per-member flags. Writes use apply, so they reach
 * memory at once and disk later; logout removes every key but the running flag in one edit.
 */
package orange.com.orangesports_library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import orange.com.orangesports.application.BaseApplication;
import orange.com.orangesports_library.model.UserModel;

/**
 * Session of the logged-in member, kept in SharedPreferences so it survives a restart.
 */
public class UserManager {

    /**
     * Renaming this file name would orphan every stored session.
     */
    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER = "user";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_ALIAS_SET = "alias_set";
    private static final String KEY_NEW_MESSAGE = "new_message";
    private static final String KEY_NEW_APPRAISE = "new_appraise";
    /**
     * The only key that logout leaves in place.
     */
    private static final String KEY_RUNNING = "running";

    private static UserManager instance;

    private SharedPreferences prefs;
    private Gson gson = new Gson();

    private UserManager() {
        prefs = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot each build an instance; the first call reads
     * BaseApplication's context, which must be available by then.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getToken() {
        // Null until saveToken runs, and again after logout.
        return prefs.getString(KEY_TOKEN, null);
    }

    public void saveToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isLogin() {
        return prefs.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * Ends the session: the token, the login flag, the profile and the member's own flags go.
     */
    public void logout() {
        // One editor removes all eight keys in a single apply, so readers never see a half-cleared
        // session.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_LOGIN).remove(KEY_USER).remove(KEY_GROUP_ID)
                .remove(KEY_LEVEL).remove(KEY_ALIAS_SET).remove(KEY_NEW_MESSAGE).remove(KEY_NEW_APPRAISE).apply();
    }

    /**
     * The cached profile; an empty one until saveUser has stored the first answer.
     */
    public UserModel getUser() {
        String json = prefs.getString(KEY_USER, null);
        // With nothing stored this is a fresh UserModel with null Strings and 0. If saveUser was
        // given null, the stored text is "null" and fromJson returns null instead.
        return json == null ? new UserModel() : gson.fromJson(json, UserModel.class);
    }

    public void saveUser(UserModel user) {
        prefs.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void saveGroupId(String groupId) {
        prefs.edit().putString(KEY_GROUP_ID, groupId).apply();
    }

    public void saveLevel(int level) {
        prefs.edit().putInt(KEY_LEVEL, level).apply();
    }

    public boolean isAliasSet() {
        // Like the other boolean flags, false until set and again after logout.
        return prefs.getBoolean(KEY_ALIAS_SET, false);
    }

    public void setAliasSet(boolean aliasSet) {
        prefs.edit().putBoolean(KEY_ALIAS_SET, aliasSet).apply();
    }

    public boolean hasNewMessage() {
        return prefs.getBoolean(KEY_NEW_MESSAGE, false);
    }

    public boolean hasNewAppraise() {
        return prefs.getBoolean(KEY_NEW_APPRAISE, false);
    }

    public void setRunning(boolean running) {
        prefs.edit().putBoolean(KEY_RUNNING, running).apply();
    }
}
