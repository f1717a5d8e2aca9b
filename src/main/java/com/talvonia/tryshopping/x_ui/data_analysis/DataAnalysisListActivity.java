/*
 * Shows a list of sales-analysis cards, and each card can expand to show a line chart that is
 * filled only when it is first needed. update() fetches the card list and keeps the cards whose
 * type passes a permission check, then expands the first one. The adapter's binder fills each
 * card's labels by type. When a card is expanded and its chart data is empty, the binder calls the
 * matching analysis_* fetch. That fetch turns the server rows into chart points, stores them in
 * the matching card and refreshes the adapter, so the next bind sees data and does not fetch
 * again.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_CompanyList_CX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysisList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Qty_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Time_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Type_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataLine_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DateJson_YJ;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DateJson_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_CX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_GRJX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_List;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Qty;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Time;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_YJ;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_gerenxiaoliang;

import hyl.xsdk.sdk.api.android.other_api.chart.XMPAndroidChartUtils;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugs into XBaseRecyclerViewActivity through its hooks: divider, theme, click ids, view setup,
 * data refresh and adapter. The shared list field links them together.
 */
public class DataAnalysisListActivity extends XBaseRecyclerViewActivity {
	@Override
	public String getRecyclerViewDividerColor() {
		// Same colour as the theme background, so any divider blends into the screen.
		return "#f4f4f4";
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		// A zero height means no divider takes up space between cards.
		return 0;
	}

	@Override
	public int initTheme() {
		return R.style.x_AppTheme_background_f4f4f4;
	}


	@Override
	public int[] getOnClickListenerViewIds() {
		// An empty array registers no views with the base class's click handling; card clicks go
		// through the adapter listener instead.
		return new int[0];
	}


	@Override
	public void setView() {
		// Sets the screen title, which reads "Sales analysis".
		setXTitleBar_CenterText("销售分析");
		// Inflates the empty-state view into layout_noData, filling the parent, and shows it from
		// the start. It stays visible until update() finds at least one card it is allowed to
		// show.
		View view = api.getView(activity, R.layout.c_list_no_data);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		layout_noData.addView(view);
		layout_noData.setVisibility(View.VISIBLE);
	}


	@Override
	public void update() {
		// Turns on the pull-to-refresh spinner; both the succeed and failed callbacks turn it off
		// again.
		setSwipeRefreshLayoutIsRefreshing(true);
		// Asks for the card list under the "reportstatistics" key; the response carries the cards
		// in DataJson.
		apii.dataAnalysisList_forGongHuoGuanLi(activity, "reportstatistics", new XResponseListener<Response_Data_Analysis_List>() {
			@Override
			public void succeed(Response_Data_Analysis_List entity) {
				setSwipeRefreshLayoutIsRefreshing(false);
				// Clears the old cards first, so a repeated refresh rebuilds the list instead of
				// adding duplicates.
				list.clear();
				List<Bean_DataAnalysisList> DataJson = entity.DataJson;
				// When DataJson is null the list stays empty and the empty-state visibility is
				// left as it was. The adapter is still refreshed below.
				if (DataJson != null) {
					for (Bean_DataAnalysisList bean : DataJson) {
						// Each known type is kept only if Utils.funs approves its permission key,
						// and any other type is kept with no check. Types match ignoring case, so
						// a card of type "SALE" is tested against "my:salesSummary" just like
						// "Sale".
						if ("Sale".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("my:salesSummary"))
								list.add(bean);
						} else if ("Quantity".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("mitem:sales:volume"))
								list.add(bean);
						} else if ("MType".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("mitem:type"))
								list.add(bean);
						} else if ("sysStaff".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("my:myPerformance"))
								list.add(bean);
						} else if ("promotion".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("promotion:analysis"))
								list.add(bean);
						} else if ("performance".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("persona:performance"))
								list.add(bean);
						} else if ("personItemsales".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("personal:sales:volume"))
								list.add(bean);
						} else if ("allPerformance".equalsIgnoreCase(bean.type)) {
							if(Utils.funs("sales:analysis:comp"))
								list.add(bean);
						}else{
							// A type this screen does not know still appears, but it gets no
							// labels, no fetch and no detail screen.
							list.add(bean);
						}
					}
					// Shows or hides the empty state only after filtering, so a response whose
					// cards are all filtered out still shows it.
					if (list.size() != 0) {
						layout_noData.setVisibility(View.GONE);
						// Expanding the first card makes its bind start that card's chart fetch,
						// so the top card's chart loads without a tap.
						list.get(0).isShowChart = true;
					}else {
						layout_noData.setVisibility(View.VISIBLE);
					}
				}
				// Refreshes on every success, even a null DataJson, so a cleared list is redrawn
				// as empty.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void failed(int errorCode, String error) {
				setSwipeRefreshLayoutIsRefreshing(false);
				// On failure the existing cards stay on screen; only the error text is shown.
				toast(error);
			}
		});
	}


	/**
	 * Holds the cards in server order after filtering. The adapter, the click handler and every
	 * fetch callback read this same list, and the callbacks find their card by type.
	 */
	List<Bean_DataAnalysisList> list = new ArrayList<>();

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		// Binds each card to d_listview_data_analysis_item; clicks on layout_more and layout_title
		// are sent to onItemClick.
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_item,
				new int[]{R.id.layout_more, R.id.layout_title},
				new X1BaseListener() {
					@Override
					public void onItemClick(X1BaseViewHolder holder, View view, int position) {
						// The click position indexes straight into list, the same way viewHolder
						// does.
						Bean_DataAnalysisList bean = list.get(position);
						int viewId = view.getId();
						// layout_more toggles the card's isShowChart flag. Expanding triggers a
						// rebind, and the rebind starts the fetch if the card has no data yet.
						if (viewId == R.id.layout_more) {
							if (bean.isShowChart) {
								bean.isShowChart = false;
								adapter.notifyDataSetChanged();
							} else {
								bean.isShowChart = true;
								adapter.notifyDataSetChanged();

								// When the last card is expanded, its top is scrolled to the top
								// edge so the newly shown chart below it is not left off screen.
								if (position == list.size() - 1) {
									layoutManager.scrollToPositionWithOffset(position, 0);
								}
							}
						} else if (viewId == R.id.layout_title) {
							// layout_title opens the detail screen for the card's type and passes
							// the card itself. An unknown type opens nothing.
							String type = bean.type;
							if (type.equalsIgnoreCase("Sale")) {
								startActivityWithAnim(DataAnalysisSaleDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("Quantity")) {
								startActivityWithAnim(DataAnalysisQtyDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("MType")) {
								startActivityWithAnim(DataAnalysisTypeDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("sysStaff")) {
								startActivityWithAnim(DataAnalysisYeJiDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("promotion")) {
								startActivityWithAnim(DataAnalysisCuXiaoDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("performance")) {
								startActivityWithAnim(DataAnalysisGerenJiXiaoDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("personItemsales")) {
								startActivityWithAnim(DataAnalysisGerenXiaoliangDetailActivity.class, false, bean);
							} else if (type.equalsIgnoreCase("allPerformance")) {
								startActivityWithAnim(DataAnalysisMenDianJiXiaoDetailActivity.class, false, bean);
							}

						}
					}

					@Override
					public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

					}

					@Override
					public void viewHolder(X1BaseViewHolder holder, int position) {
						// Runs on every bind, including each one caused by a toggle or a finished
						// fetch. So labels, chart and fetch checks are worked out again from the
						// card's current state each time.
						Bean_DataAnalysisList bean = list.get(position);
						holder.setTextView(R.id.tv_name, bean.name);
						String type = bean.type;
						boolean isShowChart = bean.isShowChart;
						// The expanded state shows the chart with the collapse icon and the text
						// "收起" (collapse). The collapsed state hides the chart and shows "展开"
						// (expand).
						if (isShowChart) {
							holder.setVisibility(R.id.chart_line1, View.VISIBLE);
							holder.setImageView(R.id.iv_more, R.mipmap.shouqi);
							holder.setTextView(R.id.tv_more, "收起");
						} else {
							holder.setVisibility(R.id.chart_line1, View.GONE);
							holder.setImageView(R.id.iv_more, R.mipmap.gengduo);
							holder.setTextView(R.id.tv_more, "展开");
						}
						// The chart is set up even while it is hidden, so it is already current
						// when the card is expanded.
						LineChart chart = (LineChart) holder.getItemView(R.id.chart_line1);
						// Rebuilds the chart from bean.data on every bind, with white lines and
						// "没有数据" (no data) shown when empty. The two animation times are 500 only
						// while isShowChartAnim is set and 0 otherwise. Once a fetch has cleared
						// that flag, later binds redraw without animating.
						XMPAndroidChartUtils.initLineChart_OneLine(activity, chart, bean.data, "#ffffff", "没有数据", "#666666", "",
								null, true, true, true, false,
								bean.isShowChartAnim ? 500 : 0,
								bean.isShowChartAnim ? 500 : 0,
								true, false,
								bean.name,
								true,
								false,
								false,
								"#0880c6",
								"#ffffff",
								api.dp2px(2), api.dp2px(1), false,
								"#52b4ec",
								1f,
								LineDataSet.Mode.LINEAR,
								null,
								true, true, false, false, false, null);


						// Each type sets its two label and value pairs plus its own x-axis
						// setting. The types differ in which card fields go into each slot:
						// quantity, Money, or min/max with their names.
						if (type.equalsIgnoreCase("Sale")) {
							holder.setTextView(R.id.tv_name1, "今天订单数");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.quantity));
							holder.setTextView(R.id.tv_name2, "今天销售额");
							holder.setTextView(R.id.tv_today_money, "" + bean.Money);
							XMPAndroidChartUtils.setXAxisCountShow(chart, 4f, 4f);
						} else if (type.equalsIgnoreCase("Quantity")) {
							holder.setTextView(R.id.tv_name1, "今天商品销量");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.quantity));
							holder.setTextView(R.id.tv_name2, "今天销售额");
							holder.setTextView(R.id.tv_today_money, "" + bean.Money);
							XMPAndroidChartUtils.setXAxisCountShow(chart, 3f, 3f);
						} else if (type.equalsIgnoreCase("MType")) {
							holder.setTextView(R.id.tv_name1, "今天品类销售最高");
							// Shows the top and bottom values with their names in brackets,
							// formatted by XNumberUtils.formatDoubleX.
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.max) + " (" + bean.maxname + ")");
							holder.setTextView(R.id.tv_name2, "今天品类销售最低");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.min) + " (" + bean.minname + ")");
							XMPAndroidChartUtils.setXAxisCountShow(chart, 5f, 5f);
						} else if (type.equalsIgnoreCase("sysStaff")) {
							holder.setTextView(R.id.tv_name1, "今日销售数量最高");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.min) + " (" + bean.minname + ")");
							holder.setTextView(R.id.tv_name2, "今日销售额最高");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.max) + " (" + bean.maxname + ")");
							XMPAndroidChartUtils.setXAxisCountShow(chart, 5f, 5f);
						} else if (type.equalsIgnoreCase("promotion")) {
							holder.setTextView(R.id.tv_name1, "今日销售次数");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.Money));
							holder.setTextView(R.id.tv_name2, "今日销售总单数");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.quantity));
							XMPAndroidChartUtils.setXAxisCountShow(chart, 5f, 5f);
						} else if (type.equalsIgnoreCase("performance")) {
							holder.setTextView(R.id.tv_name1, "上月绩效金额");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.min));
							holder.setTextView(R.id.tv_name2, "本月绩效金额");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.max));
							XMPAndroidChartUtils.setXAxisCountShow(chart, 3f, 3f);
						} else if (type.equalsIgnoreCase("personItemsales")) {
							holder.setTextView(R.id.tv_name1, "今日销售量");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.quantity));
							holder.setTextView(R.id.tv_name2, "今日销售额");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.Money));
							XMPAndroidChartUtils.setXAxisCountShow(chart, 3f, 3f);
						} else if (type.equalsIgnoreCase("allPerformance")) {
							holder.setTextView(R.id.tv_name1, "上月绩效金额");
							holder.setTextView(R.id.tv_todayCount, XNumberUtils.formatDoubleX(bean.min));
							holder.setTextView(R.id.tv_name2, "本月绩效金额");
							holder.setTextView(R.id.tv_today_money, XNumberUtils.formatDoubleX(bean.max));
							XMPAndroidChartUtils.setXAxisCountShow(chart, 3f, 3f);
						}


						// Fetches only when the card is expanded and its data is empty. Once a
						// fetch fills data, later binds skip this block. A fetch that returns
						// nothing leaves data empty, so the next bind of the expanded card asks
						// again.
						if (isShowChart) {
							if (bean.data.size() == 0) {
								if (type.equalsIgnoreCase("Sale")) {
									analysis_today_time();
								} else if (type.equalsIgnoreCase("Quantity")) {
									analysis_today_qty();
								} else if (type.equalsIgnoreCase("MType")) {
									analysis_today_type();
								} else if (type.equalsIgnoreCase("sysStaff")) {
									analysis_today_yeji();
								} else if (type.equalsIgnoreCase("promotion")) {
									analysis_today_cx();
								} else if (type.equalsIgnoreCase("performance")) {
									analysis_today_jx();
								} else if (type.equalsIgnoreCase("personItemsales")) {
									analysis_today_geren_xl();
								} else if (type.equalsIgnoreCase("allPerformance")) {
									analysis_mendian_jx();
								}
							}
						}
					}

				});
	}


	/**
	 * Appended to today's "yyyy-MM-dd" string, these two suffixes give the first and last second
	 * of the current day for the date-range requests.
	 */
	String startTimeX = " 00:00:00";
	String endTimeX = " 23:59:59";

	/**
	 * 销售额
	 */
	private void analysis_today_time() {
		// Fetches today's "salesPeriod2" series and charts Money for each period, labelled with
		// the row's text. The loading view is shown here and hidden in both callbacks.
		showLoad();
		apii.dataAnalysis_Time_forGongHuoGuanLi(activity, "salesPeriod2",
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				new XResponseListener<Response_Data_Analysis_Time>() {
					@Override
					public void succeed(Response_Data_Analysis_Time entity) {
						// Hides the loading view before anything else, so it is dismissed even if
						// processing below fails.
						hideLoad();
						List<Bean_DataAnalysis_Time_DateJson> DateJson = entity.DateJson;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DataAnalysis_Time_DateJson dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								// The x value is the row index, so points are evenly spaced in the
								// order the server returns them.
								line.x = i;
								line.XAxisText = dataJson.text;
								line.y = dataJson.Money;
								data1.add(line);
							}
							// Updates the first card of type Sale and then stops. An empty result
							// leaves that card's old data in place.
							for (Bean_DataAnalysisList bean : list) {
								if (bean.type.equalsIgnoreCase("Sale")) {
									if (data1.size() != 0) {
										// Replaces the points in the card's own list instead of
										// swapping the list object, since the chart setup reads
										// bean.data.
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										// Clears the animation flag so later rebinds draw this
										// chart without animating.
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}

	/**
	 * 商品
	 */
	private void analysis_today_qty() {
		showLoad();
		// Fetches today's "itemsales" rows for "A001", sorted "desc", and charts SaleAmount for
		// each item. Only the fields shown are set; the rest are null.
		apii.dataAnalysis_qty_forGongHuoGuanLi(activity, 1, "itemsales", "A001",
				null, null, null, null, null,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				"desc", null,
				null,
				new XResponseListener<Response_Data_Analysis_Qty>() {
					@Override
					public void succeed(Response_Data_Analysis_Qty entity) {
						hideLoad();
						List<Bean_DataAnalysis_Qty_DateJson> DateJson = entity.DateJson;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DataAnalysis_Qty_DateJson dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								String specName = dataJson.SpecName;
								// Cuts labels to at most 8 characters: a 12-character SpecName
								// keeps characters 0 to 7, while a 6-character one stays as it is.
								if (specName.length() > 8) {
									specName = specName.substring(0, 8);
								}
								line.XAxisText = specName;
								line.y = dataJson.SaleAmount;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// Only the first Quantity card gets the points; the break stops
								// the search at that match.
								if (bean.type.equalsIgnoreCase("Quantity")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}

	/**
	 * 品类
	 */
	private void analysis_today_type() {
		showLoad();
		// Fetches today's "itemtier" rows sorted by "saleAmount" descending. The device id from
		// api.getAndroid_UUID() is sent as a parameter.
		apii.dataAnalysis_type_forGongHuoGuanLi(activity, 1, "itemtier", api.getAndroid_UUID(),
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				"desc", "saleAmount",
				null,
				new XResponseListener<Response_Data_Analysis_Type>() {
					@Override
					public void succeed(Response_Data_Analysis_Type entity) {
						hideLoad();
						List<Bean_DataAnalysis_Type_DateJson> DateJson = entity.DateJson;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DataAnalysis_Type_DateJson dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								String specName = dataJson.MTypeName;
								// Category names are cut to 5 characters, so a 7-character
								// MTypeName shows only its first 5.
								if (specName.length() > 5) {
									specName = specName.substring(0, 5);
								}
								line.XAxisText = specName;
								line.y = dataJson.SaleAmount;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// Fills the first MType card, following the same
								// replace-then-clear-animation steps as the other fetches.
								if (bean.type.equalsIgnoreCase("MType")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}

	/**
	 * 店员业绩
	 */
	private void analysis_today_yeji() {
		showLoad();
		// Fetches today's staff rows sorted by "saleAmount" descending and charts each person's
		// saleAmount.
		apii.dataAnalysis_yj_forGongHuoGuanLi(activity, 1,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				"saleAmount",
				"desc",
				null,
				new XResponseListener<Response_Data_Analysis_YJ>() {
					@Override
					public void succeed(Response_Data_Analysis_YJ entity) {
						hideLoad();
						List<Bean_DateJson_YJ> DateJson = entity.DateJson;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DateJson_YJ dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								String specName = dataJson.userName;
								// Names longer than 5 characters are cut to 5 for the axis label.
								if (specName.length() > 5) {
									specName = specName.substring(0, 5);
								}
								line.XAxisText = specName;
								line.y = dataJson.saleAmount;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// The chart points go to the sysStaff card, which is the card
								// whose binder shows the staff labels.
								if (bean.type.equalsIgnoreCase("sysStaff")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}


	/**
	 * 促销
	 */
	private void analysis_today_cx() {
		showLoad();
		// Fetches today's "promotion" rows for "A001", sorted by "totalMoney" descending. The rows
		// are read from companyList rather than DateJson.
		apii.dataAnalysis_chuxiao_forGongHuoGuanLi(activity, 1, "promotion",
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				"desc", "totalMoney",
				"A001",
				null,
				new XResponseListener<Response_Data_Analysis_CX>() {
					@Override
					public void succeed(Response_Data_Analysis_CX entity) {
						hideLoad();
						List<Bean_CompanyList_CX> DateJson = entity.companyList;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_CompanyList_CX dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								String specName = dataJson.planName;
								// Plan names are cut to 5 characters; the y value is useTimes, the
								// number of times each plan was used.
								if (specName.length() > 5) {
									specName = specName.substring(0, 5);
								}
								line.XAxisText = specName;
								line.y = dataJson.useTimes;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// An empty companyList leaves the promotion card's existing points
								// untouched.
								if (bean.type.equalsIgnoreCase("promotion")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}

	/**
	 * 个人绩效
	 */
	private void analysis_today_jx() {
		// Logs through the SDK logger each time this fetch starts.
		L.sdk("----analysis_today_jx");
		showLoad();
		// Sends the current year and month as integers, not a date range. For example, a "MM"
		// value of "03" parses to 3. The rows come back in DataLine, sorted by "ruleMoney"
		// descending.
		apii.dataAnalysis_gerenjixiao_forGongHuoGuanLi(activity, 1, "performance",
				Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy")),
				Integer.parseInt(XDateUtils.getStringOfCurrent("MM")),
				"desc", "ruleMoney",
				null,
				new XResponseListener<Response_Data_Analysis_GRJX>() {
					@Override
					public void succeed(Response_Data_Analysis_GRJX entity) {
						hideLoad();
						List<Bean_DataLine_gerenjixiao> DateJson = entity.DataLine;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DataLine_gerenjixiao dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								// Each point is one rule: the label is ruleName cut to 5
								// characters and the value is ruleMoney.
								String specName = dataJson.ruleName;
								if (specName.length() > 5) {
									specName = specName.substring(0, 5);
								}
								line.XAxisText = specName;
								line.y = dataJson.ruleMoney;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// Only the performance card receives these points.
								if (bean.type.equalsIgnoreCase("performance")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}


	/**
	 * 门店绩效
	 */
	private void analysis_mendian_jx() {
		showLoad();
		// Uses the same endpoint and month parameters as the personal performance fetch, but with
		// the "allPerformance" key and a "totalMoney" sort.
		apii.dataAnalysis_gerenjixiao_forGongHuoGuanLi(activity, 1, "allPerformance",
				Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy")),
				Integer.parseInt(XDateUtils.getStringOfCurrent("MM")),
				"desc", "totalMoney",
				null,
				new XResponseListener<Response_Data_Analysis_GRJX>() {
					@Override
					public void succeed(Response_Data_Analysis_GRJX entity) {
						hideLoad();
						List<Bean_DataLine_gerenjixiao> DateJson = entity.DataLine;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DataLine_gerenjixiao dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								// The userName label is not cut here, unlike the other charts; the
								// y value is totalMoney.
								String specName = dataJson.userName;
								line.XAxisText = specName;
								line.y = dataJson.totalMoney;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// The points go to the allPerformance card, the same type that
								// triggered this fetch from the binder.
								if (bean.type.equalsIgnoreCase("allPerformance")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}


	/**
	 * 个人销量
	 */
	private void analysis_today_geren_xl() {
		L.sdk("----analysis_today_geren_xl");
		showLoad();
		// Fetches today's "personItemsales" rows for "A001", sorted by "saleCount" descending, and
		// charts saleCount for each item.
		apii.dataAnalysis_gerenxiaoliang_forGongHuoGuanLi(activity, 1, "personItemsales",
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + startTimeX,
				XDateUtils.getStringOfCurrent("yyyy-MM-dd") + endTimeX,
				"A001",
				"desc", "saleCount",
				null,
				new XResponseListener<Response_Data_Analysis_gerenxiaoliang>() {
					@Override
					public void succeed(Response_Data_Analysis_gerenxiaoliang entity) {
						hideLoad();
						List<Bean_DateJson_gerenjixiao> DateJson = entity.DateJson;
						if (DateJson != null) {
							List<XChartValue_Line> data1 = new ArrayList<>();
							int size = DateJson.size();
							for (int i = 0; i < size; i++) {
								Bean_DateJson_gerenjixiao dataJson = DateJson.get(i);
								XChartValue_Line line = new XChartValue_Line();
								line.x = i;
								String specName = dataJson.specName;
								// Item names are cut to 8 characters, matching the item-sales
								// chart's label length.
								if (specName.length() > 8) {
									specName = specName.substring(0, 8);
								}
								line.XAxisText = specName;
								line.y = dataJson.saleCount;
								data1.add(line);
							}
							for (Bean_DataAnalysisList bean : list) {
								// Fills the first personItemsales card; the break stops the search
								// at that match.
								if (bean.type.equalsIgnoreCase("personItemsales")) {
									if (data1.size() != 0) {
										bean.data.clear();
										bean.data.addAll(data1);
										adapter.notifyDataSetChanged();
										bean.isShowChartAnim = false;
									}
									break;
								}
							}
						}
					}

					@Override
					public void failed(int errorCode, String error) {
						hideLoad();
						toast(error);
					}
				});
	}
}
