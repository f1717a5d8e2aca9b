/*
 * Shows a paged, searchable list of members in a RecyclerView, with a custom top bar holding a
 * search box, three sort controls, a filter-screen button, a popup menu and, when enabled,
 * common/super member tabs. The sort field and direction, keyword, filter list and member mode are
 * fields, and updateOfPage sends them with each page request. Any change to them ends in
 * restartToGetFristPage, which restarts paging. Each response is merged into the list that the
 * adapter reads. A broadcast receiver is registered in initializeView and unregistered in
 * onDestroy; when its update action arrives, the list reloads too.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.member.MemberRZActivity;
import com.talvonia.tryshopping.x_ui.member.NewMemberActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_member_list;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * recyclerview, adapter, layout_topbar, layout_noData, PageIndex and PageCount are used here but
 * not declared here, so they come from XBasePageListFragment.
 */
public class MemberIndexFragment_5 extends XBasePageListFragment {

    /**
     * Sort controls: tv_filter_news selects "date", the cje text and arrow icon select "amount",
     * and tv_filter_hyd selects "active", as onClick and uiTopbar map them.
     */
    private TextView tv_filter_news;
    private TextView tv_filter_cje;
    private ImageView iv_filter_cje;
    private TextView tv_filter_hyd;

    private EditText et_Search;
    private ImageView iv_clear;
    private ImageView iv_screen;
    /**
     * Comes from argument "2", is replaced by the trimmed search text on every edit, and is sent
     * with each request; it stays null when there are no arguments and no edits.
     */
    private String keyWord;
    /**
     * Holds "date", "amount" or "active", or null once a filter result has been applied.
     */
    private String orderField = "date";
    /**
     * Holds "desc" or "asc"; only the amount control can set it to "asc".
     */
    private String orderSort = "desc";
    /**
     * Replaced wholesale by the filter screen's result and cleared whenever a sort control
     * triggers a reload, so sorting and filtering are never sent together from the controls.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Backing data shared by the adapter and updateOfPage; it must be changed in place because the
     * adapter keeps this same instance.
     */
    private List<MemberItemBean> list = new ArrayList<>();

    private TextView tv_commonMember, tv_superMember;
    private View v_commonMember, v_superMember;
    /**
     * Starts false (common members) and is changed only by setMemberMode.
     */
    private boolean isSuperMember;

    /**
     * Created in the constructor so it exists before initializeView registers it.
     */
    public BroadcastReceiver myBroadcastReceiver;

    private boolean isHideTitle;
    /**
     * When it equals "customPay", tapping a row hands the member back to the calling activity
     * instead of opening its detail screen.
     */
    private String type;
    /**
     * Read from shared preferences in initializeView, defaulting to false. It controls the member
     * tabs, the apply-status label and the attestation button.
     */
    private boolean enableSuperMemberMode;

    public MemberIndexFragment_5() {
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is rebuilt from the app name, version code and constant in the same
                // order as in registerBroadcastReceiver; both must match for the reload to fire.
                if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList)) {
                    restartToGetFristPage();
                }
            }
        };
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array because every click target is wired individually with
        // setOnClickListener(this) in initTop.
        return new int[0];
    }

    private ImageView iv_morePop;

    @Override
    public void initializeView() {
        // The receiver is registered first and stays registered until onDestroy calls
        // unregisterReceiver.
        registerBroadcastReceiver();
        this.setXTitleBar_Hide();
        // This is read before initTop, because initTop decides from it whether to bind the member
        // tabs.
        enableSuperMemberMode = XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false);
        Bundle extras = getArguments();
        // Arguments use positional string keys: "0" hides the title, "1" is the type and "2" is
        // the initial keyword.
        if (extras != null) {
            isHideTitle = extras.getBoolean("0", false);
            type = extras.getString("1");
            keyWord = extras.getString("2");
        }
        // initTop must run after the arguments are read, since it pads by isHideTitle and puts
        // keyWord into the search box.
        this.initNoData();
        this.initTop();
        this.initPop();
        // The list gets 10dp padding on the left, top and right, and no divider (see
        // getRecyclerViewDividerHeight), so the padding supplies the spacing.
        recyclerview.setPadding(api.dp2px(10), api.dp2px(10), api.dp2px(10), 0);
        recyclerview.setBackgroundColor(Color.parseColor("#F5F6F7"));
    }

    private void initTop() {
        View top_view = api.getView(getActivity(), R.layout.c_topbar_memberlist);
        // Top padding equal to the status bar height is added only when the title is shown.
        top_view.setPadding(0, isHideTitle ? 0 : api.getStatusBarHeight_dp(), 0, 0);
        top_view.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        top_view.findViewById(R.id.tv_title).setVisibility(isHideTitle ? View.GONE : View.VISIBLE);
        iv_screen = (ImageView) top_view.findViewById(R.id.iv_screen);
        iv_screen.setOnClickListener(this);
        iv_morePop = (ImageView) top_view.findViewById(R.id.iv_morePop);
        iv_morePop.setOnClickListener(this);
        top_view.findViewById(R.id.layout_filter_cje).setOnClickListener(this);
        iv_filter_cje = (ImageView) top_view.findViewById(R.id.iv_filter_cje);
        tv_filter_cje = (TextView) top_view.findViewById(R.id.tv_filter_cje);
        tv_filter_hyd = (TextView) top_view.findViewById(R.id.tv_filter_hyd);
        tv_filter_hyd.setOnClickListener(this);
        tv_filter_news = (TextView) top_view.findViewById(R.id.tv_filter_news);
        tv_filter_news.setOnClickListener(this);
        iv_clear = (ImageView) top_view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = top_view.findViewById(R.id.et_Search);
        // Any IME action, not only search, reloads the list and hides the keyboard; returning true
        // consumes the action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            restartToGetFristPage();
            api.hideSoftKeyboard(getActivity());
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates keyWord and the clear icon; the request waits for the editor
                // action or the clear button.
                keyWord = s.toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        // This runs after the watcher is attached, so the preset keyword also passes through
        // afterTextChanged, which trims it and sets the clear icon's visibility.
        et_Search.setText(keyWord);

        // The tab views are bound and given click listeners only in this branch, and those clicks
        // are the only callers of setMemberMode.
        if (enableSuperMemberMode) {
            top_view.findViewById(R.id.ll_memberMode).setVisibility(View.VISIBLE);
            v_commonMember = top_view.findViewById(R.id.v_commonMember);
            v_superMember = top_view.findViewById(R.id.v_superMember);
            tv_commonMember = (TextView) top_view.findViewById(R.id.tv_commonMember);
            tv_superMember = (TextView) top_view.findViewById(R.id.tv_superMember);
            tv_commonMember.setOnClickListener(this);
            tv_superMember.setOnClickListener(this);
        }

        layout_topbar.addView(top_view);
    }

    private void initNoData() {
        // The placeholder is inflated once and shown at start; updateOfPage hides it as soon as a
        // response brings at least one row.
        View noData_View = api.getView(getActivity(), R.layout.c_list_no_data);
        TextView tv = (TextView) noData_View.findViewById(R.id.tv_nodata_message);
        tv.setText("没有搜索到相关内容哦~");
        noData_View.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noData_View);
        layout_noData.setVisibility(View.VISIBLE);
    }

    PopupWindow topPopWindow;
    List<String> list_pop = new ArrayList<>();

    private void initPop() {
        // Clearing first keeps a repeated call from adding the entries twice.
        list_pop.clear();
        list_pop.add("添加会员");
        // The second entry is added only when Utils.funs grants the "menber:distribution" key.
        if (Utils.funs("menber:distribution")) {
            list_pop.add("会员分配");
        }
        View popView = api.getView(getActivity(), R.layout.dlg_menu_listview);
        RecyclerView listView_menu_pop = (RecyclerView) popView.findViewById(R.id.listView_menu_pop);
        // Popup is 170dp wide, sized to its content height, with a fully transparent background.
        topPopWindow = api.createPopupWindow(popView, api.dp2px(170), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        XRecyclerViewHelper xRecyclerViewHelper2 = new XRecyclerViewHelper(getActivity(), listView_menu_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_5, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                String s = list_pop.get(position);
                holder.setTextView(R.id.tv_name, s);
                // The icon is chosen by comparing the label text, so these strings must match the
                // ones added in initPop.
                if (s.equals("添加会员")) {
                    holder.setImageView(R.id.image, R.mipmap.member_add);
                } else if (s.equals("会员分配")) {
                    holder.setImageView(R.id.image, R.mipmap.member_fenpei);
                }
                // Hides the divider on the last row only; with two entries, row 0 shows it and row
                // 1 hides it.
                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                String s = list_pop.get(position);
                // The popup is dismissed before the next screen is launched.
                topPopWindow.dismiss();
                if (s.equals("添加会员")) {
                    api.startActivitySerializable(getActivity(), NewMemberActivity.class, false, "会员列表");
                } else if (s.equals("会员分配")) {
                    // SelectMemberActivity is named without an import, so it lives in this same
                    // package.
                    api.startActivitySerializable(getActivity(), SelectMemberActivity.class, false, "会员分配");
                }
            }

        }));
        int padding = api.dp2px(10);
        xRecyclerViewHelper2.recyclerView.setPadding(padding, padding, padding, padding / 2);
        xRecyclerViewHelper2.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        showLoad();
        // Sends the current page index, sort field and direction, keyword, filter list and member
        // mode, with null for the remaining argument.
        apii.MemberList(getActivity(), PageIndex, orderField, orderSort, keyWord, null, filterList, isSuperMember, new XResponseListener2<Response_member_list>() {
            @Override
            public void succeed(Response_member_list response, Map<String, String> map) {
                hideLoad();
                // The page index and count are taken from the server's reply, not from the
                // requested index.
                MemberIndexFragment_5.this.PageIndex = response.PageIndex;
                MemberIndexFragment_5.this.PageCount = response.PageCount;
                // Page 0 or 1 counts as a first page and replaces the list; any later page
                // appends. For example, a reply for page 2 with 20 rows after a 20-row first page
                // leaves 40 rows.
                if (MemberIndexFragment_5.this.PageIndex == 0 || MemberIndexFragment_5.this.PageIndex == 1) {
                    list.clear();
                }
                List<MemberItemBean> dataLine = response.DataLine;
                // A null DataLine adds nothing, so the list keeps its earlier rows.
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                // The placeholder depends on the merged list, so an empty later page does not show
                // it while earlier rows remain.
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String ResultCode, String message) {
                // On failure the list is left as it was and only the message is shown.
                hideLoad();
                toast(message);
            }

        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array registers tv_getAttestation as a separate click target; onItemClick tells
        // it apart from a whole-row tap by the view's id.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_list_item, new int[]{R.id.tv_getAttestation}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                MemberItemBean memberItemBean = list.get(position);
                XGlideUtils.loadImage(getContext(), memberItemBean.getHeadImage(), holder.getImageView(R.id.head_img), R.mipmap.touxiang, R.mipmap.touxiang);
                // The phone is wrapped in parentheses, e.g. "13800000000" shows as
                // "(13800000000)"; an empty or null phone shows nothing.
                String phone = TextUtils.isEmpty(memberItemBean.getPhone()) ? "" : "(" + memberItemBean.getPhone() + ")";
                holder.setTextView(R.id.tv_name, memberItemBean.getUserName());
                holder.setTextView(R.id.tv_phone, phone);
                holder.setTextView(R.id.iv_grade, memberItemBean.getGradeName());
                // The grade badge is hidden when the grade name is empty or null.
                holder.setVisibility(R.id.iv_grade,TextUtils.isEmpty(memberItemBean.getGradeName()) ? View.GONE : View.VISIBLE);
                // Only the exact male string selects the men icon; any other value, including
                // null, selects the women icon.
                holder.setImageView(R.id.iv_sex, "男".equals(memberItemBean.getSex()) ? R.mipmap.sex_men : R.mipmap.sex_women);
                // The apply-status label shows only in super-member mode and only for status 1
                // (pending text) or 3 (rejected text); every other status hides it.
                if (enableSuperMemberMode && (memberItemBean.applyStatus == 1 || memberItemBean.applyStatus == 3)) {
                    holder.setVisibility(R.id.tv_applyStatus, View.VISIBLE);
                    holder.setTextView(R.id.tv_applyStatus, memberItemBean.applyStatus == 3 ? "审核\n不通过" : "待审核");
                } else {
                    holder.setVisibility(R.id.tv_applyStatus, View.GONE);
                }
                // The attestation button is visible only when super-member mode is off and the
                // member has no phone.
                holder.setVisibility(R.id.tv_getAttestation, enableSuperMemberMode || StringUtil.isNotEmpty(memberItemBean.getPhone()) ? View.GONE : View.VISIBLE);
                setTagsView(holder, memberItemBean);
                setSysTagsView(holder, memberItemBean);
                // The points text is filled, but it is hidden along with its title and the
                // selection icon in the lines below.
                holder.setTextView(R.id.tv_integral, String.format("%s", memberItemBean.getIntegral()));
                holder.setVisibility(R.id.tv_integralTitle, View.GONE);
                holder.setVisibility(R.id.tv_integral, View.GONE);
                holder.setVisibility(R.id.iv_select, View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                MemberItemBean bean = list.get(position);
                if (view.getId() == R.id.tv_getAttestation) {
                    // Request code 1004 comes back to onActivityResult, which reloads the list on
                    // RESULT_OK.
                    api.startActivityForResultSerializable(getActivity(), MemberRZActivity.class, 1004, bean);
                } else {
                    // In "customPay" mode the tapped member is returned to the host activity as
                    // the "item" extra.
                    if ("customPay".equals(type)) {
                        Intent intent = new Intent().putExtra("item", bean);
                        api.startActivityWithResultIntent(getActivity(), intent);
                    } else {
                        // The DETAIL result triggers a reload so edits made on the detail screen
                        // appear.
                        startActivityForResult(MemberDetailActivity.createIntent(getContext(), bean.getMemberId()), DETAIL);
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Shows at most three tag labels and hides the slots it doesn't need. For example, 5 tags show
     * the first three, 2 tags hide the third slot, and none hide the whole row.
     */
    private void setTagsView(X1BaseViewHolder holder, MemberItemBean bean) {
        List<Labels> tags = bean.getTags();
        if (tags == null || tags.size() == 0) {
            holder.setVisibility(R.id.ll_label, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_label, View.VISIBLE);
            if (tags.size() == 1) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.GONE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);
                holder.setTextView(R.id.tv_labelname1, tags.get(0).getContent());
            } else if (tags.size() == 2) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);
                holder.setTextView(R.id.tv_labelname1, tags.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, tags.get(1).getContent());
            } else {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.VISIBLE);
                holder.setTextView(R.id.tv_labelname1, tags.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, tags.get(1).getContent());
                holder.setTextView(R.id.tv_labelname3, tags.get(2).getContent());
            }
        }
    }

    /**
     * Same three-slot layout as setTagsView, but for the plain string sysTags field.
     */
    private void setSysTagsView(X1BaseViewHolder holder, MemberItemBean bean) {
        List<String> sysTags = bean.sysTags;
        if (sysTags == null || sysTags.size() == 0) {
            holder.setVisibility(R.id.ll_sysTag, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_sysTag, View.VISIBLE);
            if (sysTags.size() == 1) {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.GONE);
                holder.setVisibility(R.id.tv_sysTag3, View.GONE);
                holder.setTextView(R.id.tv_sysTag1, sysTags.get(0));
            } else if (sysTags.size() == 2) {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag3, View.GONE);
                holder.setTextView(R.id.tv_sysTag1, sysTags.get(0));
                holder.setTextView(R.id.tv_sysTag2, sysTags.get(1));
            } else {
                holder.setVisibility(R.id.tv_sysTag1, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag2, View.VISIBLE);
                holder.setVisibility(R.id.tv_sysTag3, View.VISIBLE);
                holder.setTextView(R.id.tv_sysTag1, sysTags.get(0));
                holder.setTextView(R.id.tv_sysTag2, sysTags.get(1));
                holder.setTextView(R.id.tv_sysTag3, sysTags.get(2));
            }
        }
    }

    /**
     * Builds the text with a leading placeholder character, "（phone）" in full-width parentheses,
     * and the user name in between. The sex icon, drawn into an ImageView by Utils.setSexBg and
     * turned into a bitmap by XBitmapUtils, is laid over the range [0,1) as an ImageSpan, so it
     * replaces the placeholder in the text.
     */
    private void setMemberInfo(MemberItemBean orderInfo, TextView tv) {
        if (orderInfo == null) return;
        StringBuilder memberSb = new StringBuilder();
        memberSb.append("男").append(orderInfo.userName).append(String.format("（%s）", orderInfo.phone));
        SpannableString memberSs = new SpannableString(memberSb);
        ImageView iv = new ImageView(getContext());
        Utils.setSexBg(orderInfo.sex, iv);
        Bitmap bitmap = XBitmapUtils.viewOfHide2Bitmap(iv);
        Drawable drawable = XBitmapUtils.bitmapToDrawble(getContext(), bitmap);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        memberSs.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(memberSs);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the top bar's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_screen:
                // The current filters are passed to the filter screen; request code 10000 brings
                // its result back to onActivityResult.
                startActivityForResult(FilterActivity.createIntent(getContext(), "member", filterList), 10000);
                break;
            case R.id.iv_morePop:
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.layout_filter_cje:
                // Coming from another field, the amount control starts at "desc"; each later tap
                // flips the direction. For example, from date: tap gives amount desc, tap again
                // gives amount asc, tap again gives desc.
                if (!"amount".equals(orderField)) {
                    orderField = "amount";
                    orderSort = "desc";
                } else {
                    if ("desc".equals(orderSort)) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                }
                // Unlike date and active, amount reloads on every tap, because a tap on it always
                // changes the field or the direction.
                filterList.clear();
                uiTopbar();
                restartToGetFristPage();
                break;
            case R.id.tv_filter_news:
                // Tapping the already active date or active control does nothing, so no reload is
                // made.
                if (!"date".equals(orderField)) {
                    orderField = "date";
                    orderSort = "desc";
                    filterList.clear();
                    uiTopbar();
                    restartToGetFristPage();
                }
                break;
            case R.id.tv_filter_hyd:
                if (!"active".equals(orderField)) {
                    orderField = "active";
                    orderSort = "desc";
                    filterList.clear();
                    uiTopbar();
                    restartToGetFristPage();
                }
                break;
            case R.id.iv_clear:
                // Clearing the text runs the watcher, which sets keyWord to "" and hides the clear
                // icon before the reload.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.tv_commonMember:
                setMemberMode(false);
                break;
            case R.id.tv_superMember:
                setMemberMode(true);
                break;
        }
    }

    private void setMemberMode(boolean isSuperMember) {
        // Tapping the tab that is already selected returns early, so no reload is made.
        if (this.isSuperMember == isSuperMember) return;
        this.isSuperMember = isSuperMember;
        // The underline, text color and bold weight of the two tabs are always set as opposite
        // pairs.
        v_superMember.setVisibility(isSuperMember ? View.VISIBLE : View.GONE);
        v_commonMember.setVisibility(isSuperMember ? View.GONE : View.VISIBLE);
        tv_superMember.setTextColor(getResources().getColor(isSuperMember ? R.color.primary_color_5 : R.color.text_999));
        tv_commonMember.setTextColor(getResources().getColor(isSuperMember ? R.color.text_999 : R.color.primary_color_5));
        tv_superMember.setTypeface(null, isSuperMember ? Typeface.BOLD : Typeface.NORMAL);
        tv_commonMember.setTypeface(null, !isSuperMember ? Typeface.BOLD : Typeface.NORMAL);
        restartToGetFristPage();
    }

    /**
     * Highlights the control for orderField in dark grey and greys the others; the amount arrow
     * shows the direction only while amount is active.
     */
    private void uiTopbar() {
        if ("date".equals(orderField)) {
            tv_filter_news.setTextColor(Color.parseColor("#333333"));
            tv_filter_cje.setTextColor(Color.parseColor("#999999"));
            iv_filter_cje.setImageResource(R.mipmap.desc_default_5);
            tv_filter_hyd.setTextColor(Color.parseColor("#999999"));
        } else if ("amount".equals(orderField)) {
            tv_filter_news.setTextColor(Color.parseColor("#999999"));
            tv_filter_cje.setTextColor(Color.parseColor("#333333"));
            if ("desc".equals(orderSort)) {
                iv_filter_cje.setImageResource(R.mipmap.desc_desc_5);
            } else {
                iv_filter_cje.setImageResource(R.mipmap.desc_asc_5);
            }
            tv_filter_hyd.setTextColor(Color.parseColor("#999999"));
        } else if ("active".equals(orderField)) {
            tv_filter_news.setTextColor(Color.parseColor("#999999"));
            tv_filter_cje.setTextColor(Color.parseColor("#999999"));
            iv_filter_cje.setImageResource(R.mipmap.desc_default_5);
            tv_filter_hyd.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Request code for the detail screen; the attestation and filter screens use the literals 1004
     * and 10000.
     */
    private final int DETAIL = 1001;

    @Override
    public int getRecyclerViewDividerHeight() {
        // A zero height with a null color leaves the list without dividers.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DETAIL) {
                restartToGetFristPage();
            } else if (requestCode == 1004) {
                restartToGetFristPage();
            } else if (requestCode == 10000) {
                // The filter screen returns a JSON array of FilterBean in the "item" extra, which
                // Gson parses through a TypeToken for the generic list type.
                String item = data.getStringExtra("item");
                Gson gson = new Gson();
                List<FilterBean> fList = gson.fromJson(item, new TypeToken<List<FilterBean>>() {
                }.getType());
                filterList.clear();
                filterList.addAll(fList);
                // The sort field is cleared while filters are applied, so filters and a sort
                // choice from the controls are never active together.
                orderField = null;
                uiTopbar();
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered here, pairing with the registration in initializeView.
        super.onDestroy();
        unregisterReceiver();
    }

    //界面跳转:跳转到新页面（有回调），并加入了序列化追加数据
    public void startActivityForResultSerializable(Class<?> cls, int requestCode, Serializable... items) {
        Intent intent = new Intent(getContext(), cls);
        for (int i = 0; i <= items.length - 1; i++) {
            intent.putExtra("" + i, items[i]);
        }
        this.startActivityForResult(intent, requestCode);
    }

    public void registerBroadcastReceiver() {
        // The action string must match the one checked in onReceive exactly.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
