/*
 * Opens the customer-service chat in three ways and checks what the chat SDK ends up holding. The
 * three ways are the H5 bridge's callservice event, a product page's IM button and an order page's
 * contact button. Each button leads to an entry screen, and chat() runs that screen until it
 * starts ChatActivity. lastSent() then reads the last message in the conversation keyed by the
 * service IM number from ChatActivity's intent. The product and order cases inspect the track or
 * order card carried in that message's "msgtype" attribute. OrderTesting supplies the signed-in
 * user 1001 and the default address the order case needs.
 */
package com.valbenex.IM.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.order.OrderDetailsActivity;
import com.valbenex.APP.View.web.FragmentWebviewActivity;
import com.valbenex.APP.View.web.JSInterface;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat from the H5 bridge and from a product's and an order's contact buttons. */
public class ChatActivityTest extends OrderTesting {

    @After
    public void leaveChat() {
        // The ChatClient instance is shared across tests, so it is logged out here. Each test's
        // entry screen then starts from a logged-out client.
        ChatClient.getInstance().logout(true, null);
    }

    /** Runs the chat entry a button opened (my/easemob, chat log-in) into its chat screen. */
    private static ChatActivity chat(Intent toEntry) {
        // This LoginActivity is the chat package's own entry screen, since it is not imported. The
        // app's log-in screen is named in full further down.
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class, toEntry).setup().get();
        // The entry screen opens the chat only after its own work has run on the looper. The test
        // therefore waits until a started intent appears, and hands that intent to ChatActivity.
        await(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
    }

    private static Message lastSent(ChatActivity chat) {
        String imNumber = chat.getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        List<Message> sent = ChatClient.getInstance().chatManager().getConversation(imNumber).getAllMessages();
        // Takes the newest message. A conversation with no messages makes get(-1) throw, which
        // fails the test.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void callServiceAsksToLogInThenChatsWithAfterSales() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the fragment tagged "tag0". Its WebView exposes the JS bridge under the
        // name "appobj", the same object the H5 page would call.
        WebView home = (WebView) ((FragmentWebviewActivity) main.getSupportFragmentManager().findFragmentByTag("tag0")).wv.getView();
        JSInterface bridge = (JSInterface) shadowOf(home).getJavascriptInterface("appobj");
        SharedPreferencesUtil config = new SharedPreferencesUtil(main, "config");
        config.putBoolean("login", false);
        bridge.pipeline("{\"eventname\":\"callservice\"}");
        // While "login" is false, callservice opens the app's log-in screen instead of the chat.
        assertEquals(com.valbenex.APP.View.login.LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        config.putBoolean("login", true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));  // the bridge drops a second event within 1 s
        bridge.pipeline("{\"eventname\":\"callservice\"}");
        ChatActivity chat = chat(shadowOf(main).getNextStartedActivity());
        // The chat layout is reached by position. The content's first child holds the input bar at
        // index 2, and the bar holds the EditText at 0 and the send button at 1. Changing the
        // layout breaks these indexes.
        ViewGroup input = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) input.getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText("发票什么时候开？");
        bar.getChildAt(1).performClick();
        Message sent = lastSent(chat);
        assertEquals("发票什么时候开？", ((EMTextMessageBody) sent.body()).getMessage());
        // The message is sent to the queue "shouhou", taken from the "weichat" attribute's
        // queueName.
        assertEquals("shouhou", sent.getJSONObjectAttribute("weichat").getString("queueName"));
    }

    @Test
    public void aProductsContactButtonSendsItsCard() throws Exception {
        Intent toProduct = new Intent().putExtra("id", "19").putExtra("bindId", "0");
        DetailpageActivity product = Robolectric.buildActivity(DetailpageActivity.class, toProduct).setup().get();
        // The card's title includes the product name, so the test waits until the detail request
        // has filled deatil_name.
        await(() -> product.deatil_name.length() > 0);
        product.findViewById(R.id.IM).performClick();
        ChatActivity chat = chat(shadowOf(product).getNextStartedActivity());
        JSONObject card = lastSent(chat).getJSONObjectAttribute("msgtype").getJSONObject("track");
        // The title is the resource string test_track_title1 followed by the loaded name. The
        // image is the product's imgUrlListing from the store.
        assertEquals(chat.getString(R.string.test_track_title1) + product.deatil_name.getText(), card.getString("title"));
        assertEquals(store().product("19").s("imgUrlListing"), card.getString("img_url"));
    }

    @Test
    public void anOrdersContactButtonSendsItsCard() throws Exception {
        // The order is placed through the server, as the confirm screen does.
        // orders(linkId).get(0) is the first order made under that link.
        String linkId = placeOrder("19", 1);
        Store.Row placed = orders(linkId).get(0);
        Intent toOrder = new Intent().putExtra("orderCode", placed.s("orderCode")).putExtra("linkId", linkId).putExtra("status", "0");
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, toOrder).setup().get();
        // The contact button is tapped only after the order details have loaded, which the filled
        // customerName shows.
        await(() -> order.customerName.length() > 0);
        order.findViewById(R.id.contactService).performClick();
        ChatActivity chat = chat(shadowOf(order).getNextStartedActivity());
        JSONObject card = lastSent(chat).getJSONObjectAttribute("msgtype").getJSONObject("order");
        // The title is the order_number string, a full-width colon and the orderCode. The price is
        // the first detail line's realUnitPrice.
        assertEquals(chat.getString(R.string.order_number) + "：" + placed.s("orderCode"), card.getString("title"));
        assertEquals(placed.rows("details").get(0).s("realUnitPrice"), card.getString("price"));
    }
}
