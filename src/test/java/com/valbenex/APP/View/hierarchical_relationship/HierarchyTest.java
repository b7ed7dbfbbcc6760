/*
 * Robolectric test of the users linked under the signed-in user and of finding one of them by
 * nickname. It points user 1002's topId at 1001, logs in as 1001, checks the count, then runs the
 * search screen once empty and once with a name.
 */
package com.valbenex.APP.View.hierarchical_relationship;

import android.view.inputmethod.EditorInfo;

import com.valbenex.MoneyTesting;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The users linked under me, and finding one by nickname. */
public class HierarchyTest extends MoneyTesting {

    @Test
    public void usersUnderMeAreListedAndFound() {
        // Setting topId to "1001" links user 1002 under 1001, making the expected count 1.
        ShopServer.store().byId(ShopServer.store().users, "1002").put("topId", "1001");
        logIn("13900000001");
        Hierarchical_relationshipActivity mine = Robolectric.buildActivity(Hierarchical_relationshipActivity.class).setup().get();
        // The count text stays empty until the server answers.
        await(() -> mine.tv_num.length() > 0);
        assertEquals("共1人", mine.tv_num.getText().toString());
        mine.search.performClick();
        Hierarchical_searchActivity search = next(mine, Hierarchical_searchActivity.class);
        // Searching with an empty field only raises the toast.
        search.et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search.et.setText("老王");
        search.et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.listview_search.getAdapter().getCount() == 1);
        // The single result row shows the linked user's ID.
        assertNotNull(withText(search.listview_search.getAdapter().getView(0, null, search.listview_search), "ID：oPARTNER0002"));
    }
}
