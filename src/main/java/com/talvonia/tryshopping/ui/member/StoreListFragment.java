/*
 * Shows a paged list of a member's stored-value records in a pull-to-refresh list, keyed by the id
 * passed in the fragment arguments. DataTask loads the first page and replaces the list.
 * RefreshDataTask makes the same request without showing the loading view. MoreDataTask appends
 * the next page when more is requested. Each first-page response also passes the card balance to
 * the host activity through UpdateMoney, so the host must implement that interface.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStoreItem;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberStoreListRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberStoreListResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class StoreListFragment extends PageItemListFragment<MemberStoreItem, ListView> {

	/**
	 * The id goes into the arguments under "id" and is read back in onViewCreated, so the fragment
	 * has to be created through this method.
	 */
	public static StoreListFragment newInstance(String id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		StoreListFragment storeListFragment = new StoreListFragment();
		storeListFragment.setArguments(bundle);
		return storeListFragment;
	}

	/**
	 * These are package-private so the view binder can assign and clear them.
	 */
	SwipeRefreshLayout refreshLayout;
	TextView tv_noData;
	private String id;
	/**
	 * The host activity implements this to receive the card balance from every first-page or
	 * refresh response.
	 */
	public interface UpdateMoney {
		void setMoney(double cardMoney);
	}
	private UpdateMoney updateMoney;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The id must be read before the first request, because both tasks build their request
		// from it.
		id=getArguments().getString("id");
		refreshLayout.setOnRefreshListener(() -> new RefreshDataTask().send());
		tv_noData.setText("还没有储值记录哦~");
		new DataTask().send();
	}

	@Override
	protected int getContentView() {
		return R.layout.init_item_list_common;
	}

	@Override
	public void loadMoreTask() {
		new MoreDataTask().send();
	}

	@Override
	protected SingleTypeAdapter<MemberStoreItem> createAdapter(List<MemberStoreItem> items) {
		return new StoreListAdapter(activity);
	}

	@Override
	public void configListView(ListView listView) {
		super.configListView(listView);
		//给listView添加内边距
		int padding= DisplayUtil.dip2px(10);
		listView.setPadding(padding,0,padding,0);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This cast throws ClassCastException if the host activity does not implement UpdateMoney.
		updateMoney= (UpdateMoney) activity;
	}

	/**
	 * Its empty onStart means no loading view covers the swipe indicator. Its onFinish replaces
	 * DataTask's, so it only stops the spinner.
	 */
	private class RefreshDataTask extends DataTask {
		@Override
		public void onStart() {}

		@Override
		public void onFinish() {
			refreshLayout.setRefreshing(false);
		}
	}

	private class DataTask extends AsyncHttpTask<MemberStoreListResponse> {
		@Override
		public void onStart() {
			showLoadDataView();
		}

		@Override
		public void onFinish() {
			dismissLoading();
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}

		@Override
		protected BaseRequest getRequest() {
			MemberStoreListRequest memberStoreListRequest=new MemberStoreListRequest(id);
			// Resetting the page index makes this request fetch the first page, which is why
			// onNormal replaces the list with setData.
			memberStoreListRequest.setPageIndex(resetPageIndex());
			return memberStoreListRequest;
		}

		@Override
		public void onNormal(MemberStoreListResponse response) {
			super.onNormal(response);
			setData(response.getDataLine());
			updateHaveNextStatus(response);
			updateMoney.setMoney(response.getCardMoney());
		}
	}

	/**
	 * Because onStart is not overridden, no loading view is shown. When the request finishes, the
	 * base class is told the load-more step has ended.
	 */
	private class MoreDataTask extends AsyncHttpTask<MemberStoreListResponse> {

		@Override
		public void onFinish() {
			loadMoreTaskFinish();
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}

		@Override
		protected BaseRequest getRequest() {
			MemberStoreListRequest memberStoreListRequest=new MemberStoreListRequest(id);
			// This uses the current page index without resetting it, so the rows are appended with
			// addData.
			memberStoreListRequest.setPageIndex(getPageIndex());
			return memberStoreListRequest;
		}

		@Override
		public void onNormal(MemberStoreListResponse response) {
			super.onNormal(response);
			addData(response.getDataLine());
			updateHaveNextStatus(response);
		}
	}
}
