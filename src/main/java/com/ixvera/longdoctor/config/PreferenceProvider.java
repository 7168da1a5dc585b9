/*
 * Wraps one private SharedPreferences file with a setter per field and a getter for most of them.
 * String setters store null as "", so string getters never return null, and an unset key reads the
 * same as a stored empty value. Writes use apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.ixvera.longdoctor.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login state, in one SharedPreferences file. Strings read "" and ints 0 when unset.
 */
public class PreferenceProvider {

    /**
     * Every key lives in this one file; values stored under another file name would not be read.
     */
    private static final String FILE_NAME = "longdoctor_user";

    private final SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return mPreferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // Null is stored as "" so a read cannot tell it from the unset default.
        mPreferences.edit().putString(key, value == null ? "" : value).apply();
    }

    public String getUId() {
        return getString("uid");
    }

    public void setUId(String uid) {
        putString("uid", uid);
    }

    public String getToken() {
        return getString("token");
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public String getMobile() {
        return getString("mobile");
    }

    public void setMobile(String mobile) {
        putString("mobile", mobile);
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        putString("city", city);
    }

    public String getProvince() {
        return getString("province");
    }

    public void setProvince(String province) {
        putString("province", province);
    }

    public String getPhoto() {
        return getString("photo");
    }

    public void setPhoto(String photo) {
        putString("photo", photo);
    }

    public String getUserNickName() {
        return getString("user_nickname");
    }

    public void setUserNickName(String nickName) {
        putString("user_nickname", nickName);
    }

    public int getUserSex() {
        // An unset value reads 0, the same as a stored 0.
        return mPreferences.getInt("user_sex", 0);
    }

    public void setUserSex(int sex) {
        mPreferences.edit().putInt("user_sex", sex).apply();
    }

    /**
     * The setters from here on have no matching getter in this class.
     */
    public void setUserName(String userName) {
        putString("user_name", userName);
    }

    public void setUserType(String userType) {
        putString("user_type", userType);
    }

    public void setShopId(String shopId) {
        putString("shop_id", shopId);
    }

    public void setIdNumber(String idNumber) {
        putString("id_number", idNumber);
    }

    public void setRealName(String realName) {
        putString("real_name", realName);
    }

    public void setIMUserName(String imUserName) {
        putString("im_user_name", imUserName);
    }
}
