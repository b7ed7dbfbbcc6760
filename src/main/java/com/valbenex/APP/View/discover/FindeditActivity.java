/*
 * Screen where the user writes a share post of up to 200 characters, attaches up to nine gallery
 * images and optionally a set of goods, then publishes it. Text input passes through
 * EditInputLimtUtils and an emoji filter, with a live character count. Images picked in
 * PictureSelector come back through onActivityResult into selectList and are drawn as a removable
 * thumbnail strip by setAddimage. Goods arrive as a GoodsHolder event, which fills the adapter's
 * goods list, the id list handed to AddGoodActivity and the pipe-joined goodid string. Publishing
 * runs sendiv: with images it requests server file names, uploads through OssManager and keeps the
 * result in picurl. push then posts the text, picurl and goodid with the user's ids to ShareModel
 * and closes the screen on status 1.
 */
package com.valbenex.APP.View.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.NoScrollListview.NoScrollListview;
import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.View.view.RoundImageView;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.valbenex.APP.Model.ShareModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.adapter.GoodEditadapter;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.Model.bean.Goods;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.GoodsHolder;
import com.valbenex.APP.event.ReservedI;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.EditInputLimtUtils;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布分享页面
 */
public class FindeditActivity extends BaseActivity {

    private static final String TAG ="FindeditActivity";
    private List<LocalMedia> selectList = new ArrayList<>();//用于储存图片选择的数据：LocalMEida：路径，缩略图等。
    private GoodEditadapter goodEditadapter;
    private Context context;
    @BindView(R.id.findedit_back)
    public ImageView findedit_back;
    @BindView(R.id.addimage)
    public ImageView addimage;
    @BindView(R.id.Autolinear)
    public AutoLinearLayout Autolinear;
    @BindView(R.id.findedit)
    public EditText findedit;
    @BindView(R.id.editnum)
    public TextView editnum;
    @BindView(R.id.rl_add)
    AutoRelativeLayout rl ;
    @BindView(R.id.list)
    NoScrollListview lv ;
    @BindView(R.id.horizontalScrollview)
    public HorizontalScrollView horizontalScrollview;
    @BindView(R.id.Auto)
    public AutoLinearLayout Auto;
    /**
     * Original paths of the thumbnails in display order, rebuilt by each setAddimage call and
     * passed to the image viewer so a tap opens the matching index.
     */
    private ArrayList<String> list1;
    /**
     * Goods ids joined with '|' by onEvent; the empty string means no goods are attached, which is
     * how push decides whether to send shareGood.
     */
    private String goodid = "";
    /**
     * Uploaded image location returned by OssManager in sendiv; it stays null when no images are
     * chosen, and push sends it as shareImg either way.
     */
    private String picurl;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Good ids in the same order as goods, handed to AddGoodActivity so it receives the current
     * choice.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Backing list for goodEditadapter; onEvent replaces it with the list from each GoodsHolder
     * and gives the new list to the adapter.
     */
    private List<Goods> goods=new ArrayList<>() ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findedit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the lines below, which use lv and findedit; registering with
        // EventBus lets onEvent receive GoodsHolder posts until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        mHandler = new Handler();
        goodEditadapter = new GoodEditadapter(this,goods);
        lv.setAdapter(goodEditadapter);
        //设置不能输入空格和换行
        EditInputLimtUtils.setEditTextInhibitInputSpace(findedit);
        //设置不可以输入表情
        InputFilter[] filters={getInputFilterProhibitEmoji()};
        findedit.setFilters(filters);
        findedit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // When ToastUtils.endsWithNewline reports a trailing newline, the character just
                // before the cursor is deleted; that edit fires this watcher again, and the second
                // pass finds no trailing newline.
                if(ToastUtils.endsWithNewline(s.toString())) {
                    findedit.getText().delete(findedit.getSelectionStart()-1, findedit.getSelectionStart());
                }
                // Hard cap of 200 chars: a paste that makes 230 deletes positions 200 to 230, and
                // the re-entered call then sees 200 and stops.
                if(s.toString().length() > 200){
                    findedit.getText().delete( 200,s.toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Counter shows the current length over the 200 cap, e.g. 37 chars gives '37/200'.
                String content = findedit.getText().toString();
                //显示已输入的字数
                editnum.setText(content.length()+"/200");
            }
        });
    }

    @OnClick({R.id.findedit_back,R.id.addimage,R.id.rl_add,R.id.tv_findedit})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.findedit_back:
                finish();
                break;
            case R.id.addimage:
                // Opens the gallery picker through the listener whose result onActivityResult
                // handles under CHOOSE_REQUEST.
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.rl_add:
                Intent it = new Intent(FindeditActivity.this, AddGoodActivity.class);
                // Passes the current good ids so the next screen can start from them; this
                // screen's goods change only when a GoodsHolder reaches onEvent.
                it.putStringArrayListExtra("list",(ArrayList<String>) list);
                startActivity(it);
                break;
            case R.id.tv_findedit :
                // Publishing always starts at sendiv, which checks the text length and uploads any
                // images before push runs.
                sendiv();
                break;

        }

    }

    private void push(){
        // The logged-in User is read from the 'info' JSON stored under 'config'; push needs it
        // present, as getUid is called on the result directly.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        Gson gson = new Gson();
        User user = gson.fromJson(sp.getString("info"), User.class);

        final HashMap<String, Object> data = new HashMap<>();
        data.put("uid", user.getUid());
        data.put("LoginId", user.getLoginId());
        data.put("openId", user.getOpenId());

        // Both branches apply the same check, refusing to post when the text is empty and no image
        // is chosen; they differ only in adding shareGood when goods are attached.
        if(!goodid.equals("")){
            if(TextUtils.isEmpty(findedit.getText())&&selectList.size()==0){
                ToastUtils.show(this,"\u5167\u5bb9\u6216\u56fe\u7247\u4e0d\u80fd\u662f\u7a7a");
                return;
            }else{
                data.put("shareGood", goodid);
                Logger.e(TAG,"goodid:"+goodid);
                data.put("shareText", findedit.getText().toString());
                data.put("shareImg", picurl);
            }
        }else{
            if(TextUtils.isEmpty(findedit.getText())&&selectList.size()==0){
                ToastUtils.show(this,"\u5167\u5bb9\u6216\u56fe\u7247\u4e0d\u80fd\u662f\u7a7a");
                return;
            }else{
                data.put("shareText", findedit.getText().toString());
                data.put("shareImg", picurl);
            }
        }

        // On status 1 the screen posts ReservedI on EventBus and finishes; otherwise the server's
        // msg is shown. The loading dialog is cancelled in every outcome, including the text-only
        // path where sendiv never showed it.
        new ShareModel().storeShare(this, data, new ResultCallback() {
            @Override
            public void success(Object data) {
                LoadingDialog.cancelDialogForLoading();
                try {
                    JSONObject object = new JSONObject(data.toString());
                    Logger.e(TAG,"发布："+object);
                    if (object.optInt("status") == 1) {
                        ToastUtils.show(FindeditActivity.this,"发布成功");
                        EventBus.getDefault().post(new ReservedI());
                        FindeditActivity.this.finish();
                    } else {
                        ToastUtils.show(FindeditActivity.this, object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(FindeditActivity.this, error.result);
            }
        });

    }

    /**
     * Checks the text, then either goes straight to push or runs the two-step image upload:
     * getFiles asks for one server file name per image, then OssManager uploads the files under
     * those names.
     */
    private  void sendiv(){
        //先判断编辑框的文字个数在10-200之间
        if(!TextUtils.isEmpty(findedit.getText())){
            // Empty text passes here, since push later requires text or images; non-empty text
            // under 10 chars stops, e.g. 6 chars shows the 10-200 toast. The upper bound is kept
            // by the text watcher.
            if(findedit.getText().length()<10){
                ToastUtils.show(this,"分享文字长度必须在10-200之间！");
                return;
            }
        }
        if (selectList.size() > 0) {
            final HashMap<String, Object> data = new HashMap<>();
            SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
            Gson gson = new Gson();
            User user = gson.fromJson(sp.getString("info"), User.class);
            data.put("uid", user.getUid());
            data.put("LoginId", user.getLoginId());
            // fileType 12 and fileNumbers tell the server how many names to return, one per
            // selected image.
            data.put("fileType",12);
            //将图片数组的个数一并传个后台；
            data.put("fileNumbers",selectList.size());
            // The dialog shown here is cancelled on each failure below, and by push's callbacks
            // once the post completes.
            LoadingDialog.showDialogForLoading(this, "提交中...", true);
            // 上传图片之前获取相应个数的图片名
            new RemoteApi().getFiles(data, new ResultCallback() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject object = new JSONObject(data.toString());
                        if (object.optInt("status") == 1) {
                            // data is a comma list of names, e.g. 'n1,n2' for two images; name i
                            // is paired with selectList entry i.
                            String urls = object.optString("data");
                            if (!TextUtils.isEmpty(urls)) {
                                String[] images = urls.split(",");
                                Map<String, String> mUrlMap = new HashMap<>();
                                for (int i = 0; i < images.length; i++) {
                                    // suffix keeps the dot, so '/sdcard/DCIM/a.jpg' gives '.jpg'
                                    // and the map entry becomes that path mapped to 'n1.jpg'.
                                    String suffix = selectList.get(i).getPath().substring(selectList.get(i).getPath().lastIndexOf("."));
                                    //将图片路径和图片名称放到mUrlMap里
                                    if (BitmapUtils.checkImageType(suffix)) {
                                        // A true result from BitmapUtils.checkImageType stops the
                                        // whole send, with no upload and no post.
                                        LoadingDialog.cancelDialogForLoading();
                                        ToastUtils.show(FindeditActivity.this, "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                        return;
                                    }
                                    mUrlMap.put(selectList.get(i).getPath(), images[i] + suffix);
                                }
                                // uploadFiles gets the full selectList plus the path-to-name map;
                                // on success its msg becomes picurl and push runs, on failure the
                                // dialog and toast are posted to the main thread with
                                // runOnUiThread.
                                OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback() {
                                    @Override
                                    public void uploadCallback(final boolean success, String msg) {
                                        if (success) {
                                            picurl = msg;
                                            push();
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingDialog.cancelDialogForLoading();
                                                    ToastUtils.show(FindeditActivity.this, "上传图片失败");
                                                }
                                            });
                                        }
                                    }
                                }, mUrlMap);
                                // Returning here keeps the failure toast below for the cases where
                                // status is not 1 or no names came back.
                                return;
                            }
                        }
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.show(FindeditActivity.this, "上传图片失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(FindeditActivity.this, error.result);
                }
            }, this);
        } else {
          // Without images push runs directly and validates the text alone.
          push();
        }
    }


    private void sendiv1(){
        if (selectList.size() > 0) {
            LoadingDialog.showDialogForLoading(this, "发布中...", false);
            new RemoteApi().uploadImages(selectList, "12"
                    , new ResultCallback() {
                        @Override
                        public void success(Object data) {

                            try {
                                JSONObject object = new JSONObject(data.toString());
                                Log.e(TAG,"图片地址："+object);
                                if(object.optInt("status")==1){
                                    picurl=object.optString("urls");
                                    push();
                                }else{
                                    ToastUtils.show(FindeditActivity.this,"图片上传失败！");
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                            Logger.e(TAG,"error:"+error.result);
                        }
                    }, context);
        } else {
           push();
        }
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled; a cancelled picker leaves selectList and
        // the strip unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    this.selectList.clear();
                    // selectList now holds the picker's full result, so the strip is rebuilt from
                    // scratch; type 1 makes setAddimage scroll to the newest image.
                    this.selectList = PictureSelector.obtainMultipleResult(data);
                    setAddimage(this.selectList,1);
                    break;
            }
        }
    }

    /**
     * 选择图片的回调
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Images only, up to 9 in multiple mode, camera allowed, no crop or compression;
            // selectionMedia(selectList) preselects the current images, so reopening the picker
            // edits the existing choice instead of adding to it.
            PictureSelector.create(FindeditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(160, 160)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    //将选择的图片显示在横向列表里
    public void setAddimage(List<LocalMedia> selectList,int type){
        // Every call rebuilds the strip: list1 and Autolinear start empty, and the add area Auto
        // is hidden exactly at 9 images, the picker maximum.
        list1 = new ArrayList<>();
        Autolinear.removeAllViews();
        if(selectList.size()==9){
            Auto.setVisibility(View.GONE);
         }else{
            Auto.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < selectList.size(); i++) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.gridview_uploadimage,Autolinear,false);
            final RoundImageView fiv = itemView.findViewById(R.id.fiv);
            final ImageView iv_del = itemView.findViewById(R.id.iv_del);
            // finalI captures this thumbnail's index for the preview and delete handlers; the
            // indexes stay valid because any delete rebuilds the whole strip.
            final LocalMedia media = selectList.get(i);
            final int finalI = i;
            list1.add(media.getPath());
            final String path;
            // Display path: a cut but uncompressed image uses its cut path, any compressed image
            // uses its compress path, otherwise the original. list1 always stores the original
            // path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            // centerCrop fills the rounded thumbnail, color_f6 shows until Glide finishes loading,
            // and ALL keeps both the source and the resized image in the disk cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            com.bumptech.glide.Glide.with(context).load(path).apply(options).into(fiv);
            Autolinear.addView(itemView);
            fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageBrower(finalI,list1);
                }
            });

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete removes index finalI from the list given to this call, shows addimage
                    // again and redraws with type 2, so there is no scroll. E.g. deleting the
                    // second of three images leaves two, redrawn at indexes 0 and 1.
                    Autolinear.removeView(itemView);
                    selectList.remove(finalI);
                    addimage.setVisibility(View.VISIBLE);
                    setAddimage(selectList,2);
                }
            });
        }

        if(type==1){
           autoScroll();
        }

    }
    /**
     * 滚动至最后一个view
     */
    private void autoScroll() {
        // Waits 300 ms so the new thumbnails are laid out before fullScroll moves the strip to its
        // right end.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                horizontalScrollview.fullScroll(View.FOCUS_RIGHT);
            }
        }, 300L);
    }
    /**
     * 接受消息刷新商品列表
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsHolder goodsHolder){
       // de.greenrobot EventBus delivers GoodsHolder here by the onEvent method name. Both lists
       // are emptied and rebuilt from the holder, so each event replaces the previous goods rather
       // than adding to them.
       list.clear();
       goods.clear();
       goods=goodsHolder.getList();
       goodEditadapter.setList(goods);
        StringBuffer buffer=new StringBuffer();
        for(int i=0;i<goods.size();i++){
            buffer.append(goods.get(i).getGoodId()+"|");
            list.add(goods.get(i).getGoodId());
        }
        // Drops the trailing separator: ids 5 and 8 give '5|8|', stored as '5|8'.
        goodid = buffer.substring(0, buffer.length() - 1);
        Log.e("goodid",goodid);
    }


    @Override
    public void onDestroy() {
        // Unregister matches the register in onCreate so the bus stops holding and calling this
        // finished activity.
        EventBus.getDefault().unregister(this);//解绑
        super.onDestroy();
    }

    //查看大图，浏览
    private void imageBrower(int position, ArrayList<String> urls2) {
        // Sends all original paths plus the tapped index to ImagePagerActivity; the cast holds
        // because context is this activity, and the options add a scene transition.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls",urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle());
    }


    /*
         * 用户输人时触发函数，重点，处理逻辑
         * */
    public InputFilter getInputFilterProhibitEmoji() {
        // Returning buffer replaces the typed or pasted range with only the kept chars; when
        // nothing was dropped and source is Spanned, its spans are copied over so formatting
        // survives.
        return new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);


                    if (!getIsEmoji(codePoint)) { //如果不是表情,则拼接在一起
                        buffer.append(codePoint);
                    } else { //如果是表情
                        ToastUtils.show(FindeditActivity.this,"不能输入表情符");
                        // Skipping the next char also drops the partner of a surrogate pair: an
                        // emoji stored as two surrogates flags the first, skips the second, and
                        // leaves nothing for it in buffer; a toast shows for each flagged char.
                        i++;
                    }

                }
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null,
                            sp, 0);
                    return sp;
                } else {
                    return buffer;
                }

            }
        };
    }


    /**
     * 判断是否是emoji表情
     */
    public boolean getIsEmoji(char codePoint) {
        // Returns false for the char ranges listed and true for anything else, which includes the
        // surrogate halves 0xD800 to 0xDFFF that encode characters above 0xFFFF, most emoji among
        // them, and control chars other than tab, newline and return.
        if ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)))
        { return false; }
        else {
            return true;
        }
    }
}
