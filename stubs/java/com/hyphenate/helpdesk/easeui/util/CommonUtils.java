// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

/**
 * Stand-in for the Easemob helpdesk UI kit (a source module that is not rebuilt): the one-line
 * summary of a message for notifications and the chat list.
 */
public class CommonUtils {

    private CommonUtils() { }

    public static String getMessageDigest(Message message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.body()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }
}
