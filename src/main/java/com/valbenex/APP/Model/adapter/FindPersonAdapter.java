/*
 * Binds a list of shared posts into a list view, one item_share row per ShareBean, showing author
 * avatar, name, time, text, an image grid and a pager of linked goods. getView reads the login
 * flag and the stored user JSON on every bind. It uses them to decide whether the row's action
 * button offers delete (the viewer wrote the post) or download. Confirming the dialog behind that
 * button either calls delete, which removes the row only when the server replies with status 1, or
 * copies the text and good links to the clipboard and runs download once per image. Server replies
 * from ShareModel are parsed as JSON, and their status field decides the outcome.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.details.DetailpageActivity;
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

public class FindPersonAdapter extends BaseAdapter {


    /**
     * The constructor replaces this empty list with its argument by plain assignment. The caller's
     * list and this adapter therefore share one list, so removals in delete and focus changes also
     * show up in the caller's list.
     */
    private List<ShareBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the most recently opened confirm dialog. Its callbacks dismiss whatever dialog this
     * field refers to at the moment they run.
     */
    private Dialog dialog;
    /**
     * Reassigned on every bind of a row that has goods, so it refers only to the pager of the last
     * such row bound.
     */
    private CustomPagerAdapter pagerAdapter;
    private SharedPreferencesUtil sharedPreferences;
    /**
     * Both fields are reloaded at the start of every getView. The click listeners read these
     * shared fields when they fire, not per-row copies.
     */
    private User user;


    /**
     * Must be set before any share button is tapped, because the share click calls this listener
     * without a null check.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;


    public FindPersonAdapter(Context context, List<ShareBean> list) {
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

        // Uses the position as the id, so ids shift when delete removes an earlier item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        sharedPreferences = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        // Gson returns null when the stored info string is null or empty, which leaves user null.
        // This method reads user only after the login flag has been checked.
        user = gson.fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);

        ViewHolder holder;
        final ViewHolder holderRef;
        // A recycled row already carries its ViewHolder as its tag. A new row is inflated, bound,
        // and tagged, so later binds skip the view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            holderRef = holder;
        } else {
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holderRef = holder;
        }

        // A raw list of image URLs. Each entry is cast to String when it is downloaded and passed
        // as-is to ImageListAdapter.
        final List shareImages = list.get(position).getShareImg();
        // When the user is logged in and the stored uid equals the post author's id, the button
        // gets the delete drawable. In every other case, including logged out, it gets the
        // download drawable.
        if (sharedPreferences.getBoolean("login")) {
            if (user.getUid().equals(list.get(position).getUserInfo().getId()))
                holder.DownloadThis.setBackgroundResource(R.drawable.delectthis);
            else
                holder.DownloadThis.setBackgroundResource(R.drawable.download_item);
        } else {
            holder.DownloadThis.setBackgroundResource(R.drawable.download_item);
        }
        // Hidden on every row, whatever the post's focus state.
        holder.Attention.setVisibility(View.GONE);
        holder.ShareName.setText(list.get(position).getUserInfo().getNickName());
        // The avatar request first applies a center-crop with a placeholder, then these
        // circle-crop options, which skip the disk cache but allow the memory cache.
        final RequestOptions options1 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
        com.bumptech.glide.Glide.with(context).load(list.get(position).getUserInfo().getHeadUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph)).apply(options1).into(holder.HeadImg);
        // Listeners are set again on every bind because recycled views keep their old ones. Each
        // listener captures this call's position.
        holder.ShareThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.click(v, position);
            }
        });


        holder.DownloadThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the author test used for the drawable. The author gets a delete
                // confirmation and everyone else gets a download confirmation.
                if (sharedPreferences.getBoolean("login") && user.getUid().equals(list.get(position).getUserInfo().getId())){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("Title", "提醒");
                    map.put("Msg", "您确认删除该条信息吗？");
                    map.put("true", "确定");
                    dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
                    ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            // Only sends the request. The row disappears later, and only if the
                            // server answers with status 1.
                            delete(position);
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("Title", "提醒");
                    map.put("Msg", "您确认下载该条信息吗？");
                    map.put("true", "确定");
                    dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
                    ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            ClipboardManager clipboards = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获得剪切板管理器
                            List goodUrlList = list.get(position).getGoodInfo();
                            // Joins the good URLs with 、 between them. Goods a, b and c give
                            // a、b、c, one good gives just its URL, and no goods give an empty
                            // string, in which case the clip is the message followed by one space.
                            StringBuilder goodUrl = new StringBuilder();
                            for (int i = 0; i < goodUrlList.size(); i++) {
                                if (i < goodUrlList.size() - 1) {
                                    goodUrl.append(((ShareBean.GoodInfoBean) goodUrlList.get(i)).getGoodUrl() + "、");
                                } else {
                                    goodUrl.append(((ShareBean.GoodInfoBean) goodUrlList.get(i)).getGoodUrl());
                                }
                            }
                            // The message text comes from the row's MsgText through holderRef at
                            // confirm time, not from the list.
                            ClipData clipData = ClipData.newPlainText("text", holderRef.MsgText.getText().toString() + " " + goodUrl.toString());
                            clipboards.setPrimaryClip(clipData);
                            // Each image starts its own background task, so one toast appears per
                            // image as each task finishes.
                            for (int i = 0; i < shareImages.size(); i++) {
                                download(((String) shareImages.get(i)));
                            }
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

        holder.Attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User userinfo = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("uid", userinfo.getUid());
                map.put("LoginId", userinfo.getLoginId());
                // Sends the opposite of the stored flag. An isFocus of "true" sends false, and any
                // other value sends true.
                final boolean sentFocus = !list.get(position).getUserInfo().getIsFocus().equals("true");
                map.put("isFocus", sentFocus);
                map.put("focusId", list.get(position).getUserInfo().getId());
                ShareModel shareModel = new ShareModel();
                shareModel.toggleFocused(context, map, new ResultCallback() {
                    @Override
                    public void success(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Logger.e("aaa", "关注or取消：" + jsonObject.toString());
                            if (jsonObject.optInt("status") == 1) {
                                // Stores the state that was sent with this request.
                                boolean isFocus = sentFocus;
                                // The boolean is stored as the string "true" or "false", the same
                                // form that the toggle test above compares against.
                                list.get(position).getUserInfo().setIsFocus(isFocus + "");
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.show(context, "操作失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Request errors are ignored, and the row keeps its current state.
                    @Override
                    public void fail(ApiError error) {

                    }
                });
            }
        });
        // Only an isTop value of exactly "1" shows the pinned button. Setting both branches also
        // resets a recycled row.
        if (list.get(position).getIsTop().equals("1")) {
            holder.ToTop.setVisibility(View.VISIBLE);
        } else {
            holder.ToTop.setVisibility(View.GONE);
        }
        holder.ShareTime.setText(list.get(position).getAddTime());
        // A new image adapter is built on every bind over this row's URL list.
        ImageListAdapter imageListAdapter = new ImageListAdapter(context, shareImages);
        holder.ImageGrid.setAdapter(imageListAdapter);
        holder.MsgText.setText(list.get(position).getShareText());
        final List goodInfoList = list.get(position).getGoodInfo();

        // With no goods, the pager is hidden and no pages are built.
        if (goodInfoList.isEmpty()) {
            holder.ViewPager.setVisibility(View.GONE);
        } else {
            holder.ViewPager.setVisibility(View.VISIBLE);
            // Builds one page per good, fresh on every bind. The divider is hidden on the first
            // page only, so it appears before each later page.
            Vector<View> pages = new Vector<>();
            for (int i = 0; i < goodInfoList.size(); i++) {
                View page = LayoutInflater.from(context).inflate(R.layout.item_share_viewpager, null);
                ImageView imageView = (ImageView) page.findViewById(R.id.PagerImage);
                TextView textView = (TextView) page.findViewById(R.id.PagerText);
                View v_line = page.findViewById(R.id.v_line);
                if (i == 0) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                // Good images use the full disk cache, unlike the avatar, which skips it.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(context).load(((ShareBean.GoodInfoBean) goodInfoList.get(i)).getGoodImg()).apply(options).into(imageView);
                textView.setText(((ShareBean.GoodInfoBean) goodInfoList.get(i)).getGoodName());
                pages.add(page);
            }
            pagerAdapter = new CustomPagerAdapter(context, pages);
            holder.ViewPager.setAdapter(pagerAdapter);
            // This click position is the page index, and it shadows the row position. It matches
            // the index in goodInfoList because pages were added in list order.
            pagerAdapter.setListener(new CustomPagerAdapter.OnItemClickListener() {
                @Override
                public void click(View v, int position) {
                    Intent intent = new Intent(context, DetailpageActivity.class);
                    intent.putExtra("id", ((ShareBean.GoodInfoBean) goodInfoList.get(position)).getGoodId());
                    intent.putExtra("bindId", "0");
                    context.startActivity(intent);
                }
            });
        }

        // Two or more goods leave 300 pixels of right padding on the pager. Fewer goods leave
        // none, which also resets a recycled row.
        if (goodInfoList.size() > 1) {
            holder.ViewPager.setPadding(0, 0, 300, 0);
        } else {
            holder.ViewPager.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }


    /**
     * Posts the stored user's uid and LoginId with the post id to the delete endpoint. On status
     * 1, it removes the item at the index passed in and redraws; any other status shows a failure
     * toast.
     */
    public void delete(final int position) {
        // Parses the stored info without a null check. This method is reached from the dialog only
        // when the login flag was true at click time.
        User userinfo = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userinfo.getUid());
        map.put("LoginId", userinfo.getLoginId());
        map.put("id", list.get(position).getId());
        ShareModel shareModel = new ShareModel();
        shareModel.delete(context, map, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Logger.e("aaa", "删除：" + jsonObject.toString());
                    if (jsonObject.optInt("status") == 1) {
                        list.remove(position);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Request errors are ignored, and the list is left unchanged.
            @Override
            public void fail(ApiError error) {

            }
        });
    }

    /**
     * Fetches url into a local file on a background thread and copies it to Pictures/valbenex under
     * a name made of the current time in milliseconds plus ".jpg". It then asks the media scanner
     * to index the copy. Errors are logged, and a toast reports the outcome once the task
     * finishes.
     */
    public void download(final String url) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    // Passing Integer.MIN_VALUE for both sizes asks Glide for the original size.
                    // get blocks until the file is in Glide's cache, which is why this runs in
                    // doInBackground and not on the main thread.
                    file = com.bumptech.glide.Glide
                            .with(context)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File valbenex = new File(appDir, "valbenex");
                    // The target folder is created the first time it is needed.
                    if (!valbenex.exists()) {
                        valbenex.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File out = new File(valbenex, fileName);
                    FileUtil.copy(file, out);
                    //通知图库更新
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(out.getPath()))));
                } catch (Exception e) {
                    // A failure in the fetch, the copy or the broadcast all end here and return
                    // null.
                    Log.e("RxPermissions", "download failed", e);
                    return null;
                }
                // Returns the fetched file, or null if fetching or copying threw. onPostExecute
                // reports the outcome.
                return file;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(File file) {
                // Runs on the main thread, so showing a Toast is allowed. Any non-null file counts
                // as success.
                if (file != null) {
                    Toast.makeText(context, "saved in Pictures/GankBeauty", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * Receives the tapped share button and its row position.
     */
    public interface ItemClickListener {
        void click(View view, int position);
    }

    /**
     * The ten annotated fields are filled when ButterKnife.bind runs in the constructor, so they
     * can be used as soon as construction returns.
     */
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
