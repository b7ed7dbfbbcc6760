/*
 * Lets the user pick one licence photo, shows it, and passes its path on to Licence_termActivity.
 * onCreate reads a JSON string from the "data" extra: status "5" shows a note with the rejection
 * reason from "msg", and status "6" hides the linerar layout. Tapping the image opens the picture
 * selector with request code 188. onActivityResult stores the chosen path in license and loads it
 * with Glide. The next button forwards license, which stays empty until a photo has been returned.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.imagespickers.PickerConfig;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenceActivity extends BaseActivity {

    public static final int REQUEST_CODE = 123;
    private PickerConfig imageConfig;
    private Context context;
    @BindView(R.id.license_back)
    public ImageView license_back;
    @BindView(R.id.license_image)
    public ImageView license_image;
    @BindView(R.id.next)
    public Button next;
    @BindView(R.id.textview)
    public TextView textview;
    @BindView(R.id.linerar)
    public AutoLinearLayout linerar;
    /**
     * Holds the latest picker result and is passed back to the selector, so the earlier choice
     * shows as selected when the gallery reopens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Single selection with the camera button enabled; the result comes back under code
            // 188, which must match the case in onActivityResult.
            PictureSelector.create(LicenceActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部
                    .theme(R.style.picture_default_style)//主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(1)//单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(160, 160)// 裁剪比例
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                      .circleDimmedLayer(true)// 是否圆形裁剪
                      .showCropFrame(false)//显示区域边框
                      .showCropGrid(false)//显示区域网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };
    String license = "";

    /**
     * Assigned the current instance in onCreate; the local Intent in Onclick shadows this name.
     */
    public static LicenceActivity intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); //绑定ButterKnife
        context = this;
        intent = this;
        // A JSONException from unparsable data or a missing "status" is only printed, and both
        // views keep their layout state. A missing "msg" throws after the note was already made
        // visible, so the note shows without its reason text.
        try {
            JSONObject result = new JSONObject(getIntent().getStringExtra("data"));
            if (result.getString("status").equals("5")) {
                textview.setVisibility(View.VISIBLE);
                textview.setText("说明：您提交的许可证照片后台审核未通过，未通过原因是" + result.getString("msg"));
            } else if (result.getString("status").equals("6")) {
                linerar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.license_back, R.id.license_image, R.id.next})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.license_back:
                finish();
                break;
            case R.id.license_image:
                onAddPicClickListener.onAddPicClick();
                break;
            case R.id.next:
                // license is the empty string if no photo was picked, so the next screen then
                // receives "" rather than a path.
                Intent intent = new Intent();
                intent.setClass(context, Licence_termActivity.class);
                intent.putExtra("license", license);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves license and the image
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //通过回调返回传入的图片数组
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum(1) the list holds at most one entry; with more, each load
                    // would replace the previous one and license would end as the last path.
                    for (LocalMedia media : selectList) {
                        license = media.getPath();
                        Log.e("License", license);
                        // The licence drawable shows as a placeholder until the file is decoded;
                        // ALL caches both the source and the transformed image on disk.
                        RequestOptions requestOptions = new RequestOptions().centerCrop()
                                .placeholder(R.drawable.license).diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(this).load(license)
                                .apply(requestOptions).into(license_image);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout id handed to the base class for this screen.
        return R.layout.activity_license;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
