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

    /** Every message here is a text message: its text. */
    public static String getMessageDigest(Message message, Context context) {
        return ((EMTextMessageBody) message.body()).getMessage();
    }
}
