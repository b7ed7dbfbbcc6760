/*
 * Runs the screen for asking to exchange one item of an order: it shows the item passed in the
 * "product" extra, lets the user pick a quantity from 1 to the item's after-sale number, choose a
 * reason from a server list and attach up to six pictures. Submitting walks a fixed chain: check
 * the reason and pictures, request file names from the server, upload the pictures under those
 * names, then send the exchange request with the upload result. The selected pictures in
 * selectList, the chosen reason id and the quantity text field are the shared state read along
 * that chain.
 */
package com.valbenex.APP.View.refund;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.AfterSaleModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.adapter.FullyGridLayoutManager;
import com.valbenex.APP.Model.adapter.GridImageAdapter;
import com.valbenex.APP.Model.adapter.RefundReasonAdapter;
import com.valbenex.APP.Model.bean.OrderDetail;
import com.valbenex.APP.Model.bean.ReasonBean;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.IDdiscern.ImagePagerActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ReservedE;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyKeyboardView;
import com.valbenex.Base.utils.BitmapUtils;
import com.valbenex.Base.utils.Logger;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BarterActivity extends BaseActivity
{
    @BindView(R.id.barter_back)
    public ImageView barter_back;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_remove)
    ImageView iv_remove;
    @BindView(R.id.barter_reason)
    public AutoRelativeLayout barter_reason;
    @BindView(R.id.reasonTv)
    public TextView reasonTv;
    @BindView(R.id.barter_sub)
    public Button barter_sub;
    @BindView(R.id.recycler)
    public RecyclerView recycler;//选择图片的recy
    @BindView(R.id.edtext_number)
    public EditText edtext_number;
    @BindView(R.id.userRefundRemark)
    public EditText userRefundRemark;
    @BindView(R.id.customKeyboard)
    public MyKeyboardView customKeyboard;

    /**
     * Pictures currently chosen; onActivityResult replaces this list as a whole, and the preview
     * click, the submit check and the upload all read it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private static final String TAG = "BarterActivity";

    /**
     * Working copy of the quantity; each plus or minus press reloads it from the text field first,
     * so typed edits are respected.
     */
    private int num = 1;
    private int maxNum;//最大可申请售后数量
    /**
     * Empty means no reason has been picked; Onclick blocks submission until dialog() stores an id
     * here.
     */
    private String afterFrontReasonId = "";//售后原因id
    private OrderDetail.OrderChildBean.DetailChildBean bean;
    private GridImageAdapter adapter;//传入图片的adapter
    /**
     * Holds the upload result passed to setrefund_sub, which sends it as afterImgJson.
     */
    private String picurl = "";

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_barter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding runs before any annotated field below is touched; without it they would all be
        // null.
        ButterKnife.bind(this);
        // The screen relies on the item having been passed as a Serializable under "product".
        bean = (OrderDetail.OrderChildBean.DetailChildBean) getIntent().getExtras().getSerializable("product");
        Glide.with(BarterActivity.this).load(bean.getListUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.rectangle)).into(img);
        String property = bean.getGoodNameJdesc();
        // afterNumber arrives as text and becomes the upper bound for the quantity; with an
        // after-sale number of 3, the plus button stops at 3.
        maxNum = Integer.valueOf(bean.getAfterNumber());
        // The quantity starts at 1, the lower bound that the minus button keeps.
        edtext_number.setText(num + "");
        Log.e("property", property);
        // "A/B" puts "A" in the title and "B" in the content, and "A/B/C" gives "A" and "B/C".
        // Without a slash, the whole text is the title.
        if (property.contains("/"))
        {
            tv_title.setText(property.substring(0, property.indexOf("/")));
            tv_content.setText(property.substring(property.indexOf("/") + 1));
        } else
        {
            tv_title.setText(property);
        }

//图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        // Three columns of thumbnails; the adapter is told the cap of six, matching the picker's
        // maxSelectNum.
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        adapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(int position, View v)
            {
                // Paths are read from the current selectList at click time, so the preview follows
                // the replacements made in onActivityResult.
                ArrayList<String> selectUrl = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++)
                {
                    selectUrl.add(selectList.get(i).getPath());
                }
                imageBrower(position, selectUrl);
            }
        });
        recycler.setAdapter(adapter);

//加加减减
        iv_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // If the field holds no valid number, readNumber gives 0, so a press turns it into
                // 1 when maxNum is at least 1.
                num = readNumber();
                if (num < maxNum)
                {
                    num++;
                    edtext_number.setText(num + "");
                } else
                {
                    ToastUtils.show(BarterActivity.this, "超出可申请的售后数量");
                }
            }
        });

        iv_remove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With text 1, or with an empty or non-numeric field read as 0, the press only
                // shows a message.
                num = readNumber();
                if (num > 1)
                {
                    num--;
                    edtext_number.setText(num + "");
                } else
                {
                    ToastUtils.show(BarterActivity.this, "不能再减了");
                }
            }
        });
    }

    @OnClick({R.id.barter_back, R.id.barter_sub, R.id.barter_reason})
    public void Onclick(View v)
    {
        // One handler serves the back icon, the reason row and the submit button; submission
        // starts only once a reason is chosen and at least one picture is selected, and the reason
        // is checked first.
        switch (v.getId())
        {
            case R.id.barter_back:
                finish();
                break;
            case R.id.barter_reason:
                dialog();
                break;
            case R.id.barter_sub:
                if (!afterFrontReasonId.equals(""))
                {
                    if (selectList.size() > 0)
                    {
                        setimage();
                    } else
                    {
                        ToastUtils.showAppContext(this, "请添加图片");
                    }
                } else
                {
                    ToastUtils.showAppContext(this, "请选择退款原因");
                }
                break;
        }
    }

    //上传图片至服务器
    public void setimage()
    {
        // This loading dialog cannot be cancelled and stays up across the whole chain; each ending
        // path, whether success or failure, in this method or in setrefund_sub, closes it.
        LoadingDialog.showDialogForLoading(this, "提交中...", false);
        HashMap<String, Object> map = new HashMap<>();
        // The signed-in user is read back from the JSON stored under "info" in the "config"
        // preferences; uid and LoginId go with every request.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        // fileType 21 and fileNumbers ask the server for one file name per selected picture.
        map.put("fileType", 21);
        map.put("fileNumbers", selectList.size());
        RemoteApi api = new RemoteApi();
        api.getFiles(map, new ResultCallback()
        {
            @Override
            public void success(Object response)
            {
                try
                {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.optInt("status") == 1)
                    {
                        String data = object.optString("data");
                        if (!TextUtils.isEmpty(data))
                        {
                            // data is a comma-separated list of names matched to pictures by
                            // index: with "n1,n2" and pictures a.jpg and b.png, maps becomes a.jpg
                            // to n1.jpg and b.png to n2.png.
                            final String[] arr = data.split(",");
                            final Map<String, String> maps = new HashMap<>();
                            for (int i = 0; i < arr.length; i++)
                            {
                                String picPath = selectList.get(i).getPath();
                                // The suffix keeps its dot because it is taken from the last dot
                                // in the path, so it can be appended directly to the server name.
                                String suffix = picPath.substring(picPath.lastIndexOf("."));
                                // When checkImageType reports true for a suffix, the whole
                                // submission stops before anything is uploaded.
                                if (BitmapUtils.checkImageType(suffix))
                                {
                                    LoadingDialog.cancelDialogForLoading();
                                    ToastUtils.show(BarterActivity.this, "当前上传图片格式仅支持PNG,JPG,JPEG格式");
                                    return;
                                }
                                maps.put(selectList.get(i).getPath(), arr[i] + suffix);
                            }
                            //上传图片
                            OssManager.getInstance().uploadFiles(selectList, new OssManager.UploadCallback()
                            {
                                @Override
                                public void uploadCallback(boolean isSuccess, String data)
                                {
                                    if (isSuccess)
                                    {
                                        picurl = data;
                                        setrefund_sub(picurl);
                                    } else
                                    {
                                        // The failure branch posts its dialog and toast work
                                        // through runOnUiThread.
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                LoadingDialog.cancelDialogForLoading();
                                                ToastUtils.show(BarterActivity.this, "上传图片失败");
                                            }
                                        });
                                    }
                                }
                            }, maps);
                            // Returning here leaves the loading dialog up for the upload callback
                            // to close; the fall-through below handles a status other than 1 or
                            // empty data, showing the server's msg or a default text.
                            return;
                        }
                    }
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(BarterActivity.this, object.optString("msg", "提交失败"));
                } catch (Exception e)
                {
                    // Any parse or indexing error ends the chain with the generic failure message.
                    e.printStackTrace();
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(BarterActivity.this, "提交失败");
                }
            }

            @Override
            public void fail(ApiError error)
            {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(BarterActivity.this, error.result);
            }
        }, this);
    }

    //申请单品换货接口
    public void setrefund_sub(String picurl)
    {
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("detailId", bean.getDetailId());
        // The quantity is read again from the text field rather than taken from num, so a value
        // typed without pressing plus or minus is sent as typed, or as 0 if it is not a number.
        map.put("afterNumber", readNumber());
        map.put("userRefundRemark", userRefundRemark.getText().toString().trim());
        // afterType comes from the "type" extra the screen was started with, the same value
        // dialog() uses to fetch the reasons.
        map.put("afterType", getIntent().getStringExtra("type"));
        map.put("afterImgJson", picurl);
        map.put("afterFrontReasonId", afterFrontReasonId);
        Log.e("map,", map + "");
        AfterSaleModel model = new AfterSaleModel();
        model.getPayBackAfter(this, map, new ResultCallback()
        {
            @Override
            public void success(Object response)
            {
                try
                {
                    // The dialog is closed before parsing, so it goes away on every server reply,
                    // including replies that fail to parse.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(response.toString());
                    Logger.e(TAG, "申请换货：" + object.toString());
                    // Status is compared as the string "1"; on success the wait screen opens with
                    // type "1", a ReservedE event is posted on the EventBus and this screen
                    // closes.
                    if (object.getString("status").equals("1"))
                    {
                        Intent intent = new Intent(BarterActivity.this, BarterWaitActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        de.greenrobot.event.EventBus.getDefault().post(new ReservedE());
                        finish();
                    } else
                    {
                        ToastUtils.showAppContext(BarterActivity.this, object.getString("msg"));
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error)
            {
                ToastUtils.show(BarterActivity.this, error.result);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    //选择理由
    public void dialog()
    {
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        // The reason request fills this list later, and the click listener below reads from the
        // same list, so items can be tapped only once loaded; a failed request leaves the dialog
        // empty.
        final List<ReasonBean> list = new ArrayList<>();
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason, null);
        final ListView listView = (ListView) view.findViewById(R.id.listView);
        HashMap<String, Object> mhashmap = new HashMap<>();
        mhashmap.put("type", getIntent().getStringExtra("type"));
        mhashmap.put("uid", user.getUid());
        mhashmap.put("LoginId", user.getLoginId());
        AfterSaleModel model = new AfterSaleModel();
        model.getPayBackReason(this, mhashmap, new ResultCallback()
        {
            @Override
            public void success(Object response)
            {
                try
                {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1"))
                    {
                        JSONArray array = new JSONArray(object.getString("data"));
                        for (int i = 0; i < array.length(); i++)
                        {
                            ReasonBean bean = new Gson().fromJson(array.getJSONObject(i).toString(), ReasonBean.class);
                            list.add(bean);
                        }
                        RefundReasonAdapter adapter = new RefundReasonAdapter(BarterActivity.this, list);
                        listView.setAdapter(adapter);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error)
            {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                reasonTv.setText(list.get(position).getTitle());
                // The chosen reason's id is what unlocks submission in Onclick and is later sent
                // as afterFrontReasonId.
                afterFrontReasonId = list.get(position).getId();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        //获取屏幕宽度
        Display display = this.getWindowManager().getDefaultDisplay();
        // Width and bottom gravity are applied after show, stretching the dialog across the full
        // display width at the bottom of the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) display.getWidth(); //设置宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**
     * 选择图片
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener()
    {
        @Override
        public void onAddPicClick()
        {
            // Opens the gallery for one to six images, with a camera shortcut and no cropping,
            // compression or gifs; selectionMedia pre-checks the pictures already chosen, so the
            // result is the full new selection rather than an addition.
            PictureSelector.create(BarterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)

                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(160, 160)
                    .hideBottomControls(false)//是否隐藏uCrop工具栏

                    .isGif(false)

                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)
                    .showCropFrame(false)//是否显示裁剪矩形边框
                    .showCropGrid(false)//是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音

                    .selectionMedia(selectList)


                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection untouched.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mSelect = PictureSelector.obtainMultipleResult(data);
                    // selectList is replaced rather than appended to, so the adapter must be given
                    // the new list; notifyDataSetChanged then redraws the grid.
                    selectList = mSelect;
                    for (LocalMedia localMedia : selectList)
                    {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 图片预览界面
     */
    private void imageBrower(int position, ArrayList<String> urls)
    {
        // The viewer gets every path plus the tapped index, under image_urls and image_index.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    private int readNumber()
    {
        try
        {
            // Empty or non-numeric text gives 0 instead of throwing; 0 fails the minus check and
            // is sent unchanged by setrefund_sub.
            return Integer.parseInt(edtext_number.getText().toString().trim());
        } catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
