// Stand-in for the JPush SDK (push service, not rebuilt): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK (a push service that is not rebuilt): only the members the app calls.
 * Nothing is sent anywhere; the calls record the state JPush would keep. Test hooks (read only by
 * tests): {@link #alias}, {@link #tags}, {@link #pushStopped}.
 */
public class JPushInterface {

    /** Test hook: the alias last set (null after deleteAlias). */
    public static String alias;

    /** Test hook: the tags currently set. */
    public static final Set<String> tags = new LinkedHashSet<>();

    /** Test hook: true after stopPush, false after resumePush. */
    public static boolean pushStopped;

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.clear();
        JPushInterface.tags.addAll(tags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
