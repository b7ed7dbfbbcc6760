/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and automatic load-more.
 * initView wires the adapter, the refresh header and the load-more footer, and both gestures end
 * in getOrderList. getOrderList reads the stored user and requests the page held in page. On
 * success it replaces the shared list (page 1) or extends it (later pages), then notifies the
 * adapter. Orders with several child orders may be split into one row per child, and each row's
 * pay countdown becomes an absolute time. EventBus events and re-showing the fragment start a
 * delayed auto-refresh, which restarts at page 1.
 */
package com.valbenex.APP.View.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.OrderModel;
import com.valbenex.APP.Model.adapter.Orderlistviewadapter;
import com.valbenex.APP.Model.bean.OrderListItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.MessageInfo;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.BaseFragment;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表
 */
@SuppressLint({ "ValidFragment" })
public class OrderFragment extends BaseFragment
{
	@BindView(R.id.orderlistview)
	public ListView orderlistview;
	// Built over the same list instance, so rows added to or cleared from list reach the screen
	// only after notifyDataSetChanged.
	private Orderlistviewadapter orderlistadapter;
	// Rows on screen: cleared when a page-1 response arrives and appended to by later pages.
	private List<OrderListItem> list = new ArrayList<>();
	// Sent to the server as a string in the "status" request parameter.
	private int status;			//订单状态
	// Compared with the host activity's Page so that a ResultInfo event refreshes only this tab;
	// the value 0 also turns on the splitting of multi-part orders.
	private int index;			//第几个页面
	// 1-based request page: set to 1 by pull-to-refresh and by an empty first page, and raised by
	// load-more before its request.
	private int page = 1;
	// Handed to the adapter; the value 2 also picks the empty-list message in getOrderList.
	private int type = 1;

	public boolean pageRefresh = false;
	@BindView(R.id.pullRefreshContainer)
	protected PtrClassicFrameLayout mPtrFrameLayout;
	@BindView(R.id.loadMoreListViewContainer)
	protected LoadMoreListViewContainer loadMoreListViewContainer;
	@BindView(R.id.errorContainer)
	public AutoRelativeLayout errorContainer;

	// The no-argument constructor, used when the system re-creates the fragment, gives the
	// all-orders tab.
	public OrderFragment() {
		this(null, 10, 0, 1);
	}

	@SuppressLint("ValidFragment")
	public OrderFragment(Context context,int status,int index,int type)
	{
		this.status=status;
		this.index=index;
		this.type=type;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		return mView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_listview;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView(View view) {
		//根据滚动状态控制图片加载
		loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				switch (arg1) {
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						try {
							// Glide is paused while the list flings so rows flying past start no
							// image loads, and resumed once it settles; the null check skips this
							// while the fragment is detached.
							if(getActivity()!=null){
								Glide.with(getActivity()).pauseRequests();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						try {
							if(getActivity()!=null){
								Glide.with(getActivity()).resumeRequests();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
						break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});

		orderlistadapter=new Orderlistviewadapter(getActivity(),this,list,type);
		orderlistview.setAdapter(orderlistadapter);

		mPtrFrameLayout.setLoadingMinTime(-1);
		// header
		mPtrFrameLayout.setLastUpdateTimeKey(getClass().getName());
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, orderlistview, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Resetting page first makes the response replace the list, and loadMoreFinish
				// with true re-arms a footer that an earlier final page switched off.
				page = 1;
				loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
				getOrderList();
			}
		});
		mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
		((BaseActivity)getActivity()).integralUseDefaultHeader(mPtrFrameLayout,loadMoreListViewContainer);
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page is advanced before the request because the response handler reads page to
                // decide between replacing and appending.
                page++;
				getOrderList();
			}
		});
		loadMoreListViewContainer.setAutoLoadMore(true);
		// autoRefresh shows the header and runs onRefreshBegin, so the first page loads through
		// the same path as a manual pull.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh(true, 100);
			}
		}, 50);
	}

	private void getOrderList(){
		HashMap<String, Object> params = new HashMap<>();
		// The logged-in user is stored as JSON under "info" in the "config" preferences; its uid
		// and LoginId go with every request.
		String result = new SharedPreferencesUtil(getContext(), "config").getString("info");
		User user = new Gson().fromJson(result, User.class);
		params.put("uid", user.getUid());
		params.put("LoginId", user.getLoginId());
		params.put("status",""+status);
		params.put("page",page);
		new OrderModel().getOrderList(params, new ResultCallback() {
			@Override
			public void success(Object response) {
				try
				{
					JSONObject jsonObject=new JSONObject(response.toString());
					// Only status 1 counts as data; any other value just stops the spinner and
					// leaves load-more armed.
					if (jsonObject.optInt("status")==1)
					{

						// Clearing on the response rather than when the pull starts keeps the old
						// rows visible while page 1 loads.
						if (page==1){
							list.clear();
						}
						mPtrFrameLayout.refreshComplete();
						errorContainer.setVisibility(View.GONE);
						JSONArray array=jsonObject.optJSONArray("data");
						if (array!=null&&array.length()>0){
							List upList = new ArrayList();
							for (int i=0;i<array.length();i++) {
								OrderListItem orderListItem=new Gson().fromJson(array.getJSONObject(i).toString(),OrderListItem.class);
								// On tab 0, items whose status is neither "0" nor "4" take their
								// status from their child orders, and items with several children
								// are split.
								if (index==0 && !"0".equals(orderListItem.getStatus())&&!"4".equals(orderListItem.getStatus())){
									if (orderListItem!= null && orderListItem.getOrder().size()>1){
										// For example, an item with 3 child orders becomes 3 rows,
										// each copying the link id, times, postage and total,
										// holding one child and that child's status.
										for (int j=0;j<orderListItem.getOrder().size();j++){
											OrderListItem child = new OrderListItem();
											child.setLinkId(orderListItem.getLinkId());
											child.setOrderPayCountdown(orderListItem.getOrderPayCountdown());
											child.setAddTime(orderListItem.getAddTime());
											child.setPostageMoney(orderListItem.getPostageMoney());
											child.setTotalPrice(orderListItem.getTotalPrice());
											child.setStatus(orderListItem.getStatus());
											child.setOrder_id_arr(orderListItem.getOrder_id_arr());
											List<OrderListItem.OrderChildBean> orderChildBeanList = new ArrayList<>();
											orderChildBeanList.add(orderListItem.getOrder().get(j));
											child.setOrder(orderChildBeanList);
											child.setStatus(orderListItem.getOrder().get(j).getStatus());
											// The server sends remaining seconds; storing now plus
											// seconds×1000 gives a fixed end time, so "120"
											// becomes the current millisecond time plus 120000, as
											// a string. A non-numeric value throws and the catch
											// below drops the whole page.
											child.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(child.getOrderPayCountdown())*1000+"");
											upList.add(child);
										}
									}else {
										// A single child supplies the row's status, so get(0)
										// needs at least one child order.
										orderListItem.setStatus(orderListItem.getOrder().get(0).getStatus());
										orderListItem.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(orderListItem.getOrderPayCountdown())*1000+"");
										upList.add(orderListItem);
									}
								}else {
									orderListItem.setOrderPayCountdown(System.currentTimeMillis()+Long.parseLong(orderListItem.getOrderPayCountdown())*1000+"");
									upList.add(orderListItem);
								}
							}
							list.addAll(upList);
							// More pages are expected when the server returned at least 10 items:
							// 10 keeps the footer armed and 7 ends it. The count is of server
							// items, not of the rows after splitting.
							loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), !list.isEmpty() && array.length()>=10);
						orderlistadapter.notifyDataSetChanged();
						} else {
							// An empty later page only stops load-more, while an empty first page
							// leaves no rows and shows the empty-state layout.
							if (list.size() > 0) {
								loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), false);
							} else {
								page = 1;
								list.clear();
								orderlistadapter.notifyDataSetChanged();
								errorContainer.setVisibility(View.VISIBLE);
								String message = "";
								if (type == 2) {
									message = "您还没有待评价订单哦~";
								} else {
									message = "您还没有相关信息哦~";
								}
								((BaseActivity)getActivity()).showErrorLayout(errorContainer, null,
										-100, message);
							}
						}
					} else {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
					}
				}catch (Exception e){
					e.printStackTrace();
					// An unreadable page ends the indicators, and the list view learns of the
					// rows that page 1 cleared.
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(list.isEmpty(), true);
					orderlistadapter.notifyDataSetChanged();
				}
			}

			@Override
			public void fail(ApiError error) {
				try {
					// The error layout's retry click calls getOrderList again with the current
					// page value.
					mPtrFrameLayout.refreshComplete();
					errorContainer.setVisibility(View.VISIBLE);
					((BaseActivity)getActivity()).showErrorLayout(errorContainer, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							getOrderList();
						}
					},error.code,"");
				}catch (Exception e){
					Log.e(getClass().getSimpleName(), e.getMessage());
				}
			}
		},getContext());
	}

	// The 50 ms delay lets autoRefresh run after the current work, and the null check covers the
	// view fields being cleared by unbind.
	public void refreshList() {
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mPtrFrameLayout != null) {
					mPtrFrameLayout.autoRefresh(true, 100);
				}
			}
		}, 50);
	}

	//	刷新
	public void onEvent(ResultInfo resultInfo){
		// Only the tab whose index matches the activity's current Page refreshes; the cast needs
		// the host to be My_orderActivity.
		if (((My_orderActivity)getActivity()).Page == index) {
			pageRefresh = false;
			refreshList();
		}
	}

	// Unlike ResultInfo, a MessageInfo event refreshes every tab that receives it.
	public void onEvent(MessageInfo messageInfo) {
		pageRefresh = false;
		refreshList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, longer than the views, which is why
		// refreshList checks for a cleared frame layout.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// The adapter is null if initView never ran.
		if (orderlistadapter != null) {
			orderlistadapter.destroy();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the tab is shown again it reloads from page 1.
		if (!hidden) {
			refreshList();
		}
	}
}
