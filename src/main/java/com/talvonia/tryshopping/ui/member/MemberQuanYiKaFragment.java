/*
 * Shows one tab of a member's rights cards as a paged list, picked by the "0" bundle argument.
 * "已购买" and "已失效" list the member's own cards, and "可购买" lists cards on sale. updateOfPage calls
 * the matching API, fills listData and toggles the no-data layout, and viewHolder renders each row
 * from the bean type that tab holds. Tapping buy runs addGoodsToShopCar to get a shopCartKey, then
 * chooseMember attaches memberId to that cart and opens order submission. tag, memberId,
 * curPosition and shopCartKey carry state between these steps.
 */
package com.talvonia.tryshopping.ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.member.MemberQuanyiMXListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_buy_now;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_Member_quanyika_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_member_quanyika;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Response_member_quanyika;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MemberQuanYiKaFragment extends XBasePageListFragment {


    /**
     * Tab selector that every branch compares with one of three literal strings. Any other value
     * gets no empty-state text, and updateOfPage loads nothing for it.
     */
    private String tag = "";
    /**
     * Set from the buy-now response and read by chooseMember, both for the member update and for
     * the order screen launch.
     */
    private String shopCartKey;
    private String memberId;
    /**
     * Row index of the last item click, which addGoodsToShopCar uses to find the card's specId.
     */
    private int curPosition;

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        tag = getBundleOfFragment().getString("0");
        // Turns a missing argument into "" so the tag.equals calls below never run on null.
        tag = TextUtils.isEmpty(tag) ? "" : tag;
        // Member id from argument "1", passed to every list request and to the cart member update.
        memberId = getBundleOfFragment().getString("1");

        View emptyView = api.getView(getActivity(), R.layout.c_list_no_data);
        ImageView ivMessage = emptyView.findViewById(R.id.iv_nodata_message);
        ivMessage.setImageResource(R.mipmap.meiyouquanyika);
        // Only the message text differs per tab, and all three tabs use the same image.
        if (tag.equals("已购买")) {
            ((TextView) emptyView.findViewById(R.id.tv_nodata_message)).setText("没有购买权益卡~");
        } else if (tag.equals("可购买")) {
            ((TextView) emptyView.findViewById(R.id.tv_nodata_message)).setText("没有可购买权益卡~");
        } else if (tag.equals("已失效")) {
            ((TextView) emptyView.findViewById(R.id.tv_nodata_message)).setText("没有已失效权益卡~");
        }
        // The empty view fills the no-data area in both directions.
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(emptyView);


        recyclerview.setPadding(0, api.dp2px(5), 0, api.dp2px(5));
    }

    @Override
    public void updateOfPage(int pageNum) {
        // Owned and expired cards share one endpoint, told apart by type 1 and type 0. Cards on
        // sale use a separate paged endpoint.
        if (tag.equals("已购买")) {
            getMemberQuanYiKaList(pageNum, 1);
        } else if (tag.equals("可购买")) {
            getMemberQuanYiKaList_canBuy(pageNum);
        } else if (tag.equals("已失效")) {
            //已失效
            getMemberQuanYiKaList(pageNum, 0);
        }
    }

    private void getMemberQuanYiKaList(int pageNum, int type) {
        // Each request turns the refresh indicator on here, and both callbacks turn it off again.
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.getMemberQuanYiKaList(getActivity(), memberId, type, pageNum, new XResponseListener2<Response_member_quanyika>() {
            @Override
            public void succeed(Response_member_quanyika response, Map<String, String> originalData) {
                setSwipeRefreshLayoutIsRefreshing(false);
                List<Bean_member_quanyika> list = response.data;
                // Each non-empty response replaces the whole list, and PageIndex is not updated
                // here. An empty response clears the existing rows and shows the no-data layout.
                if (list != null && list.size() > 0) {
                    listData.clear();
                    listData.addAll(list);
                    layout_noData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    layout_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    private void getMemberQuanYiKaList_canBuy(int pageNum) {
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.getMemberQuanYiKaList_canBuy(getActivity(), memberId, pageNum, new XResponseListener2<Response_member_quanyika>() {
            @Override
            public void succeed(Response_member_quanyika response, Map<String, String> originalData) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // This endpoint returns its rows in DataLine along with PageIndex and PageCount,
                // unlike the owned-card call, which reads data.
                List<Bean_DataLine_SearchGood2> list = response.DataLine;
                if (list != null && list.size() > 0) {
                    // Paging state is taken from the server's reply, not from the pageNum that was
                    // requested.
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    // A PageIndex of 0 or 1 starts over and later pages append. For example, 10
                    // rows on page 1 followed by 10 on page 2 leave 20 rows.
                    if (PageIndex == 0 || PageIndex == 1) {
                        listData.clear();
                    }
                    listData.addAll(list);
                    layout_noData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty reply only shows the no-data layout. Rows already loaded and
                    // PageIndex stay as they were, so an empty page 3 leaves pages 1 and 2 in
                    // listData.
                    layout_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    /**
     * specId is read at curPosition using the current tab's bean type. On "已失效" it would stay "",
     * but those rows hide tv_buy. The buy-now call gets the spec id and 1, and on success it
     * stores shopCartKey and moves on to chooseMember.
     */
    private void addGoodsToShopCar() {
        String specId = "";
        if (tag.equals("已购买")) {
            specId = ((Bean_member_quanyika) listData.get(curPosition)).specId;
        } else if (tag.equals("可购买")) {
            specId = ((Bean_DataLine_SearchGood2) listData.get(curPosition)).specId;
        }
        showLoad();
        apii.buyNow_GWC(getActivity(), specId, 1, new XResponseListener2<Response_buy_now>() {
            @Override
            public void succeed(Response_buy_now response, Map<String, String> originalData) {
                hideLoad();
                // Must be stored before chooseMember, which sends it and then forwards it to the
                // order screen.
                shopCartKey = response.data.shopCartKey;
                chooseMember();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Second purchase step: ties memberId to the cart identified by shopCartKey, then opens
     * SubmitXDSYOrderActivity with that key under "TAG_Member_quanyi_card". A failure at either
     * step shows the error message and stays on this list.
     */
    private void chooseMember() {
        showLoad();
        apii.updateGWCmemberInfo_buyNow(getActivity(), memberId, null, shopCartKey, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> originalData) {
                hideLoad();
                api.startActivitySerializable(getActivity(), SubmitXDSYOrderActivity.class, false, "TAG_Member_quanyi_card", shopCartKey);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Rows are drawn without a divider, with a null colour here and zero height below.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows use d_listview_member_quanyika_item. iv_quanyika_detail and tv_buy are listed in
        // both id arrays given to the adapter, and onItemClick tells them apart by view id.
        return new X1Adapter_RecyclerView_addHeaderFooter<Object>(listData, R.layout.d_listview_member_quanyika_item
                , new int[]{R.id.iv_quanyika_detail, R.id.tv_buy}
                , new int[]{R.id.iv_quanyika_detail, R.id.tv_buy}
                , new X1BaseListener() {

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Recorded before the switch because addGoodsToShopCar takes no position and reads
                // this field instead.
                curPosition = position;
                switch (v.getId()) {
                    case R.id.iv_quanyika_detail://权益卡明细
                        // The item is cast to Bean_member_quanyika. viewHolder makes the detail
                        // icon visible only in "已购买" and "已失效" rows, whose items have that type.
                        api.startActivitySerializable(getActivity(), MemberQuanyiMXListActivity.class, false, "TAG_Member_quanyika_MX", ((Bean_member_quanyika) listData.get(position)).accountId);
                        break;
                    case R.id.tv_buy://购买
                        addGoodsToShopCar();
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Each value starts empty and is filled by the tab's branch, and the shared code
                // after the branches writes all of them. For an unknown tag a row shows empty
                // texts and a bare "有效期：".
                String cardName = "";
                String cardPicUrl = "";
                String effectiveData = "";
                String limitation = "";
                String buy = "";
                if (tag.equals("已购买") || tag.equals("已失效")) {
                    Bean_member_quanyika bean_member_quanyika = (Bean_member_quanyika) listData.get(position);
                    cardName = bean_member_quanyika.cardName;
                    cardPicUrl = bean_member_quanyika.cardPicUrl;
                    // Own cards label the button "续期", but expired rows hide that button further
                    // down.
                    buy = "续期";
                    holder.setVisibility(R.id.iv_quanyika_detail, View.VISIBLE);
                    // The date range appears only when both dates are present, as two
                    // App.formatDate results joined by " ~ ". Otherwise the validity line ends
                    // right after "有效期：".
                    if (!TextUtils.isEmpty(bean_member_quanyika.effectiveDate) && !TextUtils.isEmpty(bean_member_quanyika.expireDate))
                        effectiveData = App.formatDate(bean_member_quanyika.effectiveDate) + " ~ " + App.formatDate(bean_member_quanyika.expireDate);
                    if (tag.equals("已购买")) {
                        if (bean_member_quanyika.enableConsumeLimit) {
                            String time = "";
                            // consumeLimitType 0, 1 and 2 pick the period word, and any other
                            // value leaves it empty. For example, type 1 with residueAmount 50
                            // gives "当月剩余消费限额：50".
                            if (bean_member_quanyika.consumeLimitType == 0) {
                                time = "当天";
                            } else if (bean_member_quanyika.consumeLimitType == 1) {
                                time = "当月";
                            } else if (bean_member_quanyika.consumeLimitType == 2) {
                                time = "今年";
                            }
                            limitation = String.format("%s剩余消费限额：%s", time, bean_member_quanyika.residueAmount);
                        }
                    } else {
                        // Expired rows get the overlay and the expired badge, and their buy button
                        // is removed.
                        holder.setVisibility(R.id.layout_mengban, View.VISIBLE);
                        holder.setVisibility(R.id.tv_buy, View.GONE);
                        holder.setVisibility(R.id.iv_expired, View.VISIBLE);
                    }
                } else if (tag.equals("可购买")) {
                    Bean_DataLine_SearchGood2 bean_member_quanyika = (Bean_DataLine_SearchGood2) listData.get(position);
                    Bean_Member_quanyika_info info = bean_member_quanyika.cardInfo;
                    cardName = info.cardName;
                    cardPicUrl = info.cardPicUrl;
                    // Cards the member already has are offered as "续期", and other cards as "立即购买".
                    if (info.hadCard)//已拥有
                        buy = "续期";
                    else
                        buy = "立即购买";
                    // Cards on sale show a duration instead of dates. For example, expireDay 30
                    // gives "有效期：30天".
                    effectiveData = info.expireDay + "天";
                    holder.setVisibility(R.id.tv_price, View.VISIBLE);
                    holder.setVisibility(R.id.tv_effectiveDate, View.VISIBLE);
                    // effectiveWay 1 shows the card's fixed start date, and any other value shows
                    // "购买后生效".
                    holder.setTextView(R.id.tv_effectiveDate, "生效时间：" + (info.effectiveWay == 1 ? App.formatDate(info.effectiveDate) : "购买后生效"));
                    String price = XNumberUtils.formatDoubleX(bean_member_quanyika.dealPrice);
                    holder.setTextView(R.id.tv_price, "￥" + price);
                    if (info.enableConsumeLimit) {
                        String time = "";
                        if (info.consumeLimitType == 0)//0：天；1：月；2：年
                            time = "天";
                        else if (info.consumeLimitType == 1)
                            time = "月";
                        else if (info.consumeLimitType == 2)
                            time = "年";
                        // For example, consumeLimit 200 with consumeLimitType 1 reads
                        // "消费限额：200/月".
                        limitation = String.format("消费限额：%s/%s", info.consumeLimit, time);
                    }
                }
                holder.setTextView(R.id.tv_name, cardName);
                // Image loading is skipped when the fragment has no context. The same drawable is
                // passed for both fallback images.
                if (getContext() != null)
                    XGlideUtils.loadImage(getContext(), cardPicUrl, holder.getImageView(R.id.iv_bg), R.mipmap.morenkabeijing, R.mipmap.morenkabeijing);
                holder.setTextView(R.id.tv_date, String.format("有效期：%s", effectiveData));
                // The limit line is hidden whenever no limit text was built, which covers disabled
                // limits and every "已失效" row.
                if (!TextUtils.isEmpty(limitation)) {
                    holder.setVisibility(R.id.tv_consumeLimit, View.VISIBLE);
                    holder.setTextView(R.id.tv_consumeLimit, limitation);
                } else {
                    holder.setVisibility(R.id.tv_consumeLimit, View.GONE);
                }
                holder.setTextView(R.id.tv_buy, buy);
            }
        });
    }

}
