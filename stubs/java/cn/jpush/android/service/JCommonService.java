// Stand-in for the JPush SDK (push service, not rebuilt): only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the JPush SDK (a push service that is not rebuilt): the service the app's
 * PushService extends. With no push connection it has nothing to bind or run.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
