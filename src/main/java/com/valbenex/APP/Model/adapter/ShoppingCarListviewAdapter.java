/*
 * Shows one row per map in the list; each row holds a nested list built from that map's "list"
 * entry and drawn by a ShoppingCarListviewgoodsAdapter. getView reuses row views through a tagged
 * ViewHolder. On every bind it builds a fresh child adapter over the inner list and attaches it to
 * the row's MyNestedScrollView. The inner lists are passed on as they are, so count changes made
 * by the child adapter land in the maps held here.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.NoScrollListview.MyNestedScrollView;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.R;

import java.util.HashMap;
import java.util.List;

public class ShoppingCarListviewAdapter extends BaseAdapter {
    private List<HashMap<String, Object>> list;
    private Context context;
    /**
     * lists and goodsAdapter hold only the last row bound, because each getView overwrites them.
     */
    private List<HashMap<String, String>> lists;
    private ShoppingCarListviewgoodsAdapter goodsAdapter;

    public ShoppingCarListviewAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so layout params declared on the XML root are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_manufactor, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The "list" value must be a List of string maps; a value of another type throws
        // ClassCastException at this cast.
        lists = (List<HashMap<String, String>>) list.get(position).get("list");
        goodsAdapter = new ShoppingCarListviewgoodsAdapter(context,
                lists);
        viewHolder.logistical_listview.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();

        viewHolder.Mailing_package.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });



        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.Manufacturerlist)
        TextView Manufacturerlist;
        @BindView(R.id.logistical_listview)
        MyNestedScrollView logistical_listview;
        @BindView(R.id.Mailing_package)
        AutoRelativeLayout Mailing_package;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
