/*
 * Turns a list of ShareBean posts into list items: each item shows the author's avatar and name,
 * the time, the text, an image grid and a pager of linked goods. getView reuses item views through
 * a ViewHolder kept in the view's tag, then sets every widget and click listener again for the
 * position. The share button goes to the caller's ShareClickListener. The download/delete button
 * opens a ConfirmDialog that either copies the text to the clipboard and downloads the images, or
 * calls delete. The follow button toggles following through ShareModel. When the server reports
 * success, the shared list is changed and notifyDataSetChanged redraws the items.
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
import com.example.mylibrary.NoScrollListview.MyViewPager;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.google.gson.Gson;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.bean.ShareBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.discover.PersonDetailActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.MessageInfo;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class ShearAdapter extends BaseAdapter {
    /**
     * A new pager adapter replaces this field on every getView for an item that has goods, so it
     * only points at the pager of the last item bound.
     */
    private CustomPagerAdapter pagerAdapter;
    /**
     * This is the caller's own list, not a copy. delete removes entries from it, and a follow
     * toggle edits its entries in place.
     */
    private List<ShareBean> list;
    private Context context;
    /**
     * Holds the confirm dialog opened last; the confirm and cancel callbacks dismiss the dialog
     * through this field.
     */
    private Dialog dialog;
    private LayoutInflater inflater;
    private String type;
    /**
     * Created again on every getView call; the follow button's click handler reads the login flag
     * through it.
     */
    private SharedPreferencesUtil sharedPrefs;
    private ShareClickListener clickListener;
    public ShearAdapter(Context context, List<ShareBean> list, String type, ShareClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        this.clickListener = clickListener;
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
        // The position doubles as the id, so ids shift whenever delete removes an earlier entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        sharedPrefs = new SharedPreferencesUtil(context, "config");
        final ViewHolder viewHolder;
        // A reused view already carries its holder in the tag. A newly inflated view gets a holder
        // stored there so that later reuse can find it.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final List<String> images = list.get(position).getShareImg();
        // Every branch sets visibility explicitly, so a reused view never keeps the follow button
        // state of the item it showed before. When logged in, the button is hidden for the
        // viewer's own posts (isMe "1") and for authors already followed (isFocus "1"). When
        // logged out, it always shows, and a click leads to login.
        if (sharedPrefs.getBoolean("login")) {
            if (list.get(position).getIsMe().equals("1")) {
                viewHolder.Attention.setVisibility(View.GONE);
            } else {
                if (list.get(position).getUserInfo().getIsFocus().equals("1")) {
                    viewHolder.Attention.setVisibility(View.GONE);
                } else {
                    viewHolder.Attention.setVisibility(View.VISIBLE);
                    viewHolder.Attention.setText("关注");
                }
            }
        } else {
            viewHolder.Attention.setVisibility(View.VISIBLE);
            viewHolder.Attention.setText("关注");
        }

        // The same button serves as delete for the viewer's own posts and as download for other
        // posts. Its drawable follows isMe "1", while the click handler treats isMe "0" as
        // download and every other value as delete.
        if (list.get(position).getIsMe().equals("1")) {
            viewHolder.DownloadThis.setBackgroundResource(R.drawable.delectthis);
        } else {
            viewHolder.DownloadThis.setBackgroundResource(R.drawable.download_item);
        }
        // Listeners are set again on every bind and capture the final position, so a reused view
        // acts on the item it now shows.
        viewHolder.HeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PersonDetailActivity.class);
                intent.putExtra("id", list.get(position).getUserInfo().getId());
                context.startActivity(intent);
            }
        });
        viewHolder.ShareName.setText(list.get(position).getUserInfo().getNickName());
        // The avatar skips the disk cache but may come from the memory cache, and it is drawn with
        // a circle crop over a placeholder.
        RequestOptions requestOptions5 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
        com.bumptech.glide.Glide.with(context).load(list.get(position).getUserInfo().getHeadUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ph)).apply(requestOptions5).into(viewHolder.HeadImg);
        viewHolder.ShareThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share action is left wholly to the caller, which gets the clicked view and
                // the item position.
                clickListener.click(v, position);
            }
        });
        viewHolder.DownloadThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIsMe().equals("0")) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Title", "提醒");
                    map.put("Msg", "是否下载图片并将内容复制到剪贴板?");
                    map.put("true", "确定");
                    // The dialog is kept in the field so that both callbacks can dismiss it.
                    dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog3_true_or_false);
                    ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            List<ShareBean.GoodInfoBean> goodInfo = list.get(position).getGoodInfo();
                            // Joins the goods URLs with "、", adding the separator after every URL
                            // but the last. For example, goods a, b and c give "a、b、c", and no
                            // goods give an empty string.
                            StringBuilder builder = new StringBuilder();
                            for (int n = 0; n < goodInfo.size(); n++) {
                                if (n < goodInfo.size() - 1) {
                                    builder.append(goodInfo.get(n).getGoodUrl() + "、");
                                } else {
                                    builder.append(goodInfo.get(n).getGoodUrl());
                                }
                            }
                            // The clipboard gets the shown post text, one space, then the joined
                            // goods URLs.
                            cmb.setPrimaryClip(ClipData.newPlainText("text", viewHolder.MsgText.getText().toString() + " " + builder.toString()));
                            // Each image starts its own background task, which reports its outcome
                            // when it finishes.
                            for (int i = 0; i < images.size(); i++) {
                                download(images.get(i));
                            }
                            // The dialog closes as soon as the downloads have been started. Their
                            // results arrive later as toasts.
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Title", "提醒");
                    map.put("Msg", "您确认删除该条信息吗？");
                    map.put("true", "确定");
                    dialog = new ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
                    ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            // delete only starts the request, so the dialog closes before the
                            // server answers.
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
        viewHolder.Attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPrefs.getBoolean("login")) {
                    SharedPreferencesUtil sharedPrefs = new SharedPreferencesUtil(context, "config");
                    Gson gson = new Gson();
                    // The user is parsed from the JSON stored under "info" in the "config"
                    // preferences, and its uid and LoginId go with the request.
                    User user = gson.fromJson(sharedPrefs.getString("info"), User.class);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("LoginId", user.getLoginId());
                    // Requests the opposite of the current state: "0" sends "1", and any other
                    // value sends "0". The value is final so that the success callback can store
                    // it.
                    final String sentFocus = list.get(position).getUserInfo().getIsFocus().equals("0") ? "1" : "0";
                    map.put("isFocus", sentFocus);
                    map.put("focusId", list.get(position).getUserInfo().getId());
                    ShareModel shareModel = new ShareModel();
                    shareModel.toggleFocused(context, map, new ResultCallback() {
                        @Override
                        public void success(Object t) {
                            try {
                                JSONObject jsonObject = new JSONObject(t.toString());
                                if (jsonObject.optInt("status") == 1) {
                                    String status = sentFocus;
                                    // Every post by the same author gets the new state. For
                                    // example, three posts by one user all hide or all show their
                                    // button after one toggle.
                                    for (int n = 0; n < list.size(); n++) {
                                        if (list.get(position).getUserInfo().getId().equals(list.get(n).getUserInfo().getId())) {
                                            list.get(n).getUserInfo().setIsFocus(status);
                                        }
                                    }
                                    notifyDataSetChanged();
                                    ToastUtils.show(context, "关注成功");
                                    // An empty MessageInfo event tells EventBus subscribers that a
                                    // follow state changed.
                                    EventBus.getDefault().post(new MessageInfo());
                                } else {
                                    ToastUtils.show(context, "操作失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show(context, "操作失败");
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                            ToastUtils.show(context, "操作失败");
                        }
                    });

                } else {
                    // Users who are not logged in are sent to the login screen instead of
                    // toggling.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // The ToTop marker shows only when isTop is "1"; otherwise it is hidden, so a reused view
        // does not keep it.
        if (list.get(position).getIsTop().equals("1")) {
            viewHolder.ToTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ToTop.setVisibility(View.GONE);
        }
        viewHolder.ShareTime.setText(list.get(position).getAddTime());
        // A new ImageListAdapter is built on every bind for this post's image list.
        ImageListAdapter imageListAdapter = new ImageListAdapter(context, images);
        viewHolder.ImageGrid.setAdapter(imageListAdapter);
        viewHolder.MsgText.setText(list.get(position).getShareText());
        final List<ShareBean.GoodInfoBean> goodInfos = list.get(position).getGoodInfo();
        if (goodInfos.isEmpty()) {
            viewHolder.ViewPager.setVisibility(View.GONE);
        } else {
            viewHolder.ViewPager.setVisibility(View.VISIBLE);
            // A page is inflated for each good on every bind; pages are not reused. The first page
            // hides its v_line divider, and every later page shows it.
            Vector<View> viewps = new Vector<>();
            for (int index = 0; index < goodInfos.size(); index++) {
                View layout = LayoutInflater.from(context).inflate(R.layout.item_share_viewpager, null);
                ImageView imageView = (ImageView) layout.findViewById(R.id.PagerImage);
                TextView textView = (TextView) layout.findViewById(R.id.PagerText);
                View v = layout.findViewById(R.id.v_line);
                if (index == 0) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                // Goods images are cached on disk in full, unlike the avatar.
                RequestOptions userRequestOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(context).load(goodInfos.get(index).getGoodImg()).apply(userRequestOptions).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(imageView);
                textView.setText(goodInfos.get(index).getGoodName());
                viewps.add(layout);
            }
            pagerAdapter = new CustomPagerAdapter(context, viewps);
            viewHolder.ViewPager.setAdapter(pagerAdapter);
            pagerAdapter.setListener(new CustomPagerAdapter.OnItemClickListener() {
                @Override
                public void click(View v, int po) {
                    Intent intent = new Intent(context, DetailpageActivity.class);
                    intent.putExtra("id", goodInfos.get(po).getGoodId());
                    intent.putExtra("bindId", "0");
                    context.startActivity(intent);
                }
            });
        }
        // A right padding of 300 pixels is set only when there are two or more goods. Otherwise
        // the padding is reset to 0, because a reused pager may still have padding from another
        // item.
        if (goodInfos.size() > 1) {
            viewHolder.ViewPager.setPadding(0, 0, 300, 0);
        } else {
            viewHolder.ViewPager.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Sends the stored user's uid and LoginId with the post's id to ShareModel.delete. On status 1
     * it removes the entry and refreshes the list. po is the index at call time and is used
     * unchanged when the reply comes.
     */
    public void delete(final int po) {
        SharedPreferencesUtil sharedPrefs = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(sharedPrefs.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("id", list.get(po).getId());
        ShareModel shareModel = new ShareModel();
        shareModel.delete(context, map, new ResultCallback() {
            @Override
            public void success(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    Logger.e("aaa", "删除：" + jsonObject.toString());
                    if (jsonObject.optInt("status") == 1) {
                        // Removing the entry moves later posts down by one. For example, deleting
                        // index 2 of 5 leaves 4 posts, and the old index 3 becomes 2.
                        list.remove(po);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "操作失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(context, "操作失败");
            }
        });
    }

    /**
     * Fetches the image on a background task and copies it into Pictures/valbenex as
     * <currentTimeMillis>.jpg. It then broadcasts a media scan so galleries list the file. Two
     * copies made in the same millisecond resolve to the same name.
     */
    public void download(final String url) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... voids) {
                File file = null;
                try {
                    // Integer.MIN_VALUE is Glide's marker for original size, so this fetches the
                    // full image file. get() blocks, which is why the call runs in doInBackground.
                    file = (File) com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    File appDir = Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    String fileName = "valbenex";
                    File file1 = new File(appDir, fileName);
                    // The valbenex folder is created on first use.
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    String pic = System.currentTimeMillis() + ".jpg";

                    File imageFull = new File(file1, pic);
                    FileUtil.copy(file, imageFull);

                    //下载完成后再次扫描本地资源
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    String path = imageFull.getPath();
                    Uri uri = Uri.fromFile(new File(path));
                    scannerIntent.setData(uri);
                    context.sendBroadcast(scannerIntent);
                } catch (final Exception e) {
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
                // Each image gives its own toast, so a post with four images shows four toasts.
                Toast.makeText(context, file != null ? "下载成功" : "下载失败", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * An inner class whose fields are filled by ButterKnife through
     * ShearAdapter$ViewHolder_ViewBinding. getView keeps one in each item view's tag.
     */
    class ViewHolder {
        @BindView(R.id.HeadImg)
        public CircleImageView HeadImg;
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
        public MyViewPager ViewPager;
        @BindView(R.id.DownloadThis)
        public Button DownloadThis;
        @BindView(R.id.ShareThis)
        public Button ShareThis;

        // The nested class to cache the views in a list item
        public ViewHolder(View view) {
            // Throws if the item layout lacks any of the ten ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The caller supplies this to handle the share button; it gets the clicked view and the item
     * position.
     */
    public interface ShareClickListener {
        void click(View v, int po);
    }
}
