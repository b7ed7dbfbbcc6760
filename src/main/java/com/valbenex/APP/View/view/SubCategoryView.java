/*
 * Builds a scrollable category page at runtime inside the child_container_ll layout. onShow clears
 * it, adds a banner image, then adds each second-level category as a title followed by rows of
 * three third-level cells. Each cell shows a Glide-loaded image and a name, carries its category
 * object as the view tag, and opens ProductListActivity with that category's id and name when
 * tapped. onShow needs onFinishInflate to have run first, since that sets the container every
 * builder method adds to.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valbenex.APP.Model.bean.RcategoryItem;
import com.valbenex.APP.View.classify.ProductListActivity;
import com.valbenex.APP.View.interfaces.IViewContainer;
import com.valbenex.R;

import java.util.List;

public class SubCategoryView extends FlexiScrollView implements View.OnClickListener, IViewContainer {

    private ImageView bannerImg;
    private LinearLayout mLinearLayout;
    /**
     * Second-level categories from the last onShow call; handleSubCategory reads the third-level
     * list of each one by index from here.
     */
    private List<RcategoryItem.ChildrenChildBeanX> mChildren;
    /**
     * Third-level list of the category being built now, shared with initThirdCateotyItem, which
     * reads cells from it by index.
     */
    private List<RcategoryItem.ChildrenChildBeanX.ChildrenChildBean> mThirdCategory;
    /**
     * 处理子分类
     *
     * @param childrenChildBeanXesr 子分类数据
     */
    private void handleSubCategory(List<RcategoryItem.ChildrenChildBeanX> childrenChildBeanXesr) {

        for (int i = 0; i < childrenChildBeanXesr.size(); i++) {
            //1.初始化标题布局
            initSubCateTitletEST(childrenChildBeanXesr, i);
            //2.初始化三级分类
            mThirdCategory = mChildren.get(i).getChildren();
            int length = mThirdCategory.size();
            // The ceiling of length over three gives the row count: 7 items give 2 + 1 = 3 rows, 6
            // give 2, and an empty list gives none, so only the title is shown.
            int linearLayoutCount = length / 3 + (length % 3 == 0 ? 0 : 1);
            //一个一个装linear 并把linear放入mLinearLayout中
            LinearLayout linearLayout;
            for (int j = 0; j < linearLayoutCount; j++) {
                linearLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutLlp.setMargins(8, 8, 8, 8);
                mLinearLayout.addView(linearLayout, layoutLlp);
                //处理三级分类数据
                initThirdCateotyItem(length, 0 + j * 3, linearLayout);
                initThirdCateotyItem(length, 1 + j * 3, linearLayout);
                initThirdCateotyItem(length, 2 + j * 3, linearLayout);
            }
        }
    }
    private void initThirdCateotyItem(int length, int index, LinearLayout linearLayout) {

         // Indices past the end of the list add nothing, so the last row may hold fewer cells:
         // with 7 items, row 2 only builds index 6.
         if(index > length -1){
             //非法值不要了
         } else {
             RcategoryItem.ChildrenChildBeanX.ChildrenChildBean childrenChildBean = mThirdCategory.get(index);
             //一个一个装
             LinearLayout layoutll = new LinearLayout(getContext());
             // Cell width is a third of the view width minus 68 px, so a 788 px wide view gives
             // 240 px cells; the view must already have a width when this runs.
             LinearLayout.LayoutParams layoutLl = new LinearLayout.LayoutParams((getWidth() - 68) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
             // 1 is LinearLayout.VERTICAL, which stacks the image above the text.
             layoutll.setOrientation(1);
             layoutll.setGravity(Gravity.CENTER_VERTICAL);
             layoutll.setGravity(Gravity.CENTER_HORIZONTAL);
             //3.初始化界面
             TextView subTextView = new TextView(getContext());
             //4.设置点击事件
             layoutll.setOnClickListener(this);
             // onClick reads this tag back to know which category was tapped.
             layoutll.setTag(childrenChildBean);
             ImageView imageView = new ImageView(getContext());
             // Image height equals the cell width, which gives a square image area.
             LinearLayout.LayoutParams ivLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (getWidth()- 68) / 3);
             imageView.setPadding(15, 15, 15, 2);
             Glide.with(getContext()).load(childrenChildBean.getClassUrl()).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.category_default1)).into(imageView);
             layoutll.addView(imageView, ivLlp);
             LinearLayout.LayoutParams stvLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
             subTextView.setText(childrenChildBean.getName());
             subTextView.setTextColor(getContext().getResources().getColor(R.color.word3));
             subTextView.setTextSize(12);
             subTextView.setGravity(Gravity.CENTER_HORIZONTAL);
             stvLlp.topMargin = 36;//做一下区分,
             stvLlp.bottomMargin = 43;
             subTextView.setLayoutParams(stvLlp);
             layoutll.addView(subTextView);
             linearLayout.addView(layoutll, layoutLl);
         }
    }
    /**
     * 初始化二级分类标题
     *
     * @param childrenChildBeanXesr
     */
    private void initSubCateTitletEST(List<RcategoryItem.ChildrenChildBeanX> childrenChildBeanXesr, int subCategroyPob) {
        //1.初始化容器
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //2.初始化标题布局
        TextView titleTestView = new TextView(getContext());
        titleTestView.setTextColor(getContext().getResources().getColor(R.color.word3));
        titleTestView.setTextSize(15);
        titleTestView.setText(childrenChildBeanXesr.get(subCategroyPob).getName());
        layoutLp.setMargins(30, 29, 8, 38);
        titleTestView.setLayoutParams(layoutLp);
        mLinearLayout.addView(titleTestView, layoutLp);
    }
    //xml布局中使用的构造方法
    public SubCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //xml布局中初始化完成后调用的方法
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLinearLayout = (LinearLayout) findViewById(R.id.child_container_ll);

    }
    /**
     * 自己用的 需要显示数据的的时候,需要触发这个方法
     * 设置二级分类数据
     *
     */
    @Override
    public void onShow(List<RcategoryItem.ChildrenChildBeanX> childrenChildBeanXS, String bannerUrl) {
        mChildren = childrenChildBeanXS;
        // Clearing first means each onShow call replaces the previous banner, titles and cells
        // instead of adding below them.
        mLinearLayout.removeAllViews();
        //动态加载
        initBanner(bannerUrl);
        //子分类
        handleSubCategory(childrenChildBeanXS);
    }
    private void initBanner(String bannerUrl) {
        bannerImg = new ImageView(getContext());
        // The banner is 270 by 136 dp, converted to pixels for the current screen density.
        LinearLayout.LayoutParams banerLlp = new LinearLayout.LayoutParams(dip2px(270), dip2px(136));
        banerLlp.setMargins(49, 16, 49, 43);
        banerLlp.gravity = Gravity.CENTER_HORIZONTAL;
        bannerImg.setLayoutParams(banerLlp);
        bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // 设置图片
        Glide.with(getContext()).load(bannerUrl).apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.category_default2)).into(bannerImg);
        mLinearLayout.addView(bannerImg, banerLlp);
    }
    //SubCategroy的   点击事件
    @Override
    public void onClick(View v) {

        // The tag is set on every cell in initThirdCateotyItem, and only cells use this listener,
        // so the cast holds.
        RcategoryItem.ChildrenChildBeanX.ChildrenChildBean tag = (RcategoryItem.ChildrenChildBeanX.ChildrenChildBean) v.getTag();
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        //分类的id和名称
        intent.putExtra("classId", tag.getId());
        intent.putExtra("className", tag.getName());
        getContext().startActivity(intent);
    }

    public int dip2px(int input){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Multiplies by density and adds 0.5 before truncating, which rounds to the nearest pixel:
        // 270 dp at density 2.75 gives 742.5 + 0.5 = 743 px.
        return (int) (input*(metrics.density)+0.5f);
    }
}
