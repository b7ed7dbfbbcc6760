// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.easeui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;

/**
 * Stand-in for the Easemob helpdesk UI kit (a source module that is not rebuilt): shows a received
 * chat message as a system notification, with the title, icon, text and launch Intent the app's
 * NotificationInfoProvider gives (defaults where it answers null / 0).
 */
public class Notifier {

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "helpdesk_chat";

    private final Context context;
    private NotificationInfoProvider provider;

    Notifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    public synchronized void onNewMsg(Message message) {
        String text = provider == null ? null : provider.getDisplayedText(message);
        if (text == null)
            text = message.from() + ": " + CommonUtils.getMessageDigest(message, context);
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null)
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0)
            icon = context.getApplicationInfo().icon;
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null)
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
                .setWhen(message.getMsgTime()).setAutoCancel(true);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
