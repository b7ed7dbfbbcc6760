/*
 * Shows items that cannot be bought, each given as a map with a "type" and a "title". The type
 * chooses the icon: "embargo", "unBuy" and "noStock" each have their own drawable. For "noStock",
 * a title containing "/" is split into a main line and a second line. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Unbuy_itemAdapter extends BaseAdapter {

    /**
     * The empty list is only a starting value, and the constructor replaces it with the caller's
     * list.
     */
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * 无货不可购物的提示
     *
     * @param context
     * @param data
     */

    public Unbuy_itemAdapter(Context context, List<HashMap<String, String>> data) {
        super();
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its tagged holder, so every field that varies must be reset below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_unbuy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        HashMap<String, String> item = data.get(position);
        // The second line is hidden and cleared on each bind, because a recycled row may still
        // show it from a "noStock" item.
        holder.text_ar.setText("");
        holder.text_ar.setVisibility(View.GONE);
        // Every map needs a "type" key, because equals is called on its value. A type other than
        // the three leaves the icon and name as last set on this row.
        if (item.get("type").equals("embargo")) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.groud));
            holder.text_name.setText(item.get("title"));
        } else if (item.get("type").equals("unBuy")) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.shixiao));
            holder.text_name.setText(item.get("title"));
        } else if (item.get("type").equals("noStock")) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.kbu));
            holder.text_name.setText(item.get("title"));
            //分割字符
            String index01 = "/";
            // The title is split at the first "/" only. "Shirt/Red" becomes "Shirt" and "Red",
            // "A/B/C" becomes "A" and "B/C", and "A/" shows "A" with an empty but visible second
            // line.
            if (!item.get("title").contains(index01)) {
                holder.text_name.setText(item.get("title"));
            } else {
                holder.text_ar.setVisibility(View.VISIBLE);

                String string01 = item.get("title").substring(0, item.get("title").indexOf(index01));
                String string02 = item.get("title").substring(
                        item.get("title").indexOf(index01) + 1,
                        item.get("title").length());
                holder.text_name.setText(string01);
                holder.text_ar.setText(string02);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.text_name)
        public TextView text_name;
        @BindView(R.id.text_ar)
        public TextView text_ar;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
