// Stand-in for JCore's JCollectionAuth: the user's consent to data collection, kept here; nothing is collected (the push service is not rebuilt).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
