/*
 * Shows the details of one coupon. The detail request uses the id passed in the intent, and the
 * coupon's fields fill a header view placed above a list. update() fetches the detail and stores
 * it in current_response, then rebuilds the title-bar popup menu and fills the header and row list
 * from that response. The share icon asks for a QR code and then opens one of two share screens.
 * The menu can start member selection with request code 660; onActivityResult sends the coupon to
 * the chosen members and calls update() again. setView must run initTopBar and initPop before any
 * update, because the later steps use the header views and the popup helper.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.index_5.SelectMemberActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_Coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_MemberIdsMap_send_yhq;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_couponSetShare;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_shiyong_condition;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_qrcode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YouhuiquanDetailActivity extends XBaseRecyclerViewActivity {

    private boolean enableGuideShare;//是否支持派发优惠券
    ImageView iv_haibao;
    ImageView iv_goodTitlebar;
    View layout_haibao;

    TextView tv_payStatus;
    TextView tv_orderStatus;
    TextView tv_orderName;
    TextView tv_createTime;
    TextView tv_creater;
    TextView tv_quan_name;
    TextView tv_type;
    TextView tv_miane;
    TextView tv_faxing_count;
    TextView tv_shiyongqixian;
    TextView tv_shiyongtiaojian;
    TextView tv_shiyongmiaosu;
    TextView tv_youxiaoqi;
    TextView tv_state;
    TextView tv_shiyongchangjing;
    TextView tv_shangchanglingqu;
    TextView tv_shengyushuliang;
    TextView tv_goodTitlebar_tag;

    /**
     * Read from the intent extra keyed "0". It drives the detail request, the distribution request
     * and the record list, while the QR request uses coupon.couponId instead.
     */
    String orderId;
    /**
     * Latest detail response. It stays null until the first successful update, and the row binder,
     * getQR and the menu's distribute branch all read it.
     */
    Response_youhuiquan_detail current_response;

    /**
     * Drop-down menu anchored to the title-bar right image. Its rows come from list_pop, which
     * handleMenuPop fills.
     */
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    /**
     * Owns the popup's adapter. handleMenuPop reaches it through helper.adapter, so initPop must
     * have run first.
     */
    XRecyclerViewHelper helper;
    //内容数据源
    List<Bean_Coupon> list = new ArrayList<>();
    //右上角下拉的菜单内容
    List<String> list_pop = new ArrayList<>();

    @Override
    public void setView() {
        // Key "0" is the convention this screen shares with its callers. The same key carries the
        // member JSON back in onActivityResult.
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("优惠券详情");

        // The header must exist before the adapter binds, and the popup helper must exist before
        // handleMenuPop runs on the first response.
        initTopBar();
        initPop();
    }


    private void initTopBar() {
        // One inflated layout holds every detail field. It becomes the list's header, not a
        // separate view.
        View v = api.getView(activity, R.layout.a_activity_common_detail_youhuiquan);
        // The header spans the list's width.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = v.findViewById(R.id.tv_orderName);
        tv_payStatus = v.findViewById(R.id.tv_payStatus);
        tv_orderStatus = v.findViewById(R.id.tv_orderStatus);
        tv_creater = v.findViewById(R.id.tv_creater);
        tv_createTime = v.findViewById(R.id.tv_createTime);
        tv_quan_name = v.findViewById(R.id.tv_quan_name);
        tv_type = v.findViewById(R.id.tv_type);
        tv_miane = v.findViewById(R.id.tv_miane);
        tv_faxing_count = v.findViewById(R.id.tv_faxing_count);
        tv_shiyongqixian = v.findViewById(R.id.tv_shiyongqixian);
        tv_shiyongtiaojian = v.findViewById(R.id.tv_shiyongtiaojian);
        tv_shiyongmiaosu = v.findViewById(R.id.tv_shiyongmiaosu);
        tv_youxiaoqi = v.findViewById(R.id.tv_youxiaoqi);
        tv_state = v.findViewById(R.id.tv_state);
        tv_shiyongchangjing = v.findViewById(R.id.tv_shiyongchangjing);
        tv_shangchanglingqu = v.findViewById(R.id.tv_shangchanglingqu);
        tv_shengyushuliang = v.findViewById(R.id.tv_shengyushuliang);
        tv_goodTitlebar_tag = v.findViewById(R.id.tv_goodTitlebar_tag);

        tv_goodTitlebar_tag.setText("优惠券");
        iv_goodTitlebar = v.findViewById(R.id.iv_goodTitlebar);
        // Starts hidden, and only becomes visible when the response's couponSetShare has openShare
        // other than 0. Because of this, getQR can rely on couponSetShare being non-null.
        iv_goodTitlebar.setVisibility(View.GONE);
        iv_goodTitlebar.setOnClickListener(this);

        layout_haibao = v.findViewById(R.id.layout_haibao);
        // The poster area stays hidden until a non-empty poster URL arrives.
        layout_haibao.setVisibility(View.GONE);

        iv_haibao = v.findViewById(R.id.iv_haibao);

        // The cast matches the type getRecyclerViewAdapter builds. The header is added once here,
        // so later refreshes only change its texts and the rows below it.
        X1Adapter_RecyclerView_addHeaderFooter adapter2 = (X1Adapter_RecyclerView_addHeaderFooter) this.adapter;
        adapter2.addHeaderView(v);
    }


    @Override
    public void update() {
        // Each refresh, including the one after a successful distribution, repeats this request.
        // The refresh indicator is cleared on both outcomes.
        apii.youhuiquanDetail(activity, orderId, new XResponseListener2<Response_youhuiquan_detail>() {
            @Override
            public void succeed(Response_youhuiquan_detail entity, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Stored before handleYouhuiquan calls notifyDataSetChanged, so the row binder,
                // which reads this field, sees the same response as the header.
                current_response = entity;
                // The menu is rebuilt on every response because whether distribution appears
                // depends on the coupon's enableGuideShare flag.
                handleMenuPop(entity.coupon);

                handleYouhuiquan(entity);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    /**
     * Writes every header field from the response. It then decides whether the coupon also appears
     * as a list row, and ends by refreshing the adapter.
     */
    private void handleYouhuiquan(Response_youhuiquan_detail current_response) {
        Bean_Coupon coupon = current_response.coupon;
        tv_orderName.setText(coupon.coupnsCode);//优惠券编号
        tv_creater.setText(coupon.createName);//制单人
        tv_createTime.setText(coupon.createDate);//制单时间
        tv_quan_name.setText(coupon.title);//优惠券标题
        tv_type.setText(coupon.couponTypeName);//类型
        tv_miane.setText("¥" + XNumberUtils.formatDouble(2, coupon.price));//面额
        tv_faxing_count.setText(XNumberUtils.formatDoubleX(coupon.qty) + "张");//发行总数（张）

        String str;
        // useLimit 0 shows "cannot be stacked", 1 shows "stackable", 2 shows "stackable (tiered)",
        // and any other value shows empty text.
        if (coupon.useLimit == 0) {
            str = "不可叠加使用";
            tv_shiyongqixian.setText(str);
        } else if (coupon.useLimit == 1) {
            str = "可叠加使用";
            tv_shiyongqixian.setText(str);
        } else if (coupon.useLimit == 2) {
            str = "可叠加使用(阶梯)";
            tv_shiyongqixian.setText(str);
        } else {
            str = "";
            tv_shiyongqixian.setText(str);
        }

        // Each tier becomes one clause, with unit chosen by useLimitType (1 means item count,
        // otherwise amount). For example, tiers {100,1} and {200,2} with type 1 give
        // "商品件数每满100可用1张;\n商品件数每满200可用2张; ", where only the last clause has no line break.
        List<Bean_shiyong_condition> useLimits = current_response.useLimits;
        if (useLimits != null && useLimits.size() != 0) {
            str = "";
            for (int i = 0; i < useLimits.size(); i++) {
                Bean_shiyong_condition bean = useLimits.get(i);
                if (i != useLimits.size() - 1) {
                    str += (current_response.coupon.useLimitType == 1 ? "商品件数" : "商品金额");
                    str += "每满" + bean.amount + "可用" + bean.canUseQty + "张;\n";
                } else {
                    str += (current_response.coupon.useLimitType == 1 ? "商品件数" : "商品金额");
                    str += "每满" + bean.amount + "可用" + bean.canUseQty + "张; ";
                }
            }
            tv_shiyongtiaojian.setText(str);
        } else {
            //useLimitType 0 商品金额 1 商品件数
            if (coupon.useLimit == 0) {
                // Without tiers, a single threshold line is shown only for non-stackable coupons
                // (useLimit 0). Any other useLimitType gives empty text.
                if (current_response.coupon.useLimitType == 0) {
                    tv_shiyongtiaojian.setText("商品金额每满" + XNumberUtils.formatDoubleX(coupon.useLimitAmt) + "可用");
                } else if (current_response.coupon.useLimitType == 1) {
                    tv_shiyongtiaojian.setText("商品件数每满" + XNumberUtils.formatDoubleX(coupon.useLimitAmt) + "可用");
                } else {
                    tv_shiyongtiaojian.setText("");
                }
            } else {
                tv_shiyongtiaojian.setText("");
            }
        }

        tv_shiyongmiaosu.setText(coupon.detail);//使用描述


        //DateTypeCode: "FixedDays"--固定天数，其余按日期区间
        if ("FixedDays".equalsIgnoreCase(coupon.dateTypeCode)) {
            tv_youxiaoqi.setText(coupon.days + "天");//有效期 Days
        } else {//有效期
            // Keeps only the first ten characters of each bound, the yyyy-MM-dd part of the
            // timestamps the distribute check parses with "yyyy-MM-dd HH:mm:ss".
            tv_youxiaoqi.setText(coupon.beginDate.substring(0, 10) + "~" + coupon.endDate.substring(0, 10));
        }
        // Only 0 counts as stopped. Any other isActive value shows enabled.
        tv_state.setText(coupon.isActive == 0 ? "停用" : "启用");//状态 IsActive
        String s = "";
        // 0 means both offline and online, 1 offline only, 2 online only. Other values leave the
        // text empty.
        if (coupon.scene == 0) {
            s += "线下线上";
        } else if (coupon.scene == 1) {
            s += "线下";
        } else if (coupon.scene == 2) {
            s += "线上";
        }
        tv_shiyongchangjing.setText(s);//使用场景
        // The test is inverted compared with isActive: any value other than 0 shows enabled.
        tv_shangchanglingqu.setText(coupon.isOpen != 0 ? "启用" : "停用");//商场领取
        tv_shengyushuliang.setText(XNumberUtils.formatDoubleX(coupon.surplusQty) + "张");

        // A missing share config hides both the share entry and the poster, and falls back to
        // showing the coupon as a row.
        Bean_couponSetShare couponSetShare = current_response.couponSetShare;
        if (couponSetShare != null) {
            //0.停用,1.启用
            if (couponSetShare.openShare == 0) {
                iv_goodTitlebar.setVisibility(View.GONE);
            } else {
                iv_goodTitlebar.setVisibility(View.VISIBLE);
            }

            //海报Url
            String posterImageUrlFull = couponSetShare.posterImageUrlFull;
            // With no poster, the list holds exactly this coupon as a single row. With a poster,
            // the list is emptied, so only the header with the poster image is shown.
            if (TextUtils.isEmpty(posterImageUrlFull)) {
                layout_haibao.setVisibility(View.GONE);//隐藏海报
                list.clear();
                list.add(coupon);
            } else {
                layout_haibao.setVisibility(View.VISIBLE);//显示海报
                XGlideUtils.loadImage_fitCenter(activity, posterImageUrlFull, iv_haibao, R.mipmap.default_square, R.mipmap.default_square);
                list.clear();
            }
        } else {
            iv_goodTitlebar.setVisibility(View.GONE);//隐藏分享入口
            layout_haibao.setVisibility(View.GONE);//隐藏海报
            list.clear();
            list.add(coupon);
        }
        // Rebinds the header-backed adapter after the list has been replaced.
        adapter.notifyDataSetChanged();
    }


    //-------------下面是listview

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds the coupon rows from list. The row binder also reads current_response for the
        // usage conditions, which is non-null whenever list is non-empty, because list is only
        // filled after the response is stored.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_youhuiquan_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Coupon bean = list.get(position);
                XTagsTextView tv_shangpinleixing = (XTagsTextView) holder.getItemView(R.id.tv_tagtext);
                List<String> texts = new ArrayList<>();
                texts.add(bean.couponTypeName);
                // Passes the coupon type name as the only tag, with the title as the tagged text.
                tv_shangpinleixing.setTextAndTags(texts, R.layout.c_layout_tags_text_maincolor, bean.title);

                // couponType picks one of three displays: 0 shows the amount, 1 the discount
                // value, 2 the exchange label. Any other type leaves the three views as the
                // recycled holder had them.
                if (bean.couponType == 0) {//0金额
                    holder.setVisibility(R.id.layout_jine, View.VISIBLE);
                    holder.setVisibility(R.id.layout_zhekou, View.GONE);
                    holder.setVisibility(R.id.tv_duihuan, View.GONE);
                    holder.setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, bean.price));
                } else if (bean.couponType == 1) {//1折扣
                    holder.setVisibility(R.id.layout_jine, View.GONE);
                    holder.setVisibility(R.id.layout_zhekou, View.VISIBLE);
                    holder.setVisibility(R.id.tv_duihuan, View.GONE);
                    holder.setTextView(R.id.tv_zhekou, (bean.discount + ""));
                } else if (bean.couponType == 2) {//2兑换
                    holder.setVisibility(R.id.layout_jine, View.GONE);
                    holder.setVisibility(R.id.layout_zhekou, View.GONE);
                    holder.setVisibility(R.id.tv_duihuan, View.VISIBLE);
                    holder.setTextView(R.id.tv_duihuan, "兑换");
                }

                String str;

                // Builds the same conditions text as the header. Here the last clause ends in ";"
                // with no trailing space, and a useLimitType outside 0 and 1 leaves an empty
                // string.
                List<Bean_shiyong_condition> useLimits = current_response.useLimits;
                if (useLimits != null && useLimits.size() != 0) {
                    str = "";
                    for (int i = 0; i < useLimits.size(); i++) {
                        Bean_shiyong_condition bean2 = useLimits.get(i);
                        if (i != useLimits.size() - 1) {
                            str += (YouhuiquanDetailActivity.this.current_response.coupon.useLimitType == 1 ? "商品件数" : "商品金额");
                            str += "每满" + bean2.amount + "可用" + bean2.canUseQty + "张;\n";
                        } else {
                            str += (YouhuiquanDetailActivity.this.current_response.coupon.useLimitType == 1 ? "商品件数" : "商品金额");
                            str += "每满" + bean2.amount + "可用" + bean2.canUseQty + "张;";
                        }
                    }
                } else {
                    str = "";
                    //useLimitType 0 商品金额 1 商品件数
                    if (YouhuiquanDetailActivity.this.current_response.coupon.useLimit == 0) {
                        if (YouhuiquanDetailActivity.this.current_response.coupon.useLimitType == 0) {
                            str = "商品金额每满" + XNumberUtils.formatDoubleX(current_response.coupon.useLimitAmt) + "可用";
                        } else if (YouhuiquanDetailActivity.this.current_response.coupon.useLimitType == 1) {
                            str = "商品件数每满" + XNumberUtils.formatDoubleX(current_response.coupon.useLimitAmt) + "可用";
                        }
                    } else {
                        str = "";
                    }
                }
                holder.setTextView(R.id.tv_shiyongtiaojian, str);

                //DateTypeCode: "FixedDays"--固定天数，其余按日期区间
                if ("FixedDays".equalsIgnoreCase(bean.dateTypeCode)) {
                    holder.setTextView(R.id.tv_youxiaoqi, bean.days + "天");//有效期 Days
                } else {//有效期
                    // Same ten-character trimming as the header's validity text.
                    holder.setTextView(R.id.tv_youxiaoqi, bean.beginDate.substring(0, 10) + "~" + bean.endDate.substring(0, 10));
                }

                holder.setTextView(R.id.tv_shiyongshuoming, bean.detail);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then this handles the two ids this screen owns.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.iv_goodTitlebar) {
            getQR();
        } else if (id == R.id.x_titlebar_right_iv) {
            // x_titlebar_right_iv is the image handleMenuPop sets. The menu opens just below it.
            topPopWindow.showAsDropDown(v);
        }
    }


    //获取二维码
    private void getQR() {
        showLoad();
        // The QR request needs the coupon id, so it can only follow a loaded response. This holds
        // because the icon becomes visible only after one arrives.
        apii.getYouhuiquanQR(activity, current_response.coupon.couponId, new XResponseListener2<Response_youhuiquan_qrcode>() {
            @Override
            public void succeed(Response_youhuiquan_qrcode entity, Map<String, String> headers) {
                hideLoad();
                // The whole response goes to the next screen as JSON. A non-empty poster URL picks
                // the poster share screen; otherwise the plain share screen opens.
                if (TextUtils.isEmpty(current_response.couponSetShare.posterImageUrlFull)) {//不用海报
                    startActivityWithAnim(ShareYouhuiquanActivity.class, false, XJsonUtils.obj2String(current_response));
                } else {//使用海报
                    startActivityWithAnim(ShareYouhuiquanHaibaoActivity.class, false, XJsonUtils.obj2String(current_response));
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }


    //------------处理右上角下拉----------
    private void initPop() {
        View contentView = api.getView(activity, R.layout.pop_menu_listview);
        //listview
        listview_pop = contentView.findViewById(R.id.listView_menu_pop);
        // The width comes from App.menu_pop_listview_width converted from dp, and the height wraps
        // the rows. The fully transparent ColorDrawable is the window background.
        topPopWindow = api.createPopupWindow(contentView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // Separators appear between rows only. The last row, always "派发记录", gets none.
                if (position == list_pop.size() - 1) {//hide last one
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View parent, int position) {
                String s = list_pop.get(position);
                // The menu closes before any action, so error toasts show without it.
                topPopWindow.dismiss();
                if (s.equals("派发优惠券")) {
                    //判断优惠券是否过期
                    if (current_response != null) {
                        Bean_Coupon bean_coupon = current_response.coupon;
                        if (bean_coupon != null) {
                            // A remaining count of zero or below blocks distribution before the
                            // expiry check.
                            if (bean_coupon.surplusQty <= 0) {
                                toast("优惠券已派完");
                                return;
                            }
                            // Fixed-day coupons run from when they are received, so they skip the
                            // end-date test. Both paths start member selection with request code
                            // 660, which onActivityResult matches.
                            if ("FixedDays".equalsIgnoreCase(bean_coupon.dateTypeCode)) {
                                api.startActivityForResultSerializable(activity, SelectMemberActivity.class, 660, "派发优惠券");
                            } else {
                                String endDate = bean_coupon.endDate;
                                if (!TextUtils.isEmpty(endDate)) {
                                    long endTime = XDateUtils.getLongOfDate(endDate, "yyyy-MM-dd HH:mm:ss");
                                    // An end time equal to now still counts as valid. A missing
                                    // end date is treated as expired.
                                    if (endTime >= new Date().getTime()) {
                                        api.startActivityForResultSerializable(activity, SelectMemberActivity.class, 660, "派发优惠券");
                                    } else {
                                        //优惠券已失效
                                        toast("优惠券已失效");
                                    }
                                } else {
                                    toast("优惠券已失效");
                                }
                            }
                        }
                    }

                } else if (s.equals("派发记录")) {
                    // The record list is keyed by the same order id as the detail.
                    startActivityWithAnim(YouhuiquanSendNoteListActivity.class, false, orderId);
                }
            }
        }));
        // The popup rows are stacked vertically.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    private void handleMenuPop(Bean_Coupon bean) {//设置右上角按钮和里面内容
        // The more icon only appears once a response exists, so the menu cannot open before
        // list_pop is filled.
        setXTitleBar_RightImage(R.mipmap.more);
        list_pop.clear();
        // Distribution is offered only when the coupon allows guide sharing and Utils.funs grants
        // "member:coupon:distribute". "派发记录" is always added, so the menu is never empty.
        if (bean.enableGuideShare && Utils.funs("member:coupon:distribute")) {
            list_pop.add("派发优惠券");
        }
        list_pop.add("派发记录");
        // The popup adapter reads list_pop directly, so it must be notified after the list is
        // cleared and refilled.
        helper.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the member picker started by the distribute menu item
        // triggers a send. Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 660) {//向所选会员派发优惠券
            String str = data.getStringExtra("0");
            // The picked members arrive as a JSON list under key "0". This local list is separate
            // from the row list field.
            List<MemberItemBean> list = XJsonUtils.jsonToListX(str, MemberItemBean.class);

            List<Bean_MemberIdsMap_send_yhq> beans = new ArrayList<>();
            for (MemberItemBean bean : list) {
                beans.add(new Bean_MemberIdsMap_send_yhq(bean.memberId));
            }

            showLoad();
            // Each member is wrapped as a Bean_MemberIdsMap_send_yhq holding only its memberId,
            // and all are sent in one request.
            apii.sendYouhuiquan(activity, orderId, beans, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam entity, Map<String, String> headers) {
                    hideLoad();
                    toast("派发成功!");
                    // Reloading updates surplusQty, so the remaining-count check and the header
                    // reflect the distribution.
                    update();
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });

        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered here. The share icon gets its listener directly in
        // initTopBar.
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // The row list draws no divider, and no divider color is given.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
