/*
 * Saves generic lists as Gson JSON strings in a private SharedPreferences file named by the
 * caller, and reads them back. One editor is created in the constructor and reused by every write.
 * setDataList serializes the list under a tag, getDataList parses it back for a given element
 * class, and clearList leaves an empty string that getDataList reads as an empty list.
 */
package com.ixvera.longdoctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SpSaveListUtils {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpSaveListUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    //存入一个list集合，这里使用的是泛型
    public <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list returns without writing, so whatever list was stored before is
        // kept.
        if (datalist == null || datalist.size() <= 0)
            return;

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // clear removes every key in the file, not just this tag, so after a save the file holds
        // only this one list.
        editor.clear();    //存之前先清空
        editor.putString(tag, strJson);
        editor.commit();
    }

    public <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> datalist = new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        // A missing or cleared tag gives a new empty list rather than null.
        if (strJson == null || strJson.isEmpty()) {
            return datalist;
        }
        Gson gson = new Gson();
        // getParameterized builds the type List<cls>, so Gson creates elements of cls instead of
        // generic maps.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());
        return datalist;
    }

    public void clearList(String tag) {//清空缓存，并将该列表置空
        // This also wipes every other key. The empty string stored under the tag is then read by
        // getDataList as an empty list.
        editor.clear();
        editor.putString(tag, "");
        editor.commit();
    }

}
