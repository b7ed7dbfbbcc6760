/*
 * Robolectric tests of the favourites screen, run against the stub shop server. Before each test,
 * products 19 and 20 are marked as favourites through a direct server call, then the screen is
 * built and the test waits for both rows. One test opens a row and then deletes both favourites
 * through the manage mode; the other searches the favourites by name.
 */
package com.valbenex.APP.View.collection;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.ShopperTesting;
import com.valbenex.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites (list, open one, delete several) and finding one by name. */
public class CollectionTest extends ShopperTesting {

    MycollectionActivity screen;

    /** Products 19 (祁门红茶 一级) and 20 (青瓷品茗杯) marked as favourites; the favourites screen loaded. */
    @Before
    public void twoFavourites() throws Exception {
        // Both ids go in one call, joined by "|", so a single request adds two favourites.
        call("Collect/collectAction", "goodId", "19|20", "actionType", "add");
        screen = Robolectric.buildActivity(MycollectionActivity.class).setup().get();
        // The list fills only after the server answers, so the tests must not tap rows until at
        // least two are laid out.
        settle(() -> screen.mycollection_list.getChildCount() >= 2);
    }

    @Test
    public void openOneThenDeleteBoth() throws Exception {
        // Row 0 holds product 20, not 19, as the assertion on the "id" extra below shows.
        screen.mycollection_list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailpageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("id"));

        // Manage mode comes first; pressing delete with no row chosen only raises the toast and
        // leaves the store unchanged.
        tap(screen, R.id.administration);
        tap(screen, R.id.delect);
        assertEquals("请先选择要删除的商品", toast());
        // Tapping rows in manage mode selects them rather than opening them; both are chosen
        // before delete asks for confirmation.
        screen.mycollection_list.performItemClick(null, 0, 0);
        screen.mycollection_list.performItemClick(null, 1, 1);
        tap(screen, R.id.delect);
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        // The empty-list text appears only after the server confirms, so the store check follows
        // this wait.
        settle(() -> withText(root(screen), "您还没有收藏商品哦~") != null);
        assertTrue(store().favourites.isEmpty());
    }

    @Test
    public void searchByName() throws Exception {
        tap(screen, R.id.collection);
        SearchCollectionActivity search = Robolectric.buildActivity(SearchCollectionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View root = root(search);
        // "茶" matches product 19's name but not product 20's, so exactly one result is expected.
        search.editcollection.setText("茶");
        search.editcollection.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> withText(root, "祁门红茶 一级") != null);
        assertNull(withText(root, "青瓷品茗杯"));
    }
}
