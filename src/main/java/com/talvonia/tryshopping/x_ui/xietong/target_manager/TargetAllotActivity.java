/*
 * Lets the user split one day's sales target across guides, enter an amount per row, and submit it
 * or skip the day. setView reads the intent extras, shows the day's date and target, builds the
 * list, and then fetches the rows; the list must exist first because the fetch callback refreshes
 * its adapter. Typing into a row writes straight into the shared list, sets isModify and
 * recomputes the allotted total. A value below zero marks a row as not entered: it shows as blank,
 * counts as 0 in the total and is left out of a normal submit.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_targetPerformance_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_target_allot_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAllotTargetDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TargetAllotActivity extends XBaseActivity {

	/**
	 * Backing data for the adapter, the total and the submit step; all three read the same
	 * targetPerformance values.
	 */
	private List<Bean_targetPerformance_info> list = new ArrayList<>();
	
	private String orderId;
	private String targetDetailId;
	/**
	 * Parsed from extra "2"; it stays null when that extra is empty, so the date line is not
	 * filled, the fetch passes a null date and the skip button does nothing.
	 */
	private Bean_target_allot_info target;

	/**
	 * Set by any edit in a row; onBackPressed checks it to decide whether to ask before leaving.
	 */
	private boolean isModify;

	@Override
	public void setView() {
		setXTitleBar_CenterText("目标分配");
		// Extras are keyed by position strings, so callers must pass them in this order.
		orderId = getIntent().getStringExtra("0");
		targetDetailId = getIntent().getStringExtra("1");
		String date = getIntent().getStringExtra("2");
		boolean isSkip = getIntent().getBooleanExtra("3", false);

		if (!TextUtils.isEmpty(date)) {
			// Extra "2" carries the allot info as JSON, not a plain date.
			target = XJsonUtils.json2Obj(date, Bean_target_allot_info.class);
			setTextView(R.id.tv_date, App.formatDate(target.salesDate));
			setTextView(R.id.tv_target, "目标："+ XNumberUtils.formatDoubleX(target.target));
		}

		// The skip button needs both the caller's flag and the permission string checked by
		// Utils.funs.
		setVisibility(R.id.tv_skip, isSkip && Utils.funs("team:user:management:guide:objectives:jump")?View.VISIBLE:View.GONE);
		
		initListView();
		getAllotTargetDetail();
	}


	private XRecyclerViewHelper helper;

	private void initListView() {

		RecyclerView mRecyclerView = (RecyclerView) getItemView(R.id.listView);

		// Registering et_money as an edit-text id is what makes the adapter report typing through
		// onEditTextAfterTextChanged.
		helper = new XRecyclerViewHelper(activity, mRecyclerView, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_target_allot, null, null, new int[]{R.id.et_money, }, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_targetPerformance_info out = list.get(position);

				holder.setTextView(R.id.tv_name, out.guideName);
				// A negative value renders as an empty field, so cleared rows look blank rather
				// than showing -1.
				holder.setTextView(R.id.et_money, out.targetPerformance>=0? XNumberUtils.formatDoubleX(out.targetPerformance):"");
				// Hides the divider under the last row only.
				holder.setVisibility(R.id.line,position==list.size()-1?View.GONE:View.VISIBLE);
			}
			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
			}
			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}
			@Override
			public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText editText, int position, String value) {
				isModify = true;

				Bean_targetPerformance_info out = list.get(position);
				// The EditText already shows the typed text, so only the model and the total are
				// updated here, with no adapter refresh.
				out.targetPerformance = XNumberUtils.string2Double(value);

				updateTotalTarget();
			}
		}));
		helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
	}
	private void getAllotTargetDetail() {
		showLoad();
		// The sales date from the parsed extra narrows the request; without it null is sent.
		apii.getAllotTargetDetail(activity, orderId, target!=null?target.salesDate:null, new XResponseListener2<Response_getAllotTargetDetail>() {

			@Override
			public void failed(String code, String msg) {
				hideLoad();
				toast(msg);
			}

			@Override
			public void succeed(Response_getAllotTargetDetail data, Map<String, String> mapHeader) {
				hideLoad();
				if ((data != null) && (data.data != null )) {
					// Each successful load replaces the rows instead of appending.
					list.clear();
					list.addAll(data.data);

					helper.adapter.notifyDataSetChanged();

					updateTotalTarget();
				}
			}
		});

	}

	// 计算已分配
	private void updateTotalTarget() {
		double total = 0;
		for(Bean_targetPerformance_info out : list){
			// Negative markers count as zero: rows of 100, -1 and 50 give an allotted total of
			// 150.
			total+=out.targetPerformance>=0?out.targetPerformance:0;
		}
		setTextView(R.id.tv_allot, "已分配："+XNumberUtils.formatDoubleX(total));
	}

	
	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[]{R.id.tv_submit, R.id.tv_clear, R.id.tv_skip};
	}
	@Override
	public void onBackPressed() {
		if(isModify){
			// The positive button leaves without saving; the other button only closes the dialog.
			api.createAlertDialog(activity, "提示", "本次操作尚未保存，离开后将无法恢复", "确定", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					if( which == DialogInterface.BUTTON_POSITIVE){
						finish();
					}
				}
			}).show();
		}else{
			super.onBackPressed();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// The title bar back icon goes through the same unsaved-changes check as the system
			// back key.
			case R.id.x_titlebar_left_iv:
				onBackPressed();
				break;
			case R.id.tv_clear:

				api.createAlertDialog(activity, "提示", "确定清空？", "清空", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if( which == DialogInterface.BUTTON_POSITIVE){
							for(Bean_targetPerformance_info out : list){
								// Resets every row to the "not entered" marker, so a later normal
								// submit sends none of them until new values are typed.
								out.targetPerformance = -1;
							}
							helper.adapter.notifyDataSetChanged();

							updateTotalTarget();
						}
					}
				}).show();

				break;
			case R.id.tv_skip:

				// The confirmation text needs the sales date, so skipping is only possible when
				// the date extra was given.
				if(target==null)
					return;

				api.createAlertDialog(activity, "提示", String.format("确定跳过 %s 日的目标分配吗？", target.salesDate), "确定", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if( which == DialogInterface.BUTTON_POSITIVE){
							doAllotTarget(true);
						}
					}
				}).show();

				break;
			case R.id.tv_submit:
				doAllotTarget(false);
				break;
		}
	}

	private void doAllotTarget(boolean skip) {
		showLoad();

		// A local list of rows to send; it hides the field of the same name inside this method.
		List<Bean_targetPerformance_info> target = new ArrayList<Bean_targetPerformance_info>();
		// Snapshot of every row's value taken before a skip overwrites them with 0, so a failed
		// request can put them back.
		final List<Bean_targetPerformance_info> rows = new ArrayList<Bean_targetPerformance_info>(list);
		final double[] before = new double[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			before[i] = rows.get(i).targetPerformance;
		}
		for(Bean_targetPerformance_info out : list){
			if(skip){
				out.targetPerformance=0;
				target.add(out);
			}else{
				// Rows still below zero were never filled in and are not sent; a typed 0 is sent.
				if(out.targetPerformance>=0) // 有修改过，则需提交（0，也需要提交）
					target.add(out);
			}
		}
		// For example, after clearing every row a normal submit stops here with nothing sent.
		if(target.size()==0){
			hideLoad();
			toast("请先分配目标");
			return;
		}

		// The date sent is the formatted text in tv_date, not the raw salesDate from the extra.
		apii.allotTarget(activity, orderId, getStringByTextView(R.id.tv_date), targetDetailId, skip, target, new XResponseListener2<BaseResponse_Reabam>() {
			@Override
			public void failed(String code, String msg) {
				hideLoad();
				for (int i = 0; i < rows.size(); i++) {
					// Restores the pre-submit values, which undoes the zeroing done on the skip
					// path.
					rows.get(i).targetPerformance = before[i];
				}
				toast(msg);
			}

			@Override
			public void succeed(BaseResponse_Reabam data, Map<String, String> mapHeader) {
				hideLoad();
				api.startActivityWithResultSerializable(activity);
			}
		});

	}

	@Override
	public int getContentView() {
		return R.layout.a_act_assign_allot;
	}


}
