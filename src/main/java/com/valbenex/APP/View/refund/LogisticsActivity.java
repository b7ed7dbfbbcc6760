/*
 * Lets the user fill in return-shipment details: it shows fixed notice and title text, lets the
 * user pick up to six images into a three-column grid, and adds one more logistics-number row per
 * tap on add_number. onCreate binds the views, then wires the grid adapter to selectList. The
 * add-picture listener opens the picker with request code 188, and onActivityResult takes the
 * result under that same code back into selectList and the adapter. Clicks on back, address and
 * add_number all go through Onclick, using the context stored in onCreate.
 */
package com.valbenex.APP.View.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.adapter.FullyGridLayoutManager;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.View.address.AddressActivity;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the address intent and the row inflater use it, so it is
     * valid only after onCreate runs.
     */
    private Context context;
    @BindView(R.id.refund_back)
    public ImageView refund_back;/**退货页面 返回*/
    @BindView(R.id.Logistics_text)
    public TextView Logistics_text;
    @BindView(R.id.Logistics_text_1)
    public TextView Logistics_text_1;
    @BindView(R.id.address)
    public AutoRelativeLayout address;/** 查看退货地址 */
    @BindView(R.id.recycler)
    public RecyclerView recycler;/**退货页面 图片 布局*/
    @BindView(R.id.add_number)
    public AutoLinearLayout add_number;/**添加包裹*/
    @BindView(R.id.linerlayout)
    public AutoLinearLayout linerlayout;/**外层*/


    private GridImageAdapter adapter;//图片 适配器
    /**
     * Starts empty and is replaced, not changed in place, by each picker result, so the adapter
     * must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//已选图片
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes right after super.onCreate and before the text and grid setup below, which
        // read the bound fields.
        ButterKnife.bind(this);
        context = this;

        Logistics_text.setText("您提交的退货退款申请已通过，请补全寄回商品的物流信息，之后等待审核即可。");
        Logistics_text_1.setText("申请退货退款");
        //退货页面图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(LogisticsActivity.this, 3, GridLayoutManager.VERTICAL, false);
        // A span of 3 lays the images out three per row, so six images fill two rows.
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(LogisticsActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        // Six matches maxSelectNum in the picker, so the grid and the picker agree on the cap.
        adapter.setMaxSelectNum(6);
        recycler.setAdapter(adapter);

    }

    @Override
    protected void initView() {

    }

    /**
     * A field initializer, so the listener already exists when onCreate passes it to the adapter.
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // selectionMedia passes the current list so earlier picks come back preselected, and
            // forResult(188) is the code onActivityResult matches; changing one requires changing
            // the other.
            PictureSelector.create(LogisticsActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(160, 160)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 最小压缩大小
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    //图片 选择页面 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // A cancelled pick keeps the old list and grid unchanged; other request codes fall
                // through the switch and are ignored.
                if (resultCode == RESULT_OK) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }

                    // setList must follow the reassignment because the adapter still holds the
                    // previous list object; notifyDataSetChanged then redraws the grid.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }


    @OnClick({R.id.refund_back, R.id.address, R.id.add_number})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.refund_back://返回上一页
                finish();
                break;
            case R.id.address://跳转到 查看退货地址页面
                Intent intent = new Intent();
                intent.setClass(context, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.add_number://添加物流包裹
                // Each tap appends one more row, so three taps add three rows; rows are not
                // removed here.
                addView();
                break;
        }

    }

    private void addView() {
        // Inflating with a null parent means the row's root layout attributes are not applied;
        // addView gives it the container's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.add_logisticsnumber, null);
        linerlayout.addView(view);
    }
}
