/*
 * Lets the user pick one of the shop's sign images from a list and make it the current one.
 * initData fetches the images through ShopApi with the stored user's uid and LoginId and fills
 * list, which the ShopPhotoAdapter created in initView displays. Tapping a row marks only that
 * photo as checked and opens a confirmation dialog; confirming sends the photo's id to ShopApi's
 * update call. A successful update posts a ResultInfo on the default EventBus, shows a toast and
 * finishes the activity. A failed fetch shows an error layout with a retry.
 */
package com.valbenex.APP.View.myshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.Dialogs;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.ShopApi;
import com.valbenex.APP.Model.adapter.ShopPhotoAdapter;
import com.valbenex.APP.Model.bean.Photo;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyShopPhotoActivity extends BaseActivity{
    @BindView(R.id.shopPicListview)
    public ListView shopPicListview;
    @BindView(R.id.errorContainer)
    public AutoRelativeLayout  errorContainer;
    /**
     * The adapter and both callbacks share this list; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same instance.
     */
    private List<Photo> list = new ArrayList<>();
    private ShopPhotoAdapter shopPhotoAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifyshop_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView() {
        shopPhotoAdapter = new ShopPhotoAdapter(ModifyShopPhotoActivity.this,list);
        shopPicListview.setAdapter(shopPhotoAdapter);
        shopPicListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the tapped row's icon to the defaults drawable at once; the adapter refresh
                // below then redraws all rows from the checked flags.
                ImageView refreshButton = (ImageView) view.findViewById(R.id.shopPhotoCb);
                refreshButton.setImageResource(R.drawable.defaults);
                // Clearing every flag before setting the tapped one keeps at most one photo
                // checked.
                for (Photo p : list){
                    p.setChecked(false);
                }
                list.get(position).setChecked(true);
                shopPhotoAdapter.notifyDataSetChanged();
                // The id is held in a final local so the dialog listener, which runs later, sends
                // the photo that was tapped.
                final String imgid = list.get(position).getId();
                HashMap<String, Object> param = new HashMap<>();
                // The dialog texts are passed by key: a title, a message asking the user to
                // confirm changing this sign image, and the confirm button label.
                param.put("Title","提醒");
                param.put("Msg","确定要更换这张店招吗？");
                param.put("true","确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(ModifyShopPhotoActivity.this, R.style.Tips, param, R.layout.dialog2_true_or_false);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        //修改店招
                        shopImgUpdate(imgid);
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        getShopImgs();
    }
    //获取店招
    private void getShopImgs() {
        Map<String, Object> params = new HashMap<>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        String result = sp.getString("info");
        User user = new Gson().fromJson(result, User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        new ShopApi().getShopImages(params, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // Any success callback hides the error layout, even when status is not 1 and
                    // the list is left unchanged.
                    errorContainer.setVisibility(View.GONE);
                    if (object.optInt("status") == 1) {
                        // With status 1 the old items are dropped before parsing, so an empty or
                        // missing data array leaves the list empty.
                        list.clear();
                        JSONArray array = object.optJSONArray("data");
                        if (array !=null && array.length() >0){
                            // Parsed items go into a temporary list first, so a parse error midway
                            // leaves list with none of the partial entries.
                            List<Photo> tempList = new ArrayList<>();
                            for (int i=0;i<array.length();i++){
                                Photo photo = new Gson().fromJson(array.getJSONObject(i).toString(), Photo.class);
                                photo.setChecked(false);
                                tempList.add(photo);
                            }
                            list.addAll(tempList);
                            shopPhotoAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                errorContainer.setVisibility(View.VISIBLE);
                // The retry click on the error layout calls getShopImgs again and repeats the
                // whole fetch.
                showErrorLayout(errorContainer, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getShopImgs();
                    }
                }, error.code, "");
            }
        }, this);
    }
    //修改图片
    private void shopImgUpdate(String imgId){
        Map<String, Object> params = new HashMap<>();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        String result = sp.getString("info");
        User user = new Gson().fromJson(result, User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        // ImgId is the id of the photo the user confirmed in the dialog.
        params.put("ImgId",imgId);

        new ShopApi().updateShopImages(params, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject object = new JSONObject(o.toString());
                    if(object.optInt("status")==1){
                        // Posting ResultInfo notifies any EventBus subscriber of the change;
                        // finish then closes this screen.
                        EventBus.getDefault().post(new ResultInfo());
                        Toast.makeText(ModifyShopPhotoActivity.this, "店招更改成功", Toast.LENGTH_SHORT).show();
                        finish();
                        Log.i(getClass().getSimpleName(), "shopImgUpd set success");
                    }else {
                        Toast.makeText(ModifyShopPhotoActivity.this, "店招更改失败", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void fail(ApiError error) {
                Toast.makeText(ModifyShopPhotoActivity.this, "店招更改失败", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }
    @OnClick({R.id.back})
    public void onClick(View view){
        if(view.getId()==R.id.back){
            finish();
        }
    }
}
