/*
 * Shows one share row per DownLoadBean in item_share: its title, a grid of its share images and,
 * when it has goods, a ViewPager of good pages that open DetailpageActivity when tapped. The share
 * button passes its view and the row position to the ShareCallback, which must be set first. The
 * download button asks for confirmation. On confirm it copies the title and the goods' URLs to the
 * clipboard and starts one download per share image, each saved under Pictures/valbenex and
 * reported with a toast.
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

import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.Dialogs;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.bean.DownLoadBean;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.view.JuMIGridView;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/*
 * 下载分享页面的adapter
 */

public class DownLoadAdapter extends BaseAdapter {
  private List<DownLoadBean> list = new ArrayList<>();
  private Context context;
  private LayoutInflater inflater;
  /**
   * Replaced on every bind of a row with goods, so it only ever refers to the pager adapter of the
   * most recently bound such row.
   */
  private CustomPagerAdapter pagerAdapter;
  private ShareCallback shareListener;

  public DownLoadAdapter(Context context, List<DownLoadBean> list) {
    this.context = context;
    this.list = list;
    inflater = LayoutInflater.from(context);
  }

  public void setShareListener(ShareCallback listener) {
    this.shareListener = listener;
  }

  @Override public int getCount() {
    return list.size();
  }

  @Override public Object getItem(int position) {
    return list.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.item_share, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    // rl is hidden on every bind.
    holder.rl.setVisibility(View.GONE);
    holder.MsgText.setText(list.get(position).getTitle());
    final List<String> shareImages = list.get(position).getShareImg();
    // A new ImageListAdapter is made on every bind, so a recycled row never shows the previous
    // item's images.
    ImageListAdapter adapter = new ImageListAdapter(context, shareImages);
    holder.ImageGrid.setAdapter(adapter);
    holder.ShareThis.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // position is the one captured when this row was bound, and the listener is replaced on
        // each bind.
        shareListener.click(view, position);
      }
    });
    // Copied into a final local so the nested listeners can read the MsgText of this row's view.
    final ViewHolder finalHolder = holder;
    holder.DownloadThis.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Title", "提醒");
        map.put("Msg", "是否下载图片并将内容复制到剪切板?");
        map.put("true", "确定");
        // The map gives the dialog its title, message and confirm text under the keys Title, Msg
        // and true.
        final Dialog dialog = new Dialogs.ConfirmDialog(context, R.style.Tips, map, R.layout.dialog2_true_or_false);
        ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
          @Override public void Confirm() {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            List<DownLoadBean.GoodInfoBean> goodInfo = list.get(position).getGoodInfo();
            StringBuilder goodUrl = new StringBuilder();
            // Joins the good URLs with "、" between them: goods a, b and c give "a、b、c", and no
            // goods give an empty string.
            for (int i = 0; i < goodInfo.size(); i++) {
              if (i < goodInfo.size() - 1)
                goodUrl.append(goodInfo.get(i).getGoodUrl() + "、");
              else
                goodUrl.append(goodInfo.get(i).getGoodUrl());
            }
            // The clipboard gets the shown title, a space, then the joined URLs, for example
            // "title a、b".
            ClipData data = ClipData.newPlainText("text", finalHolder.MsgText.getText().toString() + " " + goodUrl.toString());
            cm.setPrimaryClip(data);
            // Each image starts its own background task, which reports its outcome when the file
            // is written or fails.
            for (int i = 0; i < shareImages.size(); i++)
              download(shareImages.get(i));
            dialog.dismiss();
          }

          @Override public void Cancle() {
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    });
    /**
     * 商品图片显示设置
     */
    final List<DownLoadBean.GoodInfoBean> goodInfos = list.get(position).getGoodInfo();
    // With no goods the pager is hidden and no pages are built for this row.
    if (goodInfos.isEmpty()) {
      holder.ViewPager.setVisibility(View.GONE);
    } else {
      holder.ViewPager.setVisibility(View.VISIBLE);
      final Vector<View> bannerList = new Vector<>();
      for (int i = 0; i < goodInfos.size(); i++) {
        // Each good gets its own page holding an image, a name and a v_line view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_viewpager, null);
        ImageView image = (ImageView) view.findViewById(R.id.PagerImage);
        TextView text = (TextView) view.findViewById(R.id.PagerText);
        View v_line = view.findViewById(R.id.v_line);
        // Only the first page hides v_line, and every later page shows it.
        if (i == 0) {
          v_line.setVisibility(View.GONE);
        } else {
          v_line.setVisibility(View.VISIBLE);
        }
        // Glide caches both the source and the transformed image on disk, and shows the color_f6
        // color until the image arrives.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(context).load(goodInfos.get(i).getGoodImg()).apply(options).into(image);
        text.setText(goodInfos.get(i).getGoodName());
        bannerList.add(view);
      }
      pagerAdapter = new CustomPagerAdapter(context, bannerList);
      holder.ViewPager.setAdapter(pagerAdapter);
      pagerAdapter.setListener(new CustomPagerAdapter.OnItemClickListener() {
        // This position is the page index inside the pager, not the row position, and it picks the
        // good whose id is sent. bindId is always "0".
        @Override public void click(View view, int position) {
          Intent intent = new Intent(context, DetailpageActivity.class);
          intent.putExtra("id", goodInfos.get(position).getGoodId());
          intent.putExtra("bindId", "0");
          context.startActivity(intent);
        }
      });
    }
    // The padding is set back to zero for a row with one good or none, so a recycled row doesn't
    // keep the 300 px right padding from a row with several goods.
    if (goodInfos.size() > 1)
      holder.ViewPager.setPadding(0, 0, 300, 0);
    else
      holder.ViewPager.setPadding(0, 0, 0, 0);

    return convertView;
  }

  /**
   * An inner class that holds the views bound by ButterKnife.bind; it is stored in the row view's
   * tag.
   */
  class ViewHolder {
    @BindView(R.id.rl)
    AutoRelativeLayout rl;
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

    public ViewHolder(View root) {
      ButterKnife.bind(this, root);
    }
  }

  /**
   * Copies the fetched image into Pictures/valbenex as <currentTimeMillis>.jpg, then has the media
   * scanner index it. A failure is logged and reported.
   */
  public void download(final String url) {
    new AsyncTask<Void, Integer, File>() {
      @Override protected File doInBackground(Void... params) {
        File original = null;
        try {
          // Glide's get() blocks until the file is fetched, which is why this runs in
          // doInBackground. Integer.MIN_VALUE for both sizes asks Glide for the image at its
          // original size.
          original = (File) com.bumptech.glide.Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
          // Images go into a valbenex folder inside the shared Pictures directory, and mkdirs
          // creates that folder when it is missing.
          String desc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile().toString();
          File file = new File(desc, "valbenex");

          File target;
          String path;
          if (!file.exists()) {
            file.mkdirs();
            // The name is the current time in milliseconds, for example 1500000000000.jpg.
            path = System.currentTimeMillis() + ".jpg";
            target = new File(file, path);
          } else {
            path = System.currentTimeMillis() + ".jpg";
            target = new File(file, path);
          }
          FileUtil.copy(original, target);
          //更新图库的索引
          context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(target.getPath()))));
        } catch (Exception e) {
          // Any exception from fetching or copying ends up here, and setting original to null
          // makes onPostExecute report a failure.
          Log.e("RxPermissions", String.valueOf(e.getMessage()), e);
          original = null;
        }
        // The fetched file is returned, or null when fetching or copying failed.
        return original;
      }

      @Override protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
      }

      @Override protected void onPostExecute(File file) {
        // Runs on the main thread after doInBackground finishes; a non-null file means the
        // download succeeded.
        Toast.makeText(context, file != null ? "下载成功" : "下载失败", Toast.LENGTH_SHORT).show();
      }
    }.execute();
  }

  /**
   * Receives the share button's view and the row position it was bound with.
   */
  public interface ShareCallback {
    void click(View view, int position);
  }
}
