/*
 * Singleton over SpUtil for the signed-in user: a login flag and the user's name and id, each read
 * and written straight through to SpUtil. clearUser removes all three keys, so isLogin falls back
 * to false afterwards.
 */
package mf.tingshu.xs.model.store;

import mf.tingshu.xs.utils.SpUtil;

public class UserPrefs {

    public static final String KEY_USER_ID = "shared_user_id";

    public static final String KEY_USER_NAME = "shared_user_name";

    public static final String KEY_IS_LOGIN = "shared_user_islogin";


    private SpUtil prefs;

    private static volatile UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    private UserPrefs() {
        prefs = SpUtil.getInstance();
    }

    /**
     * Writes only the flag; name and id are set by their own setters.
     */
    public void setLogin(boolean login) {
        prefs.putBoolean(KEY_IS_LOGIN, login);
    }

    public boolean isLogin() {
        // Defaults to false, including after clearUser.
        return prefs.getBoolean(KEY_IS_LOGIN, false);
    }

    public void clearUser() {
        //清空登录用户信息
        prefs.remove(KEY_IS_LOGIN);
        // Name and id are removed together with the flag, so no stale user stays after sign-out.
        prefs.remove(KEY_USER_NAME);
        prefs.remove(KEY_USER_ID);
    }

    public void setUserName(String userName) {
        prefs.putString(KEY_USER_NAME, userName);
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME);
    }

    public void setUserId(String userId) {
        prefs.putString(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID);
    }
}
