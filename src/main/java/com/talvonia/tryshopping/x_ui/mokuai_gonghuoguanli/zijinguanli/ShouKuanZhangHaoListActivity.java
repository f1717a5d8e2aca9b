/*
 * Lists the receiving accounts of the company whose id arrives as intent extra "1", and returns
 * the tapped account to the caller as a serialisable result. Intent extra "0" may hold the
 * previously chosen account. After each load, the first list item equal to it is flagged isSelect,
 * and that flag shows the iv_select mark on its row.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_shouKuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_shoukuanZhangHu;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款账户list
 */
public class ShouKuanZhangHaoListActivity extends XBaseRecyclerViewActivity {

	/**
	 * The adapter is built over this same list, so update() clears and refills it in place.
	 */
	List<Bean_DataLine_shouKuanZhangHu> list=new ArrayList<Bean_DataLine_shouKuanZhangHu>();
	/**
	 * Optional; when it is null, no row is marked as selected.
	 */
	Bean_DataLine_shouKuanZhangHu selectItem;
	private String companyId;
	@Override public void setView() {
		setXTitleBar_CenterText("收款账号");
		selectItem= (Bean_DataLine_shouKuanZhangHu) getIntent().getSerializableExtra("0");
		companyId=getIntent().getStringExtra("1");
	}
	/**
	 * A null DataLine leaves the list empty. Matching against selectItem uses the bean's equals
	 * method, and break stops the scan so at most one row is flagged per load.
	 */
	@Override public void update() {
		apii.shouKuanZhanghuList_forGongHuoGuanLi(activity, companyId,new XResponseListener<Response_shoukuanZhangHu>() {
			@Override public void succeed(Response_shoukuanZhangHu response) {
				setSwipeRefreshLayoutIsRefreshing(false);
				List<Bean_DataLine_shouKuanZhangHu> DataLine= response.DataLine;
				list.clear();
				if(DataLine!=null)list.addAll(DataLine);
				if(selectItem!=null) {
					for (Bean_DataLine_shouKuanZhangHu item : list) {
						if(selectItem.equals(item)) {
							item.isSelect=true;
							break;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
			@Override public void failed(int errCode, String errMessage) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(errMessage);
			}
		});
	}



	@Override public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zjgl_chongzhi_shoukuanzhanghao_list, new int[]{R.id.iv_select},  new X1BaseListener() {
			@Override public void onItemClick(X1BaseViewHolder holder, View view, int position) {
				final Bean_DataLine_shouKuanZhangHu itemData= list.get(position);
				// The whole tapped bean goes back to the caller, not just its id.
				api.startActivityWithResultSerializable(activity, itemData);
			}

			@Override public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_DataLine_shouKuanZhangHu itemData= list.get(position);
				holder.setTextView(R.id.tv_zhanghao,itemData.receivableAccount);
				holder.setTextView(R.id.tv_yinHang,itemData.bankName);
				holder.setTextView(R.id.tv_yinHangZhangHao,itemData.bankAccount);
				if (itemData.isSelect){
					holder.setVisibility(R.id.iv_select, View.VISIBLE);
				}else {
					// INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked
					// rows line up.
					holder.setVisibility(R.id.iv_select, View.INVISIBLE);
				}
			}

			@Override public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

			}
		});
	}

	@Override public int[] getOnClickListenerViewIds() {
		return new int[0];
	}

	@Override public String getRecyclerViewDividerColor() {
		return null;
	}

	@Override public int getRecyclerViewDividerHeight() {
		return 0;
	}

	/**
	 * Uses the f8f8f8-background theme.
	 */
	@Override public int initTheme() {
		return R.style.x_AppTheme_background_f8f8f8;
	}
}
