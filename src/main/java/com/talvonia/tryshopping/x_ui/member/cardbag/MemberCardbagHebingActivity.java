/*
 * Lets a member pick physical cards from a paged list in one of four modes, chosen by the tag in
 * intent extra "1": freezing cards, choosing cards to merge, choosing the card to merge into, or
 * adding manually listed cards. The tag decides the title and button text, which endpoint
 * updateOfPage loads, how a row is drawn and toggled, and what doSubmit does. Merging spans two
 * instances of this screen. The first gathers source card fIds and starts a second in "合并卡2" mode
 * with those ids as JSON; the second marks those cards and lets one other card be picked as the
 * target. Each successful action broadcasts the card-bag refresh action before leaving.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka.Response_memberHebingka;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataLine_cardbagMX;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_entityCard_manual_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getEntityCardManualList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合并卡选择
 */
public class MemberCardbagHebingActivity extends XBasePageListActivity {
    /**
     * Compared with equals throughout, so null is handled. A value matching none of the four modes
     * keeps the default title and button text, loads the card bag, toggles isSelectHebing1 on tap,
     * and makes doSubmit do nothing.
     */
    private String tag;
    private String memberId;
    /**
     * Source card fIds carried in from the first merge step. It stays empty unless extra "2" holds
     * JSON. getMemberCardBag uses it to pre-mark rows, and doSubmit in "合并卡2" mode sends this
     * field as the cards to merge.
     */
    private List<String> ids = new ArrayList<>();//保存已经被选中的id

    @Override
    public void initializeView() {
        memberId = getIntent().getStringExtra("0");
        tag = getIntent().getStringExtra("1");
        String jsonStr = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(jsonStr)) {
            // Only non-empty JSON replaces the empty default list.
            ids = XJsonUtils.jsonToList(jsonStr);
        }

        setXTitleBar_RightText("取消");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        // The bottom bar is inflated here and its submit button is wired directly to this
        // activity, because getOnClickListenerViewIds registers no ids.
        View bottomView = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottomView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        layout_bottombar.addView(bottomView);

        if ("冻结".equals(tag)) {
            setXTitleBar_CenterText("选择要冻结的实体卡");
            tv_submit.setText("确定");
        } else if ("合并卡".equals(tag)) {
            setXTitleBar_CenterText("选择要合并的实体卡");
            tv_submit.setText("下一步");
        } else if ("合并卡2".equals(tag)) {
            setXTitleBar_CenterText("选择合并到的实体卡");
            tv_submit.setText("确定");
        } else if ("添加卡".equals(tag)) {
            setXTitleBar_CenterText("选择要添加的实体卡");
            tv_submit.setText("确定");
        }

        // The cast assumes the list's animator is a SimpleItemAnimator. Disabling change
        // animations keeps a tapped row from animating when notifyItemChanged or
        // notifyDataSetChanged redraws it.
        if (recyclerview.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);//解决item闪烁问题
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Only add-card mode fills listData with Bean_entityCard_manual_info; every other mode
        // uses Bean_DataJson_member_cardbag. The casts in the adapter and in doSubmit depend on
        // this split.
        if ("添加卡".equals(tag)) {
            getEntityCardManualList(pageIndex);
        } else {
            getMemberCardBag(pageIndex);
        }
    }

    //手工添加实体卡列表
    private void getEntityCardManualList(final int pageIndex) {
        apii.getEntityCardManualList(activity, pageIndex, memberId, LoginManager.getCompanyId(), new XResponseListener2<Response_getEntityCardManualList>() {
            @Override
            public void succeed(Response_getEntityCardManualList response, Map<String, String> otherFields) {
                // The refresh indicator is stopped first, so it also ends when data is null and
                // the method returns early.
                setSwipeRefreshLayoutIsRefreshing(false);

                if (response.data == null) return;
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;

                // Page 0 or 1 means a fresh load, so old rows are cleared. Any later page, for
                // example 2, is appended after the rows already shown.
                if (PageIndex == 0 || PageIndex == 1) {
                    listData.clear();
                }

                List<Bean_entityCard_manual_info> dataLine = response.data.content;
                if (dataLine != null) {
                    listData.addAll(dataLine);
                }

                // The empty view depends on the whole accumulated list, not on the page just
                // received.
                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    /**
     * 获取卡包
     */
    private void getMemberCardBag(final int pageIndex) {
        apii.memberCardBag(activity, pageIndex, 20, 1, memberId, "1", new XResponseListener<Response_memberCardBag>() {
            @Override
            public void succeed(Response_memberCardBag response) {
                setSwipeRefreshLayoutIsRefreshing(false);

                PageIndex = response.PageIndex;
                PageCount = response.PageCount;

                // Same rule as the manual list: page 0 or 1 replaces the rows, and later pages
                // append to them.
                if (PageIndex == 0 || PageIndex == 1) {
                    listData.clear();
                }

                List<Bean_DataJson_member_cardbag> dataLine = response.DataLine;
                if (dataLine != null) {
                    // Every incoming card whose fId matches a carried id gets isSelectHebing1. In
                    // "合并卡2" mode those source cards then show the unselectable icon and reject
                    // taps. Example: with ids ["a","b"] and a page holding fIds a and c, card a is
                    // marked, c is not, and both are appended in order.
                    if (ids.size() > 0) {
                        for (Bean_DataJson_member_cardbag bean : dataLine) {
                            for (String fId : ids) {
                                if (fId.equals(bean.fId)) {
                                    bean.isSelectHebing1 = true;
                                    break;
                                }
                            }
                            listData.add(bean);
                        }
                    } else {
                        listData.addAll(dataLine);
                    }
                }

                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No child view ids are passed, so all row interaction goes through onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_item_member_cardbaglist_kq_item, new int[]{}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                if ("添加卡".equals(tag)) {
                    Bean_entityCard_manual_info bean = (Bean_entityCard_manual_info) listData.get(position);
                    bean.isSelect = !bean.isSelect;
                    // Add-mode selections are independent per row, so only the tapped row is
                    // redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    Bean_DataJson_member_cardbag bean = (Bean_DataJson_member_cardbag) listData.get(position);
                    if ("合并卡2".equals(tag)) {
                        // In target mode a card chosen as a merge source cannot also be the
                        // target.
                        if (bean.isSelectHebing1) {//选中过的card不能选择
                            toast("不可以选择要合并的实体卡!");
                            return;
                        }

                        // Single choice: tapping an unselected card clears isSelectHebing2 on
                        // every row and sets it on this one, with a full refresh because the old
                        // target may be any row. Tapping the current target does nothing, so a
                        // target can be replaced but not cleared.
                        if (!bean.isSelectHebing2) {
                            for (int i = 0; i < listData.size(); i++) {
                                ((Bean_DataJson_member_cardbag) listData.get(i)).isSelectHebing2 = false;
                            }
                            bean.isSelectHebing2 = true;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Freeze mode rejects cards already frozen. "合并卡" and unknown tags toggle
                        // isSelectHebing1 freely.
                        if ("冻结".equals(tag) && bean.isFreeze) {//已经冻结的再次选择
                            toast("不可以选择已经冻结的实体卡!");
                            return;
                        }
                        bean.isSelectHebing1 = !bean.isSelectHebing1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row gets 10dp of top padding. The others are reset to 0 because
                // recycled holders may still carry the padding from an earlier first-row binding.
                int top = position == 0 ? api.dp2px(10) : 0;
                holder.rootView.setPadding(0, top, 0, 0);

                //手动添加实体卡
                if ("添加卡".equals(tag)) {
                    // Add-mode rows hide the amount block and skip all card-bag fields, and the
                    // early return keeps the code below from running for them.
                    holder.setVisibility(R.id.layout_amount, View.GONE);
                    Bean_entityCard_manual_info bean = (Bean_entityCard_manual_info) listData.get(position);

                    holder.setTextView(R.id.title, bean.cardName);

                    // The validity line is shown only when startDate is non-empty, and it is
                    // hidden again otherwise so recycled rows don't keep an old date.
                    if (!TextUtils.isEmpty(bean.startDate)) {
                        holder.setVisibility(R.id.time, View.VISIBLE);
                        holder.setTextView(R.id.time, String.format("有效期 %s~%s", App.formatDate(bean.startDate), App.formatDate(bean.endDate)));
                    } else {
                        holder.setVisibility(R.id.time, View.GONE);
                    }

                    int xuanzhong = bean.isSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5;
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setImageView(R.id.iv_select, xuanzhong);

                    return;
                }

                Bean_DataJson_member_cardbag bean = (Bean_DataJson_member_cardbag) listData.get(position);
                holder.setTextView(R.id.title, bean.cardName);
                holder.setTextView(R.id.tv_totalMoney, bean.denomination);
                holder.setTextView(R.id.tv_yueMoney, bean.balance);
                holder.setTextView(R.id.time, "有效期 " + bean.validityDate);
                holder.setVisibility(R.id.layout_yue, View.VISIBLE);
                XGlideUtils.loadImage(activity, bean.imgUrlFull, holder.getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);
                holder.setVisibility(R.id.tv_freeze, bean.isFreeze ? View.VISIBLE : View.GONE);

                // Recomputed on every bind, so any flag change shows up after notify.
                int select_resId = getSelectResId(bean);
                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                holder.setImageView(R.id.iv_select, select_resId);
            }
        });
    }

    /**
     * Returns one of three icons. It gives the unselectable icon in freeze mode for a frozen card,
     * or in "合并卡2" mode for a source card. Otherwise it gives the selected icon if either flag is
     * set, else the unselected one. Example: in "合并卡2" mode a source card with isSelectHebing1
     * true gets the unselectable icon, not the selected one.
     */
    private int getSelectResId(Bean_DataJson_member_cardbag bean) {
        if (!("冻结".equals(tag) && bean.isFreeze)) {
            if (!("合并卡2".equals(tag) && bean.isSelectHebing1)) {
                if (bean.isSelectHebing1 || bean.isSelectHebing2) {
                    return R.mipmap.select_xuanzhong_5;
                } else {
                    return R.mipmap.select_weixuanzhong_5;
                }
            }
        }
        return R.mipmap.select_bukexuanzhong_5;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right title-bar text acts as cancel and simply closes this screen.
            case R.id.x_titlebar_right_tv:
                finish();
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Collects the fIds of every row with isSelectHebing1 and asks for confirmation before any
        // request is sent.
        if ("冻结".equals(tag)) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                Bean_DataJson_member_cardbag bean = (Bean_DataJson_member_cardbag) listData.get(i);
                if (bean.isSelectHebing1) {
                    ids.add(bean.fId);
                }
            }

            if (ids.size() == 0) {
                toast("请选择要冻结的实体卡!");
                return;
            }
            showFreezeDialog(ids);
            return;
        }

        // The first merge step sends no request. It opens a second instance in "合并卡2" mode,
        // passing memberId, the new tag and the selected fIds as JSON, in the order initializeView
        // reads extras "0", "1" and "2".
        if ("合并卡".equals(tag)) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                Bean_DataJson_member_cardbag bean = (Bean_DataJson_member_cardbag) listData.get(i);
                if (bean.isSelectHebing1) {
                    ids.add(bean.fId);
                }
            }

            if (ids.size() == 0) {
                toast("请选择要合并的实体卡!");
                return;
            }
            startActivityWithAnim(MemberCardbagHebingActivity.class, false, memberId, "合并卡2", XJsonUtils.obj2String(ids));
            return;
        }

        // Scans for the row with isSelectHebing2, of which onItemClick keeps at most one. It then
        // merges, sending the field this.ids, the source fIds carried in from the first step, as
        // the cards to merge.
        if ("合并卡2".equals(tag)) {
            List<String> ids = new ArrayList<>();
            boolean isHave = false;
            String hebingTo_id = "";
            for (int i = 0; i < listData.size(); i++) {
                Bean_DataJson_member_cardbag bean = (Bean_DataJson_member_cardbag) listData.get(i);
                if (bean.isSelectHebing2) {
                    isHave = true;
                    hebingTo_id = bean.fId;
                } else {
                    if (bean.isSelectHebing1) {
                        ids.add(bean.fId);
                    }
                }
            }

            if (isHave) {
                memberHebingka(hebingTo_id, this.ids);
            } else {
                toast("请选择合并到的实体卡!");
                return;
            }
            return;
        }

        //手工添加实体卡
        if ("添加卡".equals(tag)) {
            // Manual-list beans carry their id in fid, lowercase, unlike fId on card-bag beans.
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                Bean_entityCard_manual_info bean = (Bean_entityCard_manual_info) listData.get(i);
                if (bean.isSelect) {
                    ids.add(bean.fid);
                }
            }

            if (ids.size() == 0) {
                toast("请选择要添加的实体卡!");
                return;
            }
            doAddEntityCard(ids);
            return;
        }
    }

    //添加卡券
    private void doAddEntityCard(List<String> ids) {
        showLoad(false);
        apii.doManualAddEntityCard(activity, memberId, ids, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> otherFields) {
                hideLoad();
                // The refresh is broadcast before the toast and finish, so the card-bag list can
                // pick up the added cards.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_cardbag_list);//刷新卡包列表
                toast("添加实体卡成功！");
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void showFreezeDialog(final List<String> ids) {
        String msg = "冻结后的实体卡将不允许支付、充值、退货、退款、资产转移等操作，是否继续？";
        // The dialog is dismissed on either button, and only the positive button starts the freeze
        // request.
        api.createAlertDialog(activity, msg, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        doMemberCardFreeze(ids);
                        break;
                }
            }
        }).show();
    }

    private void doMemberCardFreeze(List<String> ids) {
        showLoad();
        apii.doMemberCardFreeze(activity, memberId, ids, true, 2, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> otherFields) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_cardbag_list);//刷新卡包列表
                toast("操作成功！");
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 合并卡
     */
    private void memberHebingka(String targetCardId_main, List<String> cardArr_sub) {
        showLoad();
        apii.memberHebingka(activity, memberId, targetCardId_main, cardArr_sub, new XResponseListener2<Response_memberHebingka>() {
            @Override
            public void succeed(Response_memberHebingka response, Map<String, String> otherFields) {
                hideLoad();
                // The print record is built from response.data, with docType "merge" plus the
                // returned transaction code and card id.
                Bean_DataLine_cardbagMX printBean = new Bean_DataLine_cardbagMX();
                printBean.docType = "merge";
                printBean.transCode = response.data.transCode;
                printBean.cardId = response.data.cardId;
                doPrint(printBean);

                // The refresh broadcast and the move to MemberCardbagListActivity happen whether
                // or not printing ran.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_cardbag_list);//刷新卡包列表
                startActivityWithAnim(MemberCardbagListActivity.class, true);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    private void doPrint(Bean_DataLine_cardbagMX printBean) {
        // Prints only when the shared Bluetooth socket exists and is connected. Otherwise only a
        // toast is shown, since the merge has already succeeded and just the printout is skipped.
        if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {//已经连接到打印机
            //自定义标签打印参数列表
            String objectName = "TAG_member_entity_card";//自定义标签打印打印模板名称
            // The template name picks the label layout, and the record is passed as JSON.
            XKuaimaiPrintUtil.kmPrint(objectName, XJsonUtils.obj2String(printBean), null);
        } else {
            toast("没有成功连接打印机,不能自动打印.");
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here: the submit button's listener is set directly in
        // initializeView.
        return new int[0];
    }
}
