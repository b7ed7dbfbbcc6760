/*
 * Exercises the address list, the add-or-edit form, the region picker dialog and the choice of
 * address at checkout, checking toasts and the server store. address creates addresses through the
 * API and returns their ids, stored reads them back, and region picks one level of the picker at a
 * time. In the first test each save click fixes one more field, so the toasts show the order in
 * which the form checks name, region, detail and phone.
 */
package com.valbenex.APP.View.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valbenex.APP.View.shoppingcar.ConfirmOrderActivity;
import com.valbenex.ShopperTesting;
import com.valbenex.R;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.valbenex.APP.View.MainActivityTest.find;
import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My delivery addresses, adding one with the region picker or editing one, and picking one at checkout. */
public class AddressTest extends ShopperTesting {

    /**
     * Posts the add call with a fixed phone and region and returns data.id, so addresses made here
     * differ only by name.
     */
    static String address(String name) throws Exception {
        return call("Receivingaddress/receivingaddressadd", "takeName", name, "takePhone", "13800138000",
                "provinceName", "浙江省", "cityName", "杭州市", "areaName", "西湖区", "addrDetail", "文三路1号")
                .getJSONObject("data").getString("id");
    }

    /**
     * Gives null when no address has that id, which the delete check relies on.
     */
    static Store.Row stored(String id) {
        return store().byId(store().addresses, id);
    }

    /** Picks the region of that name on the picker's current level, once the level has loaded. */
    static void region(Dialog picker, String name) throws InterruptedException {
        // The dialog's first ListView is looked up once, so the same list is expected to be
        // refilled for each level.
        ListView level = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        int[] at = {-1};
        // The condition scans the current items by their String.valueOf text and keeps the last
        // matching index, staying false until the level has the name.
        settle(() -> {
            for (int i = 0; i < level.getCount(); i++)
                if (name.equals(String.valueOf(level.getItemAtPosition(i))))
                    at[0] = i;
            return at[0] >= 0;
        });
        // Clicks by position with a null view, passing the position as the id too.
        level.performItemClick(null, at[0], at[0]);
    }

    @Test
    public void firstAddressWithTheRegionPicker() throws Exception {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        settle(() -> list.NoAddressLayout.getVisibility() == View.VISIBLE);
        list.NewAddress.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list sends status 4 when adding; the form is then started from that same intent.
        assertEquals("4", intent.getStringExtra("status"));
        AddAddressActivity form = (AddAddressActivity) start(intent);
        form.SaveAddress.performClick();
        assertEquals("请输入收货姓名", toast());
        form.AddressName.setText("张三");
        // A phone one digit short (10 digits) and a detail containing # set up the two later
        // failures.
        form.AddressPhone.setText("1380013800");
        form.AddressDetails.setText("文三路1号#");
        form.SaveAddress.performClick();
        assertEquals("请选择收货地址", toast());
        form.ChooseAddress.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "西溪街道"})
            region(picker, name);
        assertEquals("浙江省杭州市西湖区西溪街道", form.ChooseAddress.getText().toString());
        form.SaveAddress.performClick();
        // Only after a region is chosen does the detail check fail, and only after that the phone
        // check.
        assertEquals("输入的详细地址不能含有特殊字符", toast());
        form.AddressDetails.setText("文三路1号");
        form.SaveAddress.performClick();
        assertEquals("手机号格式不正确", toast());
        form.AddressPhone.setText("13800138000");
        form.SaveAddress.performClick();
        settle(form::isFinishing);
        // The stored address keeps the code of the street level picked last.
        assertEquals("330106002", store().addresses.get(0).s("townCode"));

        // Pausing and resuming the list must bring the new address into it.
        controller.pause().resume();
        settle(() -> list.address_list.getChildCount() == 1);
        assertNotNull(withText(list.address_list, "张三"));
    }

    @Test
    public void setDefaultDeleteAndEdit() throws Exception {
        String first = address("张三");
        String second = address("李四");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        settle(() -> list.address_list.getChildCount() == 2);
        // Making the second row default must set isDefault to 1 for that address and move it to
        // the top.
        list.address_list.getChildAt(1).findViewById(R.id.defaultLinear).performClick();
        settle(() -> "1".equals(stored(second).s("isDefault")) && withText(list.address_list.getChildAt(0), "李四") != null);
        // Index 1 now holds the first address, so confirming the dialog must remove it from the
        // store.
        list.address_list.getChildAt(1).findViewById(R.id.DeleteAddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        settle(() -> list.address_list.getChildCount() == 1);
        assertEquals(null, stored(first));

        list.address_list.getChildAt(0).findViewById(R.id.modify).performClick();
        // Editing reuses AddAddressActivity, started from the intent the modify click sent.
        AddAddressActivity form = (AddAddressActivity) start(shadowOf(list).getNextStartedActivity());
        form.AddressName.setText("李四四");
        form.SaveAddress.performClick();
        settle(form::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("李四四", stored(second).s("takeName"));

        // deleting the last one empties the list
        list.address_list.getChildAt(0).findViewById(R.id.DeleteAddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        settle(() -> list.NoAddressLayout.getVisibility() == View.VISIBLE && list.address_list.getChildCount() == 0);
    }

    @Test
    public void anotherAddressAtCheckout() throws Exception {
        String home = address("张三");
        address("李四");
        // Checkout opens with the first address chosen; the extras are the ones a buy-now checkout
        // is given.
        ConfirmOrderActivity checkout = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()
                .putExtra("type", "now").putExtra("goodIdAttribute", "[{\"goodIdAttribute\":\"19\"}]")
                .putExtra("addressid", home).putExtra("takeName", "张三")).setup().get();
        checkout.findViewById(R.id.shopaddress).performClick();
        // The address list is started for a result; its result code and intent are passed back to
        // checkout by hand with receiveResult.
        Intent request = shadowOf(checkout).getNextStartedActivityForResult().intent;
        Activity picker = start(request);
        ListView rows = picker.findViewById(R.id.listview_address);
        settle(() -> rows.getChildCount() == 2);
        // Position 1 is the second address, so checkout must then show its name.
        rows.performItemClick(null, 1, 1);
        shadowOf(checkout).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNotNull(withText(root(checkout), "李四"));
    }
}
