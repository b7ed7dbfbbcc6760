/*
 * Feeds a list of product reviews into a ListView, filling one recycled row per review. getView
 * inflates a row only when no recycled view is given, and keeps the bound holder in the row's tag.
 * It then writes the avatar, name, date, variant label, text, image grid and reply. Anonymous
 * reviews get the placeholder avatar and a masked nickname; others load the avatar from its URL
 * with a shared circle-crop option. Because rows are reused, each branch either sets or hides
 * every view it touches.
 */
package com.valbenex.APP.Model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.imagespickers.CircleImageView;
import com.valbenex.APP.Model.bean.EvaluateBean;
import com.valbenex.APP.View.view.MyGridView;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品评论适配器
 */
public class ProductEvaluatelistAdapter extends BaseAdapter {
	private Context context;
   private   LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy.
     */
    private List<EvaluateBean> list = new ArrayList<EvaluateBean>();
    /**
     * Built once and shared by every row: it crops avatars to a circle, caches all variants on
     * disk, shows ph while loading and on failure, and leaves the memory cache on.
     */
    RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ph)
            .error(R.drawable.ph)
            .skipMemoryCache(false);
	public ProductEvaluatelistAdapter(Context context,List<EvaluateBean> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// The id is just the position, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, set below when it was first
		// inflated, so the view lookups are not repeated.
		if(convertView!= null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.productevaluate_listview_item,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		EvaluateBean evaluateBean = list.get(position);
		// Only the exact string "1" marks a review as anonymous; null or any other value takes the
		// named branch.
		if("1".equals(evaluateBean.getIsAnonymous())){
			// Clearing cancels any avatar load still pending for the review this row showed
			// before, which could otherwise finish after the placeholder is set.
			Glide.with(context).clear(holder.evHeadImg);
			holder.evHeadImg.setImageResource(R.drawable.ph);
            if(!TextUtils.isEmpty(evaluateBean.getNickName())){
                String nickName = evaluateBean.getNickName();
                String username;
                // Masks the nickname to its first and last character around three asterisks, e.g.
                // "abcd" becomes "a***d", while a one-character name "a" becomes "a***".
                if(nickName.length()>1){
                    username = nickName.substring(0, 1) + "***" +
                            nickName.substring(nickName.length() - 1,nickName.length());
                }else{
                    username = nickName.substring(0, 1) + "***" ;
                }
                holder.usernameId.setText(username);
            }else{
                holder.usernameId.setText("");
            }

		}else{
			//网络加载图片
            Glide.with(context).load(evaluateBean.getHeadUrl()).apply(mRequestOptions).into(holder.evHeadImg);
            holder.usernameId.setText(evaluateBean.getNickName());
		}
		// addTime must be the decimal text of a long; Long.parseLong throws NumberFormatException
		// on null or other text.
		holder.evDateId.setText(DateUtil.formatDate(Long.parseLong(evaluateBean.getAddTime())));
        String goodNameJdesc = evaluateBean.getGoodNameJdesc();
		// Keeps the text after the first slash as the variant label, e.g. "Cream/50ml" shows
		// "50ml" and "a/b/c" shows "b/c"; without a slash the label is blanked. goodNameJdesc must
		// not be null.
		if(goodNameJdesc.contains("/")){
			String substring = goodNameJdesc.substring(goodNameJdesc.indexOf("/")+1);
			holder.evTypeId.setText(substring);
		}else{
			holder.evTypeId.setText("");
		}
		// Null or empty content falls back to a fixed message, so a recycled row never shows the
		// previous review's text.
		if(TextUtils.isEmpty(evaluateBean.getContent())){
			holder.evContentId.setText("该用户还没有书写评价。");
		}else{
			holder.evContentId.setText(evaluateBean.getContent());
		}
		// This local list shadows the adapter's field. A fresh image adapter is built on every
		// bind and replaces whatever the grid held before.
		List<String> list = evaluateBean.getImg();
        EvaluateImageAdapter imageAdapter = new EvaluateImageAdapter(context,list);
		holder.evaImageGrid.setAdapter(imageAdapter);
		// Only a non-empty reply shows the reply container. Otherwise the whole container is
		// hidden, so evAnswerId is left as it was.
		if(!TextUtils.isEmpty(evaluateBean.getReply())){
			holder.evAnswerId.setText("回复："+evaluateBean.getReply());
			holder.evAnswerLinear.setVisibility(View.VISIBLE);
		}else{
			holder.evAnswerLinear.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Holds one row's child views. ButterKnife.bind fills the annotated fields from the inflated
	 * row through the matching _ViewBinding class.
	 */
	static class ViewHolder {
		  @BindView(R.id.evHeadImg)
          public CircleImageView evHeadImg;
		  @BindView(R.id.usernameId)
          public TextView usernameId;
		  @BindView(R.id.evDateId)
          public TextView evDateId;
		  @BindView(R.id.evTypeId)
          public TextView evTypeId;
		  @BindView(R.id.evContentId)
          public TextView evContentId;
		  @BindView(R.id.evAnswerId)
          public TextView evAnswerId;
		  @BindView(R.id.evaImageGrid)
          public MyGridView evaImageGrid;
		  @BindView(R.id.evAnswerLinear)
          public View evAnswerLinear;

		    public ViewHolder(View view) {
		       ButterKnife.bind(this, view);
		    }
		  }
}
