/*
 * Throttles clicks app-wide with one shared static timestamp, so fast taps within 500 ms of the
 * last accepted click are rejected.
 */
package com.ixvera.longdoctor.utils;

public class ClickUtil {

    private static long sLastClickTime = 0;//存储上一次点击的时间

    public static boolean canClick() {//判断是否可以被点击
        long curTime = System.currentTimeMillis();//当前操作时间
        //判断两次点击的时间间隔是否大于500毫秒
        if (curTime - sLastClickTime < 500) {
            //防止频繁点击，所以当两次点击间隔小于500毫秒，就不调用方法
            return false;
        }
        // Only accepted clicks move the timestamp, so rejected taps do not extend the window. Taps
        // at 1000, 1300 and 1500 ms return true, false and true.
        sLastClickTime = curTime;    //将当前点击时间记录给上一次点击的时间
        return true;
    }

}
