/*
 * Tests the cart screen ShoppingActivity against lines seeded with cart(...). Ticked lines are
 * summed into MoneyText, and plus raises a quantity both on screen and in store(). The attributes
 * dialog rewrites a line's goodIdAttribute. In manage mode, delete and collect act only on ticked
 * lines. The tall h3000dp screen keeps every row laid out, since lines() reads only the list's
 * current children.
 */
package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valbenex.OrderTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;

/** The native cart (DetailpageActivity's cart icon) lists, sums, counts, changes, deletes and collects lines. */
@Config(qualifiers = "h3000dp")
public class ShoppingActivityTest extends OrderTesting {

    private ShoppingActivity open() {
        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        // Both tests seed exactly two lines, so open() waits until two goods rows are drawn.
        await(() -> lines(cart).size() == 2);
        return cart;
    }

    /** The goods rows on screen, in order. */
    private static List<View> lines(ShoppingActivity cart) {
        List<View> rows = new ArrayList<>();
        // Children without an add button are skipped, so indexes in lines() count goods rows only.
        for (int i = 0; i < cart.listview_shopping.getChildCount(); i++)
            if (cart.listview_shopping.getChildAt(i).findViewById(R.id.add) != null)
                rows.add(cart.listview_shopping.getChildAt(i));
        return rows;
    }

    private static String count(View line) {
        return ((TextView) line.findViewById(R.id.productCount)).getText().toString();
    }

    @Test
    public void selectedLinesAreSummedAndPlusAddsOne() {
        cart("17/11/21", 1);
        cart("20/31", 2);
        ShoppingActivity cart = open();
        assertEquals("共2件", cart.Count.getText().toString());
        lines(cart).get(0).findViewById(R.id.checkboxLinear).performClick();
        // Ticking the first line (one 17/11/21) gives ￥168.00; ticking the second (two of 20/31)
        // brings ￥258.00, so that line adds 90.00.
        assertEquals("￥168.00", cart.MoneyText.getText().toString());
        lines(cart).get(1).findViewById(R.id.checkboxLinear).performClick();
        assertEquals("￥258.00", cart.MoneyText.getText().toString());

        lines(cart).get(0).findViewById(R.id.add).performClick();
        await(() -> count(lines(cart).get(0)).equals("2"));
        assertEquals("2", store().cart.get(0).s("number"));
        assertEquals("￥426.00", cart.MoneyText.getText().toString());
    }

    @Test
    public void aChangedSkuIsStoredAndDeleteAndCollectTakeTheSelectedLines() {
        cart("17/11/21", 1);
        cart("19", 3);
        ShoppingActivity cart = open();
        lines(cart).get(0).findViewById(R.id.attributes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> withText(dialog.getWindow().getDecorView(), "500g") != null);
        // 500g, off, and on again: the last tap completes the choice through selectedAttribute
        View gram500 = withText(dialog.getWindow().getDecorView(), "500g");
        for (int i = 0; i < 3; i++)
            gram500.performClick();
        dialog.findViewById(R.id.attributes_true).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("17/12/21", store().cart.get(0).s("goodIdAttribute"));
        // the next line's dialog sends its own product, and nothing before its choices arrive
        lines(cart).get(1).findViewById(R.id.attributes).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        // Tapped before the sku list has an adapter, confirm is refused with a toast.
        next.findViewById(R.id.attributes_true).performClick();
        assertEquals("您还有其他属性未选择！", ShadowToast.getTextOfLatestToast());
        await(() -> ((RecyclerView) next.findViewById(R.id.rv_sku)).getAdapter() != null);
        next.findViewById(R.id.attributes_true).performClick();
        await(() -> !next.isShowing());
        assertEquals("19", store().cart.get(1).s("goodIdAttribute"));
        assertEquals("17/12/21", store().cart.get(0).s("goodIdAttribute"));

        // Administration switches to manage mode, where delete with nothing ticked only shows a
        // toast.
        cart.Administration.performClick();
        idle();
        cart.delete.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        lines(cart).get(1).findViewById(R.id.checkboxLinear).performClick();
        idle();
        // Collect adds the ticked line's product, 19, to favourites.
        cart.collectin.performClick();
        await(() -> !store().favourites.isEmpty());
        assertEquals("19", store().favourites.get(0).s("goodId"));
        // a reload (as on every return to the screen) unticks the lines, and with them the selection
        cart.getshopcar();
        await(() -> cart.MoneyText.getText().toString().equals("￥0.00"));
        cart.delete.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        lines(cart).get(1).findViewById(R.id.checkboxLinear).performClick();
        idle();
        cart.delete.performClick();
        // Delete removes only the ticked line: one row stays on screen and in store(), the changed
        // 17/12/21 line.
        await(() -> lines(cart).size() == 1 && cart.Count.getText().toString().equals("共1件"));
        assertEquals(1, store().cart.size());
        assertEquals("17/12/21", store().cart.get(0).s("goodIdAttribute"));

        // a refused reload (the session ended elsewhere) leaves no lines over the emptied cart
        me.put("LoginId", "ended");
        // With LoginId changed, this reload is refused, and the list must end up empty rather than
        // keep the old row.
        cart.getshopcar();
        await(() -> lines(cart).isEmpty());
    }
}
