package com.valbenex.IM.b;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Passes the helpdesk's ticket (留言) events on to the app: each one is posted on the EventBus as a
 * TicketEvent, for whatever screen shows that ticket.
 */
public class TicketEventHandler {

    /** action: TicketStatusChangedEvent or CommentCreatedEvent; ticket: weichat.event.ticket (may be null). */
    public static class TicketEvent {
        public final String action;
        public final JSONObject ticket;

        public TicketEvent(String action, JSONObject ticket) {
            this.action = action;
            this.ticket = ticket;
        }
    }

    private static final TicketEventHandler instance = new TicketEventHandler();

    private TicketEventHandler() { }

    public static TicketEventHandler getInstance() {
        return instance;
    }

    public void handleTicketEvent(String action, JSONObject ticket) {
        EventBus.getDefault().post(new TicketEvent(action, ticket));
    }
}
