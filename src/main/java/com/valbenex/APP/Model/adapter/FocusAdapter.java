/*
 * Shows a list of people the viewer can follow or unfollow, one item_focus_people row per
 * FocusPeopleBean, with avatar, nickname, an "ID:" label and a follow button. Each bind parses the
 * stored user JSON and hides the button on the viewer's own row. On every other row, the button
 * label comes from the person's isFocus flag. A tap sends the flipped flag through
 * ShareModel.toggleFocused. Only when the JSON reply has status 1 is that flag written into the
 * shared list and the view redrawn.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.bean.FocusPeopleBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FocusAdapter extends BaseAdapter{
    /**
     * Replaced by the constructor's list through plain assignment, so the caller and this adapter
     * share one list.
     */
    private List<FocusPeopleBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SharedPreferencesUtil sharedPreferences;


    public FocusAdapter(Context context, List<FocusPeopleBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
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
        sharedPreferences=new SharedPreferencesUtil(context,"config");
        Gson gson=new Gson();
        // The stored info must be present: user is read below with no login check, and Gson gives
        // null for an empty or missing string.
        User user=gson.fromJson(new SharedPreferencesUtil(context,"config").getString("info"), User.class);

        ViewHolder holder;
        // A recycled row reuses the ViewHolder kept in its tag; a new row is inflated, bound and
        // tagged.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_focus_people, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Visibility is set in both branches because a recycled row may have been hidden on the
        // viewer's own row.
        if (user.getUid().equals(list.get(position).getId())){
            holder.tv.setVisibility(View.GONE);
        }else {
            holder.tv.setVisibility(View.VISIBLE);
            // A flag of "1" gets the unfollow label; any other value gets the follow label.
            if (list.get(position).getIsFocus().equals("1")){
                holder.tv.setText("取消关注");
            }else {
                holder.tv.setText("关注");
            }
        }
        // Set again on each bind so the listener captures the current position.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User userinfo = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("uid", userinfo.getUid());
                map.put("LoginId", userinfo.getLoginId());
                // The flag is a string here: "0" sends "1", and any other value, including "1",
                // sends "0".
                final String sentFocus = list.get(position).getIsFocus().equals("0")?"1":"0";
                map.put("isFocus", sentFocus);
                map.put("focusId", list.get(position).getId());
                new ShareModel().toggleFocused(context, map, new ResultCallback() {
                    @Override
                    public void success(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Logger.e("aaa", "关注or取消：" + jsonObject.toString());
                            if (jsonObject.optInt("status") == 1) {
                                // Stores the state that was sent with this request, and only on
                                // status 1.
                                String isFocus = sentFocus;
                                // Because sentFocus is already a string, appending "" leaves it
                                // unchanged.
                                list.get(position).setIsFocus(isFocus + "");
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.show(context, "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Request errors are ignored, and the label stays as it was.
                    @Override
                    public void fail(ApiError error) {

                    }
                });
            }
        });
        holder.tv_id.setText("ID:"+list.get(position).getOpenId());
        holder.tv_name.setText(list.get(position).getNickName());
        final RequestOptions options1 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
        // A center-crop with a placeholder, then a circle crop that skips the disk cache.
        com.bumptech.glide.Glide.with(context).load(list.get((int) position).getHeadUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph)).apply(options1).into(holder.iv);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_iv)
        CircleImageView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_focus)
        Button tv;

        /**
         * Fills the four fields, and throws if the row lacks any of the ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
