package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.NearbyPeople;
import com.valbenex.R;

import java.util.List;

/**
 * Nearby users offered as superior at registration: head picture, nickname and id. getItem gives
 * the NearbyPeople itself, which the screen reads on a row tap.
 */
public class ChooseHigherAdapter extends BaseAdapter {
    private List<NearbyPeople> list;
    private Context context;
    private LayoutInflater inflater;

    public ChooseHigherAdapter(List<NearbyPeople> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_focus_people, parent, false);
            // The row layout is shared with the follow list; its follow button is not used here.
            convertView.findViewById(R.id.tv_focus).setVisibility(View.GONE);
        }
        NearbyPeople people = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(people.getNick_name());
        ((TextView) convertView.findViewById(R.id.tv_id)).setText("ID:" + people.getOpen_id());
        Glide.with(context).load(people.getHead_url())
                .apply(new RequestOptions().placeholder(R.drawable.ph))
                .into((ImageView) convertView.findViewById(R.id.item_iv));
        return convertView;
    }
}
