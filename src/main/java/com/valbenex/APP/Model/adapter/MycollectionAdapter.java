/*
 * Lists a user's collected goods, one row per map in the supplied list, where each map carries the
 * row's display values under string keys. getView recycles rows through the holder and shows or
 * hides the selection checkbox. It switches between a price area and an invalid label by status,
 * and loads the picture with Glide. getView only reads the maps and never changes them.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MycollectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is used as is. Each map needs the keys check, goodName and status, and for
     * live goods also isNew, salePrice and pastPrice, because their values are dereferenced with
     * toString.
     */
    private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private LayoutInflater inflater;

    public MycollectionAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_mycollection, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // This is applied on every bind. Strike-through is added to the paint's other flags.
        holder.pastPrice.getPaint().setFlags (holder.pastPrice.getPaint().getFlags() | Paint.
                STRIKE_THRU_TEXT_FLAG );

        // ischeck controls whether the checkbox is shown at all, while check controls whether it
        // is ticked.
        HashMap<String, Object> map = list.get(position);
        // The value is turned into a string before parsing, so a missing key becomes "null",
        // parses as false and hides the checkbox; only a case-insensitive "true" shows it.
        if (!Boolean.valueOf(String.valueOf(map.get("ischeck")))) {
            holder.mycollection_checkbox.setVisibility(View.GONE);
        } else {
            holder.mycollection_checkbox.setVisibility(View.VISIBLE);
        }
        // check must be present, because its value is compared through toString, and only the
        // exact text "true" ticks the box.
        if (map.get("check").toString().equals("true")) {
            holder.mycollection_checkbox.setChecked(true);
        } else {
            holder.mycollection_checkbox.setChecked(false);
        }

        holder.goodname.setText(map.get("goodName").toString());
        // Status "0" marks an invalid good: the invalid label replaces the price area and the new
        // tag is hidden. Other statuses show the prices with a ￥ prefix, and an isNew of "0" hides
        // the new tag.
        if (map.get("status").toString().equals("0")) {
            holder.isNew.setVisibility(View.INVISIBLE);
            holder.Invalid.setVisibility(View.VISIBLE);
            holder.rela.setVisibility(View.GONE);
        } else {
            holder.Invalid.setVisibility(View.GONE);
            holder.rela.setVisibility(View.VISIBLE);
            if (map.get("isNew").toString().equals("0")) {
                holder.isNew.setVisibility(View.INVISIBLE);
            } else {
                holder.isNew.setVisibility(View.VISIBLE);
            }
            holder.salePrice.setText("￥" + map.get("salePrice").toString());
            holder.pastPrice.setText("￥" + map.get("pastPrice").toString());
        }
        holder.goodname.setText(map.get("goodName").toString());

        //加载Image
        Glide.with(context).load(map.get("imgUrl"))
                .apply(RequestOptions.centerCropTransform().centerCrop()
                .placeholder(R.drawable.rectangle))
                .into(holder.image_good);

        return convertView;
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.image_good)
        ImageView image_good;
        @BindView(R.id.mycollection_checkbox)
        CheckBox mycollection_checkbox;
        @BindView(R.id.Invalid)
        TextView Invalid;
        @BindView(R.id.rela)
        AutoRelativeLayout rela;
        @BindView(R.id.goodname)
        TextView goodname;
        @BindView(R.id.salePrice)
        TextView salePrice;
        @BindView(R.id.pastPrice)
        TextView pastPrice;
        @BindView(R.id.isNew)
        TextView isNew;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
