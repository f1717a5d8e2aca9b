/*
 * Searches members by keyword and shows the matches in a paged list. The keyword can come from the
 * launching intent, the edit box, a scan result, a broadcast or a new intent. Each of these sets
 * the shared `key` field and calls restartToGetFristPage. updateOfPage then sends `key` and a
 * `tag`-dependent member type to apii.memberSearch, clears the list on page 1, appends later pages
 * and toggles the no-data panel. A tapped row, or a search that yields exactly one member, goes
 * through clickItem, whose target depends on `tag`. The receiver is registered in initializeView
 * and unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_search.Response_member_search;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员搜索列表
 */
public class MemberSearchListActivity extends XBasePageListActivity {

    /**
     * Created in initTopBar, so initTopBar must run before onNewIntent, onActivityResult or the
     * receiver set its text.
     */
    private EditText editText_search_key;
    /**
     * key is the current search keyword, shared by every search path and read by updateOfPage; tag
     * is the mode string from intent extra "1" that decides the bottom bar, the member-type filter
     * and where a chosen member goes.
     */
    private String key, tag;
    /**
     * Rows shown by the adapter, read by position in its callbacks; updateOfPage clears and
     * appends to this same object rather than replacing it.
     */
    private List<MemberItemBean> list = new ArrayList<>();
    private TextView tv_noData;
    /**
     * Set after each successful page: true when the accumulated list is empty, which lets the
     * add-member button prefill the keyword.
     */
    private boolean isSearchNull;

    @Override
    public void initializeView() {
        // 会员搜索列表
        setXTitleBar_Hide();

        // Paired with unregisterReceiver in onDestroy; the receiver writes to editText_search_key,
        // which initTopBar creates below in this same method.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);// 关闭刷新

        // 获取数据
        key = getIntent().getStringExtra("0");
        // Extra "1" is dereferenced with tag.equals here, in clickItem and in onActivityResult, so
        // callers must supply it.
        tag = getIntent().getStringExtra("1");

        // 初始化头部
        initTopBar();

        // 底部
        if (tag.equals("TAG_Add_New_XiaDan_XiaoShou")) {
            // Only this tag gets the add-member bar, so tv_submit clicks and request code 200
            // results occur only in this mode.
            initBottomBar();
        }
        // 搜索没有数据时显示
        initNoData();
    }

    /**
     * 头部
     */
    private void initTopBar() {
        // The inflated header goes into the base class's layout_topbar; both icons route to
        // onClick below.
        View inf = api.getView(activity, R.layout.c_member_search_list_top);
        inf.findViewById(R.id.iv_search).setOnClickListener(this);
        inf.findViewById(R.id.iv_back).setOnClickListener(this);
        editText_search_key = inf.findViewById(R.id.et_search);
        editText_search_key.setText(key);
        // 设置编辑框的监听事件
        editText_search_key.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With the "SP_posMemberNotSelect" preference true, focusing the box opens the
                // scanner instead of allowing typing; the scan comes back through onActivityResult
                // under CODE_SCAN_MEMBER_CODE.
                if (XSharePreferencesUtils.getBoolean("SP_posMemberNotSelect", false)) {
                    if (hasFocus) {
                        editText_search_key.clearFocus();
                        api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SCAN_MEMBER_CODE, "memberQrCode");
                    }
                }
            }
        });
        // 监听软键盘按键情况
        editText_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action, e.g. the keyboard's search or done key; the trimmed
                // text becomes key, and returning true marks the action handled.
                key = v.getText().toString().trim();
                restartToGetFristPage();
                return true;
            }
        });
        layout_topbar.addView(inf);
    }

    /**
     * 底部操作
     */
    private void initBottomBar() {
        View inf = api.getView(this, R.layout.common_bottombar);
        TextView tv_submit = inf.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

        // This bar is the only source of tv_submit clicks, handled in onClick.
        tv_submit.setText("添加会员");

        layout_bottombar.addView(inf);
    }

    /**
     * 无结果
     */
    private void initNoData() {
        View inf = api.getView(activity, R.layout.c_member_search_list_no_data);
        // Fills the whole no-data container so the message replaces the list area.
        inf.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_noData = inf.findViewById(R.id.tv_nodata_message);
        // Prompt shown before any search; succeed swaps it for the no-result message when a search
        // finds nothing.
        tv_noData.setText("请搜索查找会员");
        layout_noData.addView(inf);
        // Visible from the start because the list is empty until a search succeeds.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here; the clickable views get this activity as listener directly in
        // initTopBar and initBottomBar.
        return new int[0];
    }

    // 扫描二维码结果
    private final static int CODE_SCAN_MEMBER_CODE = 10010;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty extra still overwrites key, but the box keeps its old text and no
        // search starts.
        key = intent.getStringExtra("0");
        if (!TextUtils.isEmpty(key)) {
            editText_search_key.setText(key);
            restartToGetFristPage();
        }
    }

    @Override
    public void updateOfPage(int reload_nextPage) {
        // With an empty key no request is sent; only the loading indicator is hidden and the list
        // keeps its contents.
        if (!TextUtils.isEmpty(key)) {

            // 下单销售时按会员类型 "1" 过滤
            String memberType = null;
            if ("TAG_Add_New_XiaDan_XiaoShou".equals(tag) ||
                    "TAG_Add_Old_XiaDan_XiaoShou".equals(tag)) {
                memberType = "1";
            }

            // memberType stays null for tags other than the two listed; reload_nextPage is passed
            // through as the page to fetch.
            apii.memberSearch(activity, reload_nextPage, "date", key, "desc", null, "2", memberType, new XResponseListener<Response_member_search>() {
                @Override
                public void succeed(Response_member_search response) {
                    hideLoad();
                    // Paging counters come from the server; page 1 means a fresh search, so old
                    // rows are dropped, while later pages are appended.
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    if (PageIndex == 1) {
                        list.clear();
                    }
                    List<MemberItemBean> alist =
                            response.DataLine;
                    if (alist != null) {
                        list.addAll(alist);
                    }
                    // Emptiness is judged on all rows loaded so far, not just this page.
                    if (list.size() != 0) {
                        // 有数据源隐藏无结果页面
                        isSearchNull = false;
                        layout_noData.setVisibility(View.GONE);
                    } else {
                        isSearchNull = true;
                        // 无数据源显示无结果页面
                        tv_noData.setText("没有相关会员信息!");
                        layout_noData.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();

                    // A search whose loaded rows total exactly one acts as if that row were
                    // tapped, e.g. a keyword matching a single member opens it straight away.
                    if (list.size() == 1) {
                        clickItem(list.get(0));
                    }
                }

                @Override
                public void failed(int errorCode, String errorMessage) {
                    hideLoad();
                    toast(errorMessage);
                }
            });
        } else {
            hideLoad();
        }
    }

    /**
     * For tag "MemberFuWuGiveActivity" the member is handed back through
     * api.startActivityWithResultSerializable; for any other tag
     * MemberSearchList_ItemDetailActivity opens with the memberId, "selectMember" and the tag.
     */
    private void clickItem(MemberItemBean memberItemBean) {
        if (tag.equals("MemberFuWuGiveActivity")) {
            api.startActivityWithResultSerializable(activity, memberItemBean);
        } else {
            api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, memberItemBean.memberId, "selectMember", tag);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows use main_member_index_item and are bound by position from list.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.main_member_index_item, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // The keyboard is hidden before leaving for the selected member.
                api.hideSoftKeyboard(activity);
                clickItem(list.get(position));
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                MemberItemBean bean = list.get(position);
                XGlideUtils.loadImage(activity, bean.getHeadImage(), holder.getImageView(R.id.head_img), R.mipmap.touxiang, R.mipmap.touxiang);

                // A phone "12345" is shown as "(12345)"; a null or empty phone shows empty text.
                String temp_phoneNumber = (TextUtils.isEmpty(bean.getPhone())) ? "" : "(" + bean.getPhone() + ")";
                holder.setTextView(R.id.tv_name, bean.getUserName());
                holder.setTextView(R.id.tv_phone, temp_phoneNumber);

                // Any sex value other than exactly "男", including null, shows the women icon.
                holder.getImageView(R.id.iv_sex).setImageResource("男".equals(bean.getSex()) ? R.mipmap.sex_men : R.mipmap.sex_women);
                holder.setTextView(R.id.iv_grade, bean.getGradeName());

                // 只展示会员信息
                holder.setVisibility(R.id.ll_memberSlc, View.GONE);
                // The grade badge shows only when a grade name exists.
                holder.setVisibility(R.id.iv_grade, (TextUtils.isEmpty(bean.getGradeName())) ? View.GONE : View.VISIBLE);
                // 不展示积分信息
                holder.setVisibility(R.id.tv_integralTitle, View.GONE);
                holder.setVisibility(R.id.tv_integral, View.GONE);

                // Both helpers set every label view on each bind, so a recycled holder never keeps
                // the previous row's labels.
                setTagsView(holder, bean);
                setSysTagsView(holder, bean);
            }
        });
    }

    /**
     * 显示普通标签
     * 界面最多显示三个标签，多余的标签不显示
     */
    private void setTagsView(X1BaseViewHolder holder, MemberItemBean bean) {
        // Each branch sets all three views explicitly because holders are recycled; more than
        // three tags fall into the last branch, e.g. five tags show only indices 0 to 2.
        List<Labels> label = bean.getTags();
        if (label != null && label.size() != 0) {
            holder.setVisibility(R.id.ll_label, View.VISIBLE);
            if (label.size() == 1) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.GONE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);

                holder.setTextView(R.id.tv_labelname1, label.get(0).getContent());
            } else if (label.size() == 2) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);

                holder.setTextView(R.id.tv_labelname1, label.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, label.get(1).getContent());
            } else {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.VISIBLE);

                holder.setTextView(R.id.tv_labelname1, label.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, label.get(1).getContent());
                holder.setTextView(R.id.tv_labelname3, label.get(2).getContent());
            }
        } else {
            holder.setVisibility(R.id.ll_label, View.GONE);
        }
    }

    /**
     * 显示系统标签
     */
    private void setSysTagsView(X1BaseViewHolder holder, MemberItemBean bean) {
        // Same three-slot layout as setTagsView, for plain strings; this local tag hides the tag
        // field inside the method.
        List<String> tag = bean.sysTags;
        if (tag != null && tag.size() != 0) {
            holder.setVisibility(R.id.ll_sysTag, View.VISIBLE);
            if (tag.size() == 1) {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.GONE);
                holder.setVisibility(R.id.tv_sysTag3, View.GONE);

                holder.setTextView(R.id.tv_sysTag1, tag.get(0));
            } else if (tag.size() == 2) {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag3, View.GONE);

                holder.setTextView(R.id.tv_sysTag1, tag.get(0));
                holder.setTextView(R.id.tv_sysTag2, tag.get(1));
            } else {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag3, View.VISIBLE);

                holder.setTextView(R.id.tv_sysTag1, tag.get(0));
                holder.setTextView(R.id.tv_sysTag2, tag.get(1));
                holder.setTextView(R.id.tv_sysTag3, tag.get(2));
            }
        } else {
            holder.setVisibility(R.id.ll_sysTag, View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == RESULT_OK && data != null) {
            // 200 is the request code sent with NewMemberActivity from tv_submit; for other tags
            // the result is ignored.
            if (requestCode == 200) {
                // 新增会员返回
                if (tag.equals("TAG_Add_New_XiaDan_XiaoShou")) {
                    // A returned phone opens the detail page with a null memberId plus the phone;
                    // otherwise the "item" member is broadcast and the order page opens.
                    String phone = data.getStringExtra("phone");
                    if (!TextUtils.isEmpty(phone)) {
                        api.startActivitySerializable(activity, MemberSearchList_ItemDetailActivity.class, false, null, "selectMember", tag, phone);
                    } else {
                        MemberItemBean memberBean = (MemberItemBean) data.getSerializableExtra("item");
                        // The action is app name plus version code plus the constant; the
                        // registering side must build the same string.
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan_newApi, memberBean);
                        api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, true);
                    }
                }
            } else if (requestCode == CODE_SCAN_MEMBER_CODE) {
                // 返回扫描二维码结果
                key = data.getStringExtra("0");
                // The scan result replaces key and the box text, then searches again.
                editText_search_key.setText(key);
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                key = editText_search_key.getText().toString().trim();
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                // 新增会员
                api.startActivityForResultSerializable(activity, NewMemberActivity.class, 200, "其他", (isSearchNull && Utils.isPhone(key)) ? key : null);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot call back into a torn-down
        // activity.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        // The action is built from app name, version code and
        // App.BroadcastReceiver_Action_research_Member, the same string onReceive compares
        // against.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_research_Member);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String Action = intent.getAction();
            // Other actions are ignored.
            if (Action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_research_Member)) {
                // 刷新面板
                key = intent.getStringExtra("0");
                editText_search_key.setText(key);
                restartToGetFristPage();
            }
        }

    };

    @Override
    public int getRecyclerViewDividerHeight() {
        // Rows are separated by a divider of height 1; a null colour leaves the colour choice to
        // the base class.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

}
