// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

/**
 * Stand-in for the Easemob helpdesk UI kit (a source module that is not rebuilt): would show a
 * received chat message as a notification through the app's NotificationInfoProvider; the
 * stand-in chat service receives nothing, so it only keeps the provider.
 */
public class Notifier {

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }

    private NotificationInfoProvider provider;

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }
}
