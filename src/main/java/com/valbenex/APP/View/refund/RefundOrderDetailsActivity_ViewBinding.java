/*
 * Fills the view fields of RefundOrderDetailsActivity from its layout and sends clicks on the
 * three clickable views, the back icon, the Complement_information button and the auto layout, to
 * the activity's Onclick. The one-argument constructor searches the activity's whole window, so it
 * can run only after the content view is set; the two-argument one takes any root view. Every
 * lookup is required and fails straight away, naming the field, if the id is missing or the view
 * has another type. unbind reverses all of this and may be called only once.
 */
package com.valbenex.APP.View.refund;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbenex.APP.View.view.RoundImageView;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.R;

public class RefundOrderDetailsActivity_ViewBinding implements Unbinder {
    private RefundOrderDetailsActivity target;

    /**
     * The three clickable views are held so unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View detailBackView;
    private View complementInformationView;
    private View autoView;

    public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target) {
        // Uses the decor view as the search root. Lookups fail if the activity has not set its
        // layout yet.
        this(target, target.getWindow().getDecorView());
    }

    public RefundOrderDetailsActivity_ViewBinding(final RefundOrderDetailsActivity target, View source) {
        this.target = target;

        target.OrderDetailsList = Utils.findRequiredViewAsType(source, R.id.OrderDetailsList, "field 'OrderDetailsList'", GridView.class);
        // Found untyped first so the same reference can take the click listener and be cast into
        // the ImageView field. The description names both the field and the method for error
        // messages.
        View view = Utils.findRequiredView(source, R.id.detail_back, "field 'detail_back' and method 'Onclick'");
        target.detail_back = Utils.castView(view, R.id.detail_back, "field 'detail_back'", ImageView.class);
        detailBackView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // calls Onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.refund_Handle = Utils.findRequiredViewAsType(source, R.id.refund_Handle, "field 'refund_Handle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // R.id.Auto and R.id.auto further down are separate ids that differ only by case. Only
        // auto gets a click listener.
        target.Auto = Utils.findRequiredViewAsType(source, R.id.Auto, "field 'Auto'", AutoLinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.goodImg = Utils.findRequiredViewAsType(source, R.id.goodImg, "field 'goodImg'", RoundImageView.class);
        target.attributeName = Utils.findRequiredViewAsType(source, R.id.attributeName, "field 'attributeName'", TextView.class);
        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
        target.afterNumber = Utils.findRequiredViewAsType(source, R.id.afterNumber, "field 'afterNumber'", TextView.class);
        // Autore is bound as an AutoRelativeLayout; if the layout uses another type at this id,
        // the cast fails when the screen opens.
        target.Autore = Utils.findRequiredViewAsType(source, R.id.Autore, "field 'Autore'", AutoRelativeLayout.class);
        target.afterCode = Utils.findRequiredViewAsType(source, R.id.afterCode, "field 'afterCode'", TextView.class);
        target.orderAfterReason = Utils.findRequiredViewAsType(source, R.id.orderAfterReason, "field 'orderAfterReason'", TextView.class);
        target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
        target.addTime = Utils.findRequiredViewAsType(source, R.id.addTime, "field 'addTime'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
        target.shouldMoney = Utils.findRequiredViewAsType(source, R.id.shouldMoney, "field 'shouldMoney'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", AutoLinearLayout.class);
        // The second clickable view. The button is found and cast the same way as the back icon
        // and sends its click to the same Onclick.
        view = Utils.findRequiredView(source, R.id.Complement_information, "field 'Complement_information' and method 'Onclick'");
        target.Complement_information = Utils.castView(view, R.id.Complement_information, "field 'Complement_information'", Button.class);
        complementInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
        target.text_2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text_2'", TextView.class);
        target.Auto_1 = Utils.findRequiredViewAsType(source, R.id.Auto_1, "field 'Auto_1'", AutoLinearLayout.class);
        // grid is the MyGridView type, while OrderDetailsList above is a plain GridView. Each
        // field's declared type must match what the layout uses at that id.
        target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", MyGridView.class);
        target.takeName = Utils.findRequiredViewAsType(source, R.id.takeName, "field 'takeName'", TextView.class);
        target.takePhone = Utils.findRequiredViewAsType(source, R.id.takePhone, "field 'takePhone'", TextView.class);
        target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
        target.text_3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text_3'", TextView.class);
        target.text_4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text_4'", TextView.class);
        target.text_5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text_5'", TextView.class);
        target.text_6 = Utils.findRequiredViewAsType(source, R.id.text_6, "field 'text_6'", TextView.class);
        target.text_7 = Utils.findRequiredViewAsType(source, R.id.text_7, "field 'text_7'", TextView.class);
        target.buchong = Utils.findRequiredViewAsType(source, R.id.buchong, "field 'buchong'", AutoLinearLayout.class);
        target.grid_linear = Utils.findRequiredViewAsType(source, R.id.grid_linear, "field 'grid_linear'", AutoLinearLayout.class);
        target.addre_auto = Utils.findRequiredViewAsType(source, R.id.addre_auto, "field 'addre_auto'", AutoLinearLayout.class);
        target.lineat = Utils.findRequiredViewAsType(source, R.id.lineat, "field 'lineat'", AutoLinearLayout.class);
        // The third clickable view, a layout rather than a button. Its clicks go to Onclick as
        // well, so Onclick tells the three views apart by id.
        view = Utils.findRequiredView(source, R.id.auto, "field 'auto' and method 'Onclick'");
        target.auto = Utils.castView(view, R.id.auto, "field 'auto'", AutoLinearLayout.class);
        autoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
        target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    }

    @Override
    public void unbind() {
        RefundOrderDetailsActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views through these fields, so any code that
        // reads them after unbind gets null.
        target.OrderDetailsList = null;
        target.detail_back = null;
        target.refund_Handle = null;
        target.title = null;
        target.Auto = null;
        target.message = null;
        target.goodImg = null;
        target.attributeName = null;
        target.goodName = null;
        target.afterNumber = null;
        target.Autore = null;
        target.afterCode = null;
        target.orderAfterReason = null;
        target.userRemark = null;
        target.addTime = null;
        target.scrollview = null;
        target.text_money = null;
        target.shouldMoney = null;
        target.text2 = null;
        target.linear = null;
        target.Complement_information = null;
        target.text_1 = null;
        target.text_2 = null;
        target.Auto_1 = null;
        target.grid = null;
        target.takeName = null;
        target.takePhone = null;
        target.address_text = null;
        target.text_3 = null;
        target.text_4 = null;
        target.text_5 = null;
        target.text_6 = null;
        target.text_7 = null;
        target.buchong = null;
        target.grid_linear = null;
        target.addre_auto = null;
        target.lineat = null;
        target.auto = null;
        target.text3 = null;
        target.text4 = null;
        target.text_view = null;

        // Each listener captures the activity, so removing them drops those references from views
        // that may outlive the binding.
        detailBackView.setOnClickListener(null);
        detailBackView = null;
        complementInformationView.setOnClickListener(null);
        complementInformationView = null;
        autoView.setOnClickListener(null);
        autoView = null;
    }
}
