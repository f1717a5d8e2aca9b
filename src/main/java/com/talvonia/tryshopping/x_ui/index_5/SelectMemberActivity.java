/*
 * Shows a paged, searchable and filterable list of members that the user can tick one by one or
 * all at once, then acts on the ticked ones according to the mode string passed in the launching
 * intent. Each row's tick lives in the member bean's userSelect flag, and uiSelectAll rebuilds the
 * select-all icon and submit label from those flags after every load or toggle. Text search, the
 * filter screen result and the clear button all restart paging from the first page through
 * updateOfPage. On submit, one mode returns the ticked members as JSON. The other picks a guide in
 * SelectGuide2Activity and posts the ticked member ids to the server.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuide2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_member_list;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择会员
 */

public class SelectMemberActivity extends XBasePageListActivity {
    //搜索关键字
    private String keyWord = "";
    //高级筛选
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Holds every member loaded so far across pages. The userSelect flag on each bean is the only
     * record of what is ticked, so replacing this list on a first-page load drops earlier ticks.
     */
    private List<MemberItemBean> list = new ArrayList<>();
    private boolean enableSuperMemberMode;//是否开启超级会员模式
    //控件
    private EditText et_Search;//搜索框
    private ImageView iv_selectAll;//是否全选的按钮
    private TextView tv_submit;
    private ImageView iv_clear;//清除搜索框内容的按钮
    /**
     * Recomputed by uiSelectAll. The select-all click reads it to decide whether to tick or untick
     * every row.
     */
    private boolean isSelectAll;//是否全选
    /**
     * Read from intent extra "0". It is shown as the title and also chooses the behaviour of the
     * submit button and its label.
     */
    private String type;

    /**
     * 当前页面初始化的一些设置
     */
    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_HideBottomLine();
        //
        type = getIntent().getStringExtra("0");
        // initTop and initBottom must run before the tv_submit text is set below, since tv_submit
        // is only assigned inside initBottom.
        initTop();
        initBottom();
        initNoData();
        //
        setXTitleBar_CenterText(type);
        if ("派发优惠券".equals(type)) {
            tv_submit.setText("派发");
        }
        //
        enableSuperMemberMode = XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false);
        recyclerview.setPadding(api.dp2px(10), api.dp2px(10), api.dp2px(10), 0);
        // The null check after this guards the cast. Turning off change animations lets
        // notifyItemChanged on a tapped row just rebind it instead of cross-fading.
        recyclerview.setBackgroundColor(Color.parseColor("#F5F6F7"));
        //
        if (recyclerview.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    //region 无数据布局
    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有搜索到相关内容哦~");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        layout_noData.addView(view);
        // Starts visible. Only a successful response with a non-empty list hides it again.
        layout_noData.setVisibility(View.VISIBLE);
    }
    //endregion

    //region 顶部布局
    private void initTop() {
        View view = api.getView(activity, R.layout.c_topbar_tab);
        view.setPadding(0, 0, 0, 0);
        // The search row replaces the title in this top bar.
        view.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        //右筛选按钮
        view.findViewById(R.id.iv_titleRight).setOnClickListener(this);
        //文字搜索框及其清除按钮
        iv_clear = view.findViewById(R.id.iv_clear);
        // Clicks on this view and on the filter icon are routed to onClick below.
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_Search);
        et_Search.setHint("搜索会员");
        //点击完成的监听
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            //关闭输入法
            api.hideSoftKeyboard(activity);
            //刷新列表
            restartToGetFristPage();
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run.
            return true;
        });
        //文字改变的监听
        et_Search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //赋值给全局变量
                keyWord = s.toString().trim();
                //改变清除按钮显示隐藏
                iv_clear.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            }
        });
        //
        layout_topbar.addView(view);
    }
    //endregion

    //region 底部布局
    private void initBottom() {
        View view = api.getView(activity, R.layout.c_bottombar_memberlist);
        //
        tv_submit = view.findViewById(R.id.tv_submit);
        // Listeners are set by hand here, because getOnClickListenerViewIds returns an empty
        // array.
        tv_submit.setOnClickListener(this);
        //全选
        view.findViewById(R.id.ll_selectAll).setOnClickListener(this);
        iv_selectAll = view.findViewById(R.id.iv_selectAll);
        //
        layout_bottombar.addView(view);
    }
    //endregion

    //region 数据请求+控件绑定
    @Override
    public void updateOfPage(int page_index) {
        //请求会员列表
        showLoad();
        // Requests one page sorted by "date" descending, passing the current keyWord and
        // filterList. The two nulls are left unset.
        apii.MemberList(activity, page_index, "date", "desc", keyWord, null, filterList, null,
                new XResponseListener2<Response_member_list>() {
                    @Override
                    public void succeed(Response_member_list response, Map<String, String> extras) {
                        hideLoad();
                        //
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        // A reply for page 0 or 1 starts a new list, for example after a search.
                        // Page 2 or later appends to the rows already loaded.
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }
                        List<MemberItemBean> DataLine = response.DataLine;
                        // A null DataLine adds nothing, but the list is still redrawn and the
                        // select-all state is still recomputed.
                        if (DataLine != null) {
                            list.addAll(DataLine);
                        }
                        //控制无数据布局显示隐藏
                        if (list.size() == 0) {
                            layout_noData.setVisibility(View.VISIBLE);
                        } else {
                            layout_noData.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        //
                        uiSelectAll();
                    }

                    @Override
                    public void failed(String errorCode, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
    }

    //控制全选的UI和派发的UI
    private void uiSelectAll() {
        //全选按钮的更新
        isSelectAll = true;
        // Stops at the first unticked member. On an empty list the loop never runs, so isSelectAll
        // stays true.
        for (MemberItemBean ItBean : list) {
            if (!ItBean.userSelect) {
                isSelectAll = false;
                break;
            }
        }
        iv_selectAll.setImageResource(isSelectAll ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
        //派发按钮的更新
        if ("派发优惠券".equals(type)) {
            // Counts ticked rows for the label. For example, three ticked members give "派发(3)" and
            // none gives plain "派发".
            int integer = 0;//选择的个数
            for (MemberItemBean ItBean : list) {
                if (ItBean.userSelect) {
                    integer++;
                }
            }
            if (integer == 0) {
                tv_submit.setText("派发");
            } else {
                tv_submit.setText("派发(" + integer + ")");
            }
        }
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_list_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The position indexes list directly. The tap flips the tick, redraws only that
                // row, then refreshes the bottom bar.
                MemberItemBean itBean = list.get(position);
                itBean.userSelect = !itBean.userSelect;
                adapter.notifyItemChanged(position);
                //
                uiSelectAll();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                MemberItemBean itBean = list.get(position);
                //头像
                XGlideUtils.loadImage(activity, itBean.getHeadImage(), holder.getImageView(R.id.head_img), R.mipmap.touxiang, R.mipmap.touxiang);
                //姓名电话
                String userName = itBean.getUserName();
                String phoneStr = itBean.getPhone();
                // Names longer than five characters are cut. For example, a seven-character name
                // shows its first five characters followed by "...".
                if (userName.length() > 5) {
                    userName = userName.substring(0, 5) + "...";
                }
                // An empty or null phone shows nothing. Otherwise the phone is wrapped in brackets
                // after the name.
                if (TextUtils.isEmpty(phoneStr)) {
                    phoneStr = "";
                } else {
                    phoneStr = "(" + phoneStr + ")";
                }
                holder.setTextView(R.id.tv_name, userName);
                // Visibility and icons are set on every bind, because recycled holders keep
                // whatever state the previous row left.
                holder.setVisibility(R.id.tv_phone, View.VISIBLE);
                holder.setTextView(R.id.tv_phone, phoneStr);
                //会员等级
                holder.setTextView(R.id.iv_grade, itBean.getGradeName());
                holder.setVisibility(R.id.iv_grade, TextUtils.isEmpty(itBean.getGradeName()) ? View.GONE : View.VISIBLE);
                //性别
                String sex = itBean.getSex();
                // Any value other than "男", including null, gets the second icon.
                if ("男".equals(sex)) {
                    holder.setImageView(R.id.iv_sex, R.mipmap.sex_men);
                } else {
                    holder.setImageView(R.id.iv_sex, R.mipmap.sex_women);
                }
                //会员标签
                setTagsView(holder, itBean);
                //系统标签
                setSysTagsView(holder, itBean);
                //积分
                holder.setTextView(R.id.tv_integral, String.format("%s", itBean.getIntegral()));
                // The points text is filled but then hidden together with its title.
                holder.setVisibility(R.id.tv_integralTitle, View.GONE);
                holder.setVisibility(R.id.tv_integral, View.GONE);
                //右侧按钮
                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                // The tick icon mirrors userSelect, so toggling the flag and rebinding is enough
                // to update it.
                holder.setImageView(R.id.iv_select,itBean.userSelect? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
            }
        });
    }

    //会员标签
    private void setTagsView(X1BaseViewHolder holder, MemberItemBean itBean) {
        List<Labels> labels = itBean.getTags();
        if (labels == null || labels.size() == 0) {
            holder.setVisibility(R.id.ll_label, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_label, View.VISIBLE);
            //
            if (labels.size() == 1) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.GONE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);
                holder.setTextView(R.id.tv_labelname1, labels.get(0).getContent());
            } else if (labels.size() == 2) {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.GONE);
                holder.setTextView(R.id.tv_labelname1, labels.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, labels.get(1).getContent());
            } else {
                holder.setVisibility(R.id.tv_labelname1, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname2, View.VISIBLE);
                holder.setVisibility(R.id.tv_labelname3, View.VISIBLE);
                holder.setTextView(R.id.tv_labelname1, labels.get(0).getContent());
                holder.setTextView(R.id.tv_labelname2, labels.get(1).getContent());
                holder.setTextView(R.id.tv_labelname3, labels.get(2).getContent());
            }
        }
    }

    //系统标签
    private void setSysTagsView(X1BaseViewHolder holder, MemberItemBean itBean) {
        List<String> sysTags = itBean.sysTags;
        // Same layout rule as the member labels: hidden when empty, and at most the first three
        // system tags are shown.
        if (sysTags == null || sysTags.size() == 0) {
            holder.setVisibility(R.id.ll_sysTag, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_sysTag, View.VISIBLE);
            //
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
    //endregion

    //region 点击事件
    @Override
    public int[] getOnClickListenerViewIds() {
        // Nothing is registered by the base class. Each clickable view gets this activity as its
        // listener in initTop or initBottom.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_titleRight://筛选
                // The current filterList is handed over so the filter screen opens with the active
                // filters. Its answer comes back under request code 10000.
                startActivityForResult(FilterActivity.createIntent(activity, "member", filterList), 10000);
                break;
            case R.id.iv_clear://清除输入框
                // Clearing the text fires afterTextChanged, which empties keyWord and hides this
                // button before the reload.
                et_Search.setText("");
                //下拉刷新
                restartToGetFristPage();
                break;
            case R.id.ll_selectAll://全选
                // Toggles all rows in one direction based on the last computed state. For example,
                // with 4 of 5 rows ticked the click ticks all 5.
                if (isSelectAll) {
                    //标记-全不选
                    for (MemberItemBean ItBean : list) {
                        ItBean.userSelect = false;
                    }
                    //
                    uiSelectAll();
                } else {
                    //标记-全选
                    for (MemberItemBean ItBean : list) {
                        ItBean.userSelect = true;
                    }
                    //
                    uiSelectAll();
                }
                // Every row's tick icon changed, so the whole list is rebound.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit://提交
                //获取选中的会员
                List<MemberItemBean> selectedList = new ArrayList<>();
                for (MemberItemBean ItBean : list) {
                    if (ItBean.userSelect) {
                        selectedList.add(ItBean);
                    }
                }
                int size = selectedList.size();
                if (size == 0) {
                    toast("请选择会员");
                    return;
                }
                if ("派发优惠券".equals(type)) {
                    // Returns the ticked members serialised as a JSON string to the caller.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectedList));
                } else if ("会员分配".equals(type)) {
                    // Only this mode waits for a guide chosen in the next screen. Its answer
                    // arrives under request code 3000.
                    api.startActivityForResultSerializable(activity, SelectGuide2Activity.class, 3000);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Results are ignored unless resultCode is RESULT_OK.
            if (requestCode == 10000 && data != null) {
                String filterListJson = data.getStringExtra("item");
                // The chosen filters come back as JSON under "item". filterList is cleared and
                // refilled in place, so the same list object keeps being sent to MemberList.
                List<FilterBean> filterlist = new Gson().fromJson(filterListJson, new TypeToken<List<FilterBean>>() {
                }.getType());
                //
                filterList.clear();
                filterList.addAll(filterlist);
                //下拉刷新
                restartToGetFristPage();
            } else if (requestCode == 1004) {
                //下拉刷新
                restartToGetFristPage();
            } else if (requestCode == 3000 && data != null) {
                String daogouPhone = data.getStringExtra("0");
                String daogouName = data.getStringExtra("1");
                String daogouId = data.getStringExtra("2");
                // Only the guide id taken from extra "2" is sent to the server.
                memberFP2Member(daogouId);
            }
        }
    }

    private void memberFP2Member(String daogouId) {
        //
        showLoad();
        //
        List<String> memberIds = new ArrayList<>();
        // Ids are collected when the guide result arrives, so they reflect the ticks at that
        // moment rather than at submit time.
        for (MemberItemBean ItBean : list) {
            if (ItBean.userSelect) {
                memberIds.add(ItBean.memberId);
            }
        }
        apii.memberFP2Daogou(activity, daogouId, memberIds, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extras) {
                hideLoad();
                toast("操作成功");
                //通知会员列表刷新
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_memberList);
                // The screen closes only on success. On failure it stays open with the ticks kept,
                // so the user can retry.
                finish();
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    //endregion

    //region 列表分割线
    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and a zero height leave the list without divider lines. Spacing comes from
        // the padding set in initializeView.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
//endregion
}
