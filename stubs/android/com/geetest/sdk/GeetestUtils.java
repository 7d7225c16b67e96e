// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry.
package com.geetest.sdk;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class GeetestUtils {

    /**
     * @return the user's api1 parameters as a query string starting with "?", or "" when there are none
     */
    public static String buildParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return query.toString();
    }

    /**
     * The stand-in reports no statistics to Geetest, so it keeps none.
     */
    public static void saveStatistics(Context context, JSONObject statistics) {
    }
}
