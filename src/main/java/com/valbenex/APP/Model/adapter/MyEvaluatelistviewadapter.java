/*
 * Shows the user's own reviews, one MyEvaluateBean per row. Each row shows a circular avatar,
 * name, date, tag and text, the review's images in a nested grid, an optional reply area, and the
 * reviewed product. Tapping the product area opens DetailpageActivity for that good. Views are
 * recycled through a static ViewHolder kept in the row tag, and every bind resets each view so
 * reused rows show only the current bean.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.Model.bean.MyEvaluateBean;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluatelistviewadapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater; // 视图容器
    private List<MyEvaluateBean> list = new ArrayList<>();

    /**
     * One RequestOptions is shared by all avatar loads: a circle crop, full disk caching, and the
     * "ph" drawable both while loading and on error.
     */
    RequestOptions mRequestOptions = new RequestOptions()
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ph)
            .error(R.drawable.ph).skipMemoryCache(false);

    /**
     * The caller's list is kept as is; this adapter never modifies it.
     */
    public MyEvaluatelistviewadapter(Context context, List<MyEvaluateBean> list) {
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
        // A recycled row already carries its holder in the tag, so it is not inflated or bound
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.myevaluate_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // bean is final so the click listener below captures this row's item. Its addTime must be
        // a numeric string, since Long.parseLong throws on anything else.
        final MyEvaluateBean bean = list.get(position);
        // 头像
        com.bumptech.glide.Glide.with(context)
                .load(bean.getUserFace())
                .apply(mRequestOptions)
                .into(holder.evHeadImg);

        // 昵称
        holder.usernameId.setText(bean.getUserName());

        // 时间
        holder.evDateId.setText(DateUtil.formatDate(Long.parseLong(bean.getAddTime())));

        // 标签
        holder.evTypeId.setText(bean.getCategory());

        // 评论内容
        if (TextUtils.isEmpty(bean.getContent())) {
            // An empty or null review text shows a fixed placeholder message instead.
            holder.evContentId.setText("该用户还没有书写评价。");
        } else {
            holder.evContentId.setText(bean.getContent());
        }

        // 显示图片
        List<String> img = bean.getImg();
        // A fresh ImageGridAdapter is made on every bind, so the grid of a recycled row shows only
        // this bean's images.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, img);
        holder.evaImageGrid.setAdapter(imageGridAdapter);

        // 回复
        if (!TextUtils.isEmpty(bean.getReply())) {
            // The reply area is shown only when a reply exists; the else branch hides it again for
            // recycled rows.
            holder.evAnswerId.setText("回复：" + bean.getReply());
            holder.evAnswerLinear.setVisibility(View.VISIBLE);
        } else {
            holder.evAnswerLinear.setVisibility(View.GONE);
        }

        // 商品描述
        holder.productDesId.setText(bean.getGoodName());
        // 加载图片
        com.bumptech.glide.Glide.with(context)
                .load(bean.getGoodImg())
                .apply(RequestOptions.centerCropTransform().centerCrop()
                        .placeholder(R.drawable.rectangle))
                .into(holder.productImgId);

        // 查看商品详情
        holder.productLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the good's id, a bindId of "0" and a type of 0.
                Intent intent = new Intent(context, DetailpageActivity.class);
                intent.putExtra("id", bean.getGoodId());
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The holder is static, so it holds no reference to the adapter, only to the row's views.
     */
    static class ViewHolder {

        @BindView(R.id.evHeadImg)
        public CircleImageView evHeadImg; // 头像
        @BindView(R.id.usernameId)
        public TextView usernameId; // 昵称
        @BindView(R.id.evDateId)
        public TextView evDateId; // 评论时间
        @BindView(R.id.evTypeId)
        public TextView evTypeId; // 标签
        @BindView(R.id.evContentId)
        public TextView evContentId; // 评论详情
        @BindView(R.id.evAnswerId)
        public TextView evAnswerId; // 回复详情
        @BindView(R.id.productDesId)
        public TextView productDesId; // 商品描述
        @BindView(R.id.productImgId)
        public ImageView productImgId; // 商品图片
        @BindView(R.id.evaImageGrid)
        public MyGridView evaImageGrid;// 图片
        @BindView(R.id.evAnswerLinear)
        public View evAnswerLinear; // 回复区域
        @BindView(R.id.productLinear)
        public View productLinear; // 查看商品区域

        // 利用ButterKnife 绑定 view
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
