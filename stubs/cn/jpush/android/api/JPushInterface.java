// A small replacement written for this project, standing in for the JPush push-service SDK
// (cn.jpush.android.api): a plain stand-in with no push service behind it.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps what the app gives the push service (debug flag, context, alias) and sends nothing.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static Context context;
    private static int aliasSequence;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Records the alias that pushes would be addressed to; sequence identifies the request.
     */
    public static void setAlias(Context ctx, int sequence, String newAlias) {
        aliasSequence = sequence;
        alias = newAlias;
    }
}
