/*
 * Renders a feed of shared posts. Each row shows the author's avatar, name, time and text, a grid
 * of images, a pinned label and a sideways pager of linked goods. Row buttons branch on the post's
 * isMe value. With "0", the button copies the text and good URLs to the clipboard and downloads
 * every image through download. Any other value asks for confirmation and then calls delete, which
 * removes the post on the server and then from the list. When the list becomes empty, delete tells
 * the FollowFragment through setImp. Follow and delete requests both read the logged-in user from
 * the "config" preferences, key "info", as JSON.
 */
package com.valbenex.APP.Model.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.discover.FollowFragment;
import com.valbenex.APP.View.discover.PersonDetailActivity;
import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class FindFocusAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself. delete removes entries from it, so the caller's list shrinks
     * too.
     */
    private List<ShareBean> list = new ArrayList<>();//最终集合
    /**
     * One dialog field serves all rows. Each tap replaces it, and the confirm and cancel callbacks
     * dismiss whichever dialog the field holds at that moment.
     */
    private Dialog dialog;//提示框
    private ItemClickListener listener;//条目点击监听
    /**
     * Rebuilt for every row that has goods, so this field only refers to the most recently bound
     * pager.
     */
    private CustomPagerAdapter pagerAdapter;//viewpag适配器
    /**
     * setImp is called on it only after a successful delete that leaves the list empty.
     */
    private FollowFragment fragment;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public FindFocusAdapter(Context context, List<ShareBean> list, FollowFragment fragment) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(final int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_share, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // The same image list feeds both the image grid and the downloads, so the downloaded files
        // match the grid.
        final List<String> shareImages = list.get(position).getShareImg();
        // Only "1" shows the delete icon, while the click handler below takes the delete path for
        // any value other than "0".
        if (list.get(position).getIsMe().equals("1")) {
            holder.DownloadThis.setBackgroundResource(R.drawable.delectthis);
        } else {
            holder.DownloadThis.setBackgroundResource(R.drawable.download_item);
        }
        //点击加载用户信息
        holder.HeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonDetailActivity.class);
                // The author id is read when the avatar is tapped and passed to
                // PersonDetailActivity under the key "id".
                intent.putExtra("id", list.get(position).getUserInfo().getId());
                context.startActivity(intent);
            }
        });
        //不展示关注按钮
        holder.Attention.setVisibility(View.GONE);
        holder.ShareName.setText(list.get(position).getUserInfo().getNickName());
        holder.MsgText.setText(list.get(position).getShareText());
        //加载用户头像
        RequestOptions listOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(context).load(list.get(position).getUserInfo().getHeadUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).apply(listOptions).into(holder.HeadImg);
        //分享
        holder.ShareThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share taps are only forwarded with the row's view and position. setListener must
                // have been called first.
                listener.click(v, position);
            }
        });
        //单击分享、下载或删除
        final ViewHolder viewHolder = holder;
        holder.DownloadThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" leads to copy and download, and every other value leads to delete.
                if (list.get(position).getIsMe().equals("0")) {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("Title", "提醒");
                    info.put("Msg", "是否下载图片并将内容复制到剪切板?");
                    info.put("true", "确定");
                    dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, info, R.layout.dialog2_true_or_false);
                    ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            //复制信息到剪切板
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            List<ShareBean.GoodInfoBean> goodInfo = list.get(position).getGoodInfo();
                            StringBuilder builder = new StringBuilder();
                            // URLs are joined with "、" and nothing follows the last one. For
                            // example, URLs a, b and c give "a、b、c", and an empty good list gives
                            // an empty string.
                            for (int i = 0; i < goodInfo.size(); i++) {
                                if (i < goodInfo.size() - 1) {
                                    builder.append(goodInfo.get(i).getGoodUrl() + "、");
                                } else {
                                    builder.append(goodInfo.get(i).getGoodUrl());
                                }
                            }
                            //存入粘贴板
                            ClipData mClipData = ClipData.newPlainText("text", viewHolder.MsgText.getText().toString() + " " + builder.toString());
                            cmb.setPrimaryClip(mClipData);
                            //依次下载图片
                            for (int i = 0; i < shareImages.size(); i++) {
                                download(shareImages.get(i));
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("Title", "提醒");
                    info.put("Msg", "您确认删除该条信息吗？");
                    info.put("true", "确定");
                    dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, info, R.layout.dialog2_true_or_false);
                    ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            // delete only sends the request. The dialog closes at once, and the
                            // row disappears later, when the server answers with status 1.
                            delete(position);
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        //单击关注或取消关注
        holder.Attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取登录用户信息
                SharedPreferencesUtil util = new SharedPreferencesUtil(context, "config");
                String info = util.getString("info");
                Gson gson = new Gson();
                User user = gson.fromJson(info, User.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", user.getUid());
                map.put("LoginId", user.getLoginId());
                // The value sent is the opposite of the stored one. For example, a stored "true"
                // sends false, and "false" or any other string sends true.
                final boolean sentFocus = !list.get(position).getUserInfo().getIsFocus().equals("true");
                map.put("isFocus", sentFocus);
                map.put("focusId", list.get(position).getUserInfo().getId());
                new ShareModel().toggleFocused(context, map, new ResultCallback() {
                    @Override
                    public void success(Object json) {
                        try {
                            JSONObject object = new JSONObject(json.toString());
                            Logger.e("aaa", "关注or取消：" + object.toString());
                            if (object.optInt("status") == 1) {
                                // On success the stored value becomes the sent state, the string
                                // "true" or "false", and the row redraws.
                                boolean b = sentFocus;
                                list.get(position).getUserInfo().setIsFocus(b + "");
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.show(context, "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {
                        ToastUtils.show(context, "操作失败");
                    }
                });
            }
        });
        //是否加载置顶标签
        if (list.get(position).getIsTop().equals("1")) {
            holder.ToTop.setVisibility(View.VISIBLE);
        } else {
            holder.ToTop.setVisibility(View.GONE);
        }
        //加载信息发布时间
        holder.ShareTime.setText(list.get(position).getAddTime());

        // Each bind builds a new grid adapter, so the images always match the current post.
        ImageListAdapter imageAdapter = new ImageListAdapter(context, shareImages);
        holder.ImageGrid.setAdapter(imageAdapter);
        final List<ShareBean.GoodInfoBean> goodInfos = list.get(position).getGoodInfo();
        if (goodInfos.isEmpty()) {
            holder.ViewPager.setVisibility(View.GONE);
        } else {
            holder.ViewPager.setVisibility(View.VISIBLE);
            // This local Vector shadows the list field, so inside this block list means the pager
            // pages, not the posts.
            Vector<View> list = new Vector<>();
            for (int i = 0; i < goodInfos.size(); i++) {
                // Each good gets its own page view, inflated without a parent because the pager
                // adapter attaches it.
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_share_viewpager, null);
                ImageView ImageView = (ImageView) view1.findViewById(R.id.PagerImage);
                TextView GoodName = (TextView) view1.findViewById(R.id.PagerText);
                View v_line = view1.findViewById(R.id.v_line);
                // The divider is hidden on the first page and shown on every later one, so only
                // gaps between goods get a line.
                if (i == 0) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                RequestOptions options2 = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(goodInfos.get(i).getGoodImg())
                        .apply(options2)
                        .into(ImageView);
                GoodName.setText(goodInfos.get(i).getGoodName());
                list.add(view1);
            }
            //给pager加载数据
            pagerAdapter = new CustomPagerAdapter(context, list);
            holder.ViewPager.setAdapter(pagerAdapter);
            // Page index i maps straight to goodInfos index i, because the pages were built in the
            // same order.
            pagerAdapter.setListener(new CustomPagerAdapter.OnItemClickListener() {
                @Override
                public void click(View v, int i) {
                    Intent intent = new Intent(context, DetailpageActivity.class);
                    intent.putExtra("id", goodInfos.get(i).getGoodId());
                    // bindId is always "0" when a good is opened from this feed.
                    intent.putExtra("bindId", "0");
                    context.startActivity(intent);
                }
            });
        }
        // Right padding of 300 px is added only when there is more than one good, and removed
        // otherwise.
        if (goodInfos.size() > 1) {
            holder.ViewPager.setPadding(0, 0, 300, 0);
        } else {
            holder.ViewPager.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    //item的点击监听
    public interface ItemClickListener {
        void click(View v, int position);
    }

    //删除发布的消息
    public void delete(final int position) {
        //获取登录用户信息
        SharedPreferencesUtil util = new SharedPreferencesUtil(context, "config");
        String info = util.getString("info");
        Gson gson = new Gson();
        User user = gson.fromJson(info, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        // The bean is captured before the request, and it is later removed by object rather than
        // by index. This targets the right post even if positions shift while the request is
        // pending.
        final ShareBean bean = list.get(position);
        map.put("id", bean.getId());
        new ShareModel().delete(context, map, new ResultCallback() {
            @Override
            public void success(Object json) {
                try {
                    JSONObject object = new JSONObject(json.toString());
                    Logger.e("aaa", "删除：" + object.toString());
                    if (object.optInt("status") == 1) {
                        list.remove(bean);
                        notifyDataSetChanged();
                        // Once the last post is gone, the fragment is told through setImp.
                        if (list.isEmpty()){
                            fragment.setImp();
                        }
                    } else {
                        ToastUtils.show(context, "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(context, "操作失败");
            }
        });
    }

    /**
     * Fetches the image through Glide and copies the file into Pictures/valbenex. The file is named
     * after the current time in milliseconds plus ".jpg", for example 123456789.jpg. A media scan
     * broadcast then makes the copy visible to other apps.
     */
    public void download(final String url) {
        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                File file = null;
                try {
                    // Integer.MIN_VALUE is Glide's original-size value, so the full image file is
                    // fetched. get() blocks, which is why this runs in doInBackground.
                    file = (File) Glide.with(context)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    final File append = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File valbenex = new File(append, "valbenex");
                    if (!valbenex.exists()) {
                        // The result of mkdirs is not checked. If the folder cannot be created,
                        // the copy fails and the error is logged and reported.
                        valbenex.mkdirs();
                    }
                    // Files are named by the time in milliseconds, so two images saved in the same
                    // millisecond would get the same name.
                    String s = System.currentTimeMillis() + ".jpg";
                    File file1 = new File(valbenex, s);
                    FileUtil.copy(file, file1);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file1.getPath()))));
                } catch (Exception e) {
                    // Errors are logged and null is returned, so onPostExecute reports the failure.
                    Log.e("RxPermissions", "download failed", e);
                    file = null;
                }
                return file;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(File file) {
                Toast.makeText(context, file != null ? "下载成功" : "下载失败", Toast.LENGTH_SHORT).show();
            }
        };
        // execute() queues the task on AsyncTask's default serial executor, so the downloads from
        // one confirm run one after another.
        task.execute();
    }

    //显示需要的组件
    class ViewHolder {
        @BindView(R.id.HeadImg)
        public ImageView HeadImg;
        @BindView(R.id.ShareName)
        public TextView ShareName;
        @BindView(R.id.ShareTime)
        public TextView ShareTime;
        @BindView(R.id.Attention)
        public Button Attention;
        @BindView(R.id.ToTop)
        public Button ToTop;
        @BindView(R.id.MsgText)
        public TextView MsgText;
        @BindView(R.id.ImageGrid)
        public JuMIGridView ImageGrid;
        @BindView(R.id.ViewPager)
        public ViewPager ViewPager;
        @BindView(R.id.DownloadThis)
        public Button DownloadThis;
        @BindView(R.id.ShareThis)
        public Button ShareThis;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
