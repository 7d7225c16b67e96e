/*
 * Reports whether a click comes too soon after the last accepted one, using one timestamp shared
 * by every caller in the process.
 */
package mf.tingshu.xs.utils;

/**
 * 说明：防抖节流
 */
public class ClickThrottle {
    /**
     * Starts at 0, so the first call is always accepted.
     */
    private static long lastClickTime;

    /**
     * 防止Click Event连续快速点击，code为间隔毫秒数
     */
    public static boolean isFrequentClick(int code) {
        boolean isFrequent = false;
        long time = System.currentTimeMillis();
        // 如果此次和上次点击事件间隔不在(0, code)ms内，说明该次点击事件非连续事件，则重新赋值lastClickTime
        if (0 < (time - lastClickTime) && (time - lastClickTime) < code) {
            isFrequent = true;
        } else {
            lastClickTime = time;
        }

        return isFrequent;
    }
}
