/*
 * Feeds a ListView with one row per GradeBean, showing a circular avatar, nickname, invite date,
 * open id and level name. getView inflates listview_hierarchical only when no recycled view is
 * passed in, keeps the ViewHolder in the view's tag, and rebinds every shown field from the bean
 * at that position on each call. The adapter keeps the caller's list object rather than a copy, so
 * rows reflect that list whenever the view asks again.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.Model.bean.GradeBean;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class HierarchicallistviewAdapter extends BaseAdapter {
    private List<GradeBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HierarchicallistviewAdapter(Context context, List<GradeBean> list) {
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
        // Row ids are plain positions, so an id stays with its index and does not follow a bean if
        // the list is reordered.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.image_hier)
        public CircleImageView image_hier;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_data)
        TextView tv_data;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_nick)
        TextView tv_nick;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so the views are looked up
        // once per inflated row and not on every bind.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listview_hierarchical, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        //获取list集合中的数据
        GradeBean gradeBean = list.get(position);
        // The avatar is cropped to a circle, skips both disk and memory caches so every bind
        // fetches it again, and shows the ph drawable until it arrives.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ph)
                .skipMemoryCache(true);
        com.bumptech.glide.Glide.with(context).load(gradeBean.getHeadUrl()).apply(options).into((holder.image_hier));
        holder.tv_name.setText(gradeBean.getNickName());

        // The register time goes through Long.valueOf and DateUtil.formatDate2, and the result is
        // shown after a date label; the id and level lines below use the same label-plus-value
        // pattern.
        holder.tv_data.setText("邀请日期：" + DateUtil.formatDate2(Long.valueOf(gradeBean.getRegisterTime())));
        holder.tv_id.setText("ID：" + gradeBean.getOpenId());
        holder.tv_nick.setText(gradeBean.getLevelName());
        return convertView;
    }

}
