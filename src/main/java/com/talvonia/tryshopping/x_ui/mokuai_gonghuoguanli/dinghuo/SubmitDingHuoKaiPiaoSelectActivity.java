/*
 * Lets the user pick an invoice option for an order: no invoice, a general invoice or a special
 * invoice, and for the latter two a specific invoice header from the company's list. setView reads
 * the earlier choice and company id from the intent, builds the list view, then update fetches
 * every header into allList, restores the earlier choice and its type, and calls uiSelect.
 * uiSelect filters allList into list by selectType and restyles the three type tabs. A row tap
 * marks one header as selected across allList, and submit passes selectType and that header to
 * api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitDingHuoKaiPiaoSelectActivity extends XBaseActivity {

    XRecyclerViewHelper helper;
    String invoiceHeaderId, companyId;
    int selectType; // 0 不开票；1普通发票；2专用发票
    /**
     * Same instance the adapter was built with, so it is cleared and refilled in place and must
     * not be reassigned, or the adapter would keep showing the old list.
     */
    List<Bean_DataLine_kaipiaoList> list = new ArrayList<>(); // selectType对应的list
    /**
     * The isUserSelect and isUserShow flags live on these beans, and list holds the same objects,
     * so a selection survives switching tabs back and forth.
     */
    List<Bean_DataLine_kaipiaoList> allList = new ArrayList<>(); // 所有list

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        // Extra "0" is the previously chosen header id and "1" the company id; a null header id
        // means there was no earlier choice, and update then starts on type 0.
        invoiceHeaderId = getIntent().getStringExtra("0");
        companyId = getIntent().getStringExtra("1");
        initListView();
        update();
    }

    public void update() {
        showLoad();
        // On success allList is rebuilt from the response beans, so flags set on beans from an
        // earlier load no longer count.
        apii.kaipiaoList(activity, PreferenceUtil.getString("groupId"), companyId, new XResponseListener2<Response_kaipiaoList>() {
            @Override
            public void succeed(Response_kaipiaoList responseBody, Map<String, String> response_headers) {
                hideLoad();
                allList.clear();
                if (responseBody.DataLine != null) {
                    allList.addAll(responseBody.DataLine);
                }
                // Example: if the id matches a bean whose type is "Special", that bean is flagged
                // and selectType becomes 2, so uiSelect opens on the special tab with it checked;
                // if no bean matches, selectType keeps its current value (0 at first).
                if (invoiceHeaderId != null) {
                    // 之前有选择
                    L.sdk("--invoiceHeaderId=" + invoiceHeaderId);
                    for (Bean_DataLine_kaipiaoList b : allList) {
                        if (invoiceHeaderId.equals(b.id)) {
                            b.isUserSelect = true;
                            if ("General".equals(b.type)) {
                                selectType = 1;
                            } else if ("Special".equals(b.type)) {
                                selectType = 2;
                            } else {
                                selectType = 0;
                            }
                            // Only the first bean with a matching id is flagged, so a duplicate id
                            // never yields two selected rows.
                            break;
                        }
                    }
                } else {
                    selectType = 0;
                }
                uiSelect();
            }

            @Override
            public void failed(String code, String warn) {
                // On failure uiSelect is not called, so list stays as it was and the tabs keep
                // their layout styling.
                hideLoad();
                toast(warn);
            }
        });
    }

    private void initListView() {
        (helper = new XRecyclerViewHelper(activity, R.id.listview, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_dinghuo_select_kaipiao, new int[]{R.id.iv_show}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_kaipiaoList bean = list.get(position);
                // Row tap is single-select: flags are cleared across allList, not just the visible
                // list, so a header on the other tab cannot stay selected; tapping an already
                // selected row does nothing, so a choice cannot be undone here.
                if (view.getId() != R.id.iv_show) {
                    if (!bean.isUserSelect) {
                        for (Bean_DataLine_kaipiaoList b : allList) {
                            b.isUserSelect = false;
                        }
                        bean.isUserSelect = true;
                        helper.adapter.notifyDataSetChanged();
                    }
                } else {
                    // The expand icon only toggles the details of its own row and does not touch
                    // the selection.
                    bean.isUserShow = !bean.isUserShow;
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_kaipiaoList bean = list.get(position);
                holder.setTextView(R.id.tv_name, bean.name);
                // Detail texts are bound only while a row is expanded; collapsed rows hide
                // layout_moreInfo and swap the arrow icon.
                if (bean.isUserShow) {
                    holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    holder.setImageView(R.id.iv_show, R.mipmap.zhankaihui_);
                    holder.setTextView(R.id.tv_shuihao, bean.taxpayerNumber);
                    holder.setTextView(R.id.tv_khyinhang, bean.bank);
                    holder.setTextView(R.id.tv_yhzhanghao, bean.bankAccount);
                    holder.setTextView(R.id.tv_zcdizhi, bean.address);
                    holder.setTextView(R.id.tv_zcdianhua, bean.phone);
                    holder.setTextView(R.id.tv_email, bean.email);
                    holder.setTextView(R.id.tv_sjdizhi, bean.receivingAdress);
                    holder.setTextView(R.id.tv_sjren, bean.receivingName);
                    holder.setTextView(R.id.tv_shuojihao, bean.receivingPhone);
                } else {
                    holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                    holder.setImageView(R.id.iv_show, R.mipmap.shouqihui_);
                }

                if (bean.isUserSelect) {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                } else {
                    holder.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

        }))).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * For type 0 list is left empty, so no rows show, and both the header title tv_fptt and the
     * empty-state layout are hidden.
     */
    private void uiSelect() {
        list.clear();
        if (selectType == 0) {
            setVisibility(R.id.tv_fptt, View.GONE);
            getTextView(R.id.tv_type0).setBackgroundResource(R.drawable.bg_5a821a_20_tag);
            getTextView(R.id.tv_type0).setTextColor(getResources().getColor(R.color.primary_color));
            getTextView(R.id.tv_type1).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type1).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_type2).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type2).setTextColor(Color.parseColor("#333333"));
            setVisibility(R.id.layout_no_list, View.GONE);
        } else if (selectType == 1) {
            setVisibility(R.id.tv_fptt, View.VISIBLE);
            getTextView(R.id.tv_type0).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type0).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_type1).setBackgroundResource(R.drawable.bg_5a821a_20_tag);
            getTextView(R.id.tv_type1).setTextColor(getResources().getColor(R.color.primary_color));
            getTextView(R.id.tv_type2).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type2).setTextColor(Color.parseColor("#333333"));
            for (Bean_DataLine_kaipiaoList b : allList) {
                // Matching ignores case, so a type of "general" also lands on this tab.
                if ("General".equalsIgnoreCase(b.type)) {
                    list.add(b);
                }
            }
            L.sdk("----------普通发票=" + list.size());
            // When nothing matches, the list view is swapped for layout_no_list.
            if (list.size() == 0) {
                helper.recyclerView.setVisibility(View.GONE);
                setVisibility(R.id.layout_no_list, View.VISIBLE);
            } else {
                helper.recyclerView.setVisibility(View.VISIBLE);
                setVisibility(R.id.layout_no_list, View.GONE);
            }
        } else if (selectType == 2) {
            setVisibility(R.id.tv_fptt, View.VISIBLE);
            getTextView(R.id.tv_type0).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type0).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_type1).setBackgroundResource(R.drawable.bg_eee_20_tag);
            getTextView(R.id.tv_type1).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_type2).setBackgroundResource(R.drawable.bg_5a821a_20_tag);
            getTextView(R.id.tv_type2).setTextColor(getResources().getColor(R.color.primary_color));
            for (Bean_DataLine_kaipiaoList b : allList) {
                if ("Special".equalsIgnoreCase(b.type)) {
                    list.add(b);
                }
            }
            L.sdk("----------普通发票=" + list.size());
            if (list.size() == 0) {
                helper.recyclerView.setVisibility(View.GONE);
                setVisibility(R.id.layout_no_list, View.VISIBLE);
            } else {
                helper.recyclerView.setVisibility(View.VISIBLE);
                setVisibility(R.id.layout_no_list, View.GONE);
            }
        }
        // Runs after list is refilled, because the adapter renders straight from list.
        helper.adapter.notifyDataSetChanged();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.tv_submit
                , R.id.tv_type0, R.id.tv_type1, R.id.tv_type2
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_submit:
                Bean_DataLine_kaipiaoList select = null;
                // With type 0 select stays null; otherwise the first flagged bean in the filtered
                // list is used, and submit stops with a toast when none is flagged.
                if (selectType != 0) {
                    boolean isUserSelect = false;
                    for (Bean_DataLine_kaipiaoList b : list) {
                        if (b.isUserSelect) {
                            select = b;
                            isUserSelect = true;
                            break;
                        }
                    }
                    if (!isUserSelect) {
                        toast("请选择发票");
                        return;
                    }
                }
                // select is null whenever selectType is 0.
                api.startActivityWithResultSerializable(activity, selectType, select);
                break;

            case R.id.tv_type0:
                // Re-tapping the active tab is ignored, so list is not rebuilt for nothing.
                if (selectType != 0) {
                    selectType = 0;
                    uiSelect();
                }
                break;
            case R.id.tv_type1:
                if (selectType != 1) {
                    selectType = 1;
                    uiSelect();
                }
                break;

            case R.id.tv_type2:
                if (selectType != 2) {
                    selectType = 2;
                    uiSelect();
                }
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_dinghuo_kaipiao_select;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fade transition on back, matching the one in finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Also covers the close button, which calls finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
