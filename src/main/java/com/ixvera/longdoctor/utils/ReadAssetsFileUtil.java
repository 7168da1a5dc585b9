package com.ixvera.longdoctor.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsFileUtil {

    /**
     * 读取assets文件夹下的txt文件
     *
     * @param context  上下文
     * @param txtFileName txt文件名
     *
     */
    public static String readAssetsTxt(Context context, String txtFileName) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(txtFileName + ".txt");
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (IOException e) {
            // Any read failure prints the trace and returns "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将文件输出为字符串
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On failure, whatever was read before the error is returned, which may be "".
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
