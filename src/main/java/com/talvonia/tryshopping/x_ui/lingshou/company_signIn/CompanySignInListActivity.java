/*
 * Shows the store's staff as a two-column grid, with a search box above and sign-in counts below.
 * initializeView builds the layout, top bar, bottom bar and empty-state view, then fetches the
 * counts. Pages load through updateOfPage, filtered by companyId and the search word. Tapping a
 * person's button calls doCompanySign, which refetches the counts, flips that person's cached
 * isSign flag and redraws only that cell. The title bar's right icon opens the sign-in records.
 */
package com.talvonia.tryshopping.x_ui.lingshou.company_signIn;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Bean_company_signIn_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getCompanySignInCount;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getCompanySignInList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Comment：门店签到列表
 */

public class CompanySignInListActivity extends XBasePageListActivity<Bean_company_signIn_info> {

    /**
     * Read once from LoginManager in initializeView; the count, list and page requests all use it.
     */
    private String companyId;
    private TextView tv_totalUser;
    private TextView tv_signUser;
    private TextView tv_outUser;
    private TextView tv_notSign;
    private EditText et_Search;
    /**
     * Trimmed search text, updated on every edit. It only takes effect when the keyboard action or
     * the clear icon triggers a reload.
     */
    private String sword;
    private ImageView iv_clear;
    /**
     * Avatar background colours, one picked at random on each bind with nextInt(4). Because of
     * this, a cell can change colour whenever it is rebound, for example after a sign toggle.
     */
    private static final String[] imgColors=new String[]{"#FFA4A4","#D1E9FF","#FFCE77","#8ED5FF"};
    private Random random;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("门店签到");
        setXTitleBar_RightImage(R.mipmap.ic_titlebar_more);
        setXTitleBar_HideBottomLine();
        companyId=LoginManager.getCompanyId();
        random=new Random();
        initLayout();
        initTopBar();
        initBottomBar();
        initNoDataView();
        getCompanySignInCount();
    }

    private void initTopBar() {
        View topbar_view = api.getView(activity, R.layout.c_topbar_search_screen);
        topbar_view.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        iv_clear=topbar_view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        et_Search=topbar_view.findViewById(R.id.et_Search);
        // Any editor action hides the keyboard and reloads from the first page with the current
        // sword; returning true consumes the action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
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
                // The clear icon is shown only while the trimmed text is non-empty, so a query of
                // only spaces keeps it hidden.
                sword=s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword)?View.GONE:View.VISIBLE);
            }
        });
        layout_topbar.addView(topbar_view);
    }

    private void initBottomBar() {
        View bottombar_view = api.getView(activity, R.layout.c_bottombar_company_sign_in);
        tv_totalUser=bottombar_view.findViewById(R.id.tv_totalUser);
        tv_signUser=bottombar_view.findViewById(R.id.tv_signUser);
        tv_outUser=bottombar_view.findViewById(R.id.tv_outUser);
        tv_notSign=bottombar_view.findViewById(R.id.tv_notSign);
        layout_bottombar.addView(bottombar_view);
    }

    /**
     * Insets the list card by 10dp on each side, lets its height wrap the content, and lays the
     * items out as a two-column vertical grid.
     */
    private void initLayout() {
        //容器
        View layout_list = findViewById(R.id.layout_list);
        layout_list.setBackgroundColor(getResources().getColor(R.color.background));
        srfl.setBackgroundResource(R.drawable.bg_fff_10);
        LinearLayout.LayoutParams srflParams= (LinearLayout.LayoutParams) srfl.getLayoutParams();
        int bigMargin = api.dp2px(10);
        srflParams.leftMargin=bigMargin;
        srflParams.topMargin=bigMargin;
        srflParams.rightMargin=bigMargin;
        srflParams.bottomMargin=bigMargin;
        srflParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        srfl.setLayoutParams(srflParams);

        layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Change animations are turned off so that notifyItemChanged after a sign toggle redraws
        // the cell in place without a cross-fade.
        if (recyclerview.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * The empty-state view fills layout_noData; updateOfPage toggles its visibility after each
     * page.
     */
    private void initNoDataView() {
        View nodata_view = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) nodata_view.findViewById(R.id.tv_nodata_message)).setText("暂无数据");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nodata_view.setLayoutParams(params);
        layout_noData.addView(nodata_view);
    }

    /**
     * Fills the four summary labels, with each number wrapped in a font tag so it shows darker
     * than its label. If data is null, the previous text is kept; a failure only shows a toast.
     */
    private void getCompanySignInCount() {
        apii.getCompanySignInCount(activity, companyId, new XResponseListener2<Response_getCompanySignInCount>() {
            @Override
            public void succeed(Response_getCompanySignInCount response, Map<String, String> headerValue) {
                if (response.data==null){return;}
                tv_totalUser.setText(Html.fromHtml(String.format("共计：<font color='#333333'>%s</font>",response.data.totalUser)));
                tv_signUser.setText(Html.fromHtml(String.format("签到：<font color='#333333'>%s</font>",response.data.signUser)));
                tv_outUser.setText(Html.fromHtml(String.format("签退：<font color='#333333'>%s</font>",response.data.outUser)));
                tv_notSign.setText(Html.fromHtml(String.format("未签：<font color='#333333'>%s</font>",response.data.notSign)));
            }
            @Override
            public void failed(String failedType, String failedMessage) {
                toast(failedMessage);
            }
        });
    }

    @Override
    public void updateOfPage(int wantPage) {
        // Requests 20 records per page. For example, a response with pageIndex 1 replaces the
        // grid, and pageIndex 2 appends the next 20.
        apii.getCompanySignInList(activity, companyId, wantPage, 20,sword,new XResponseListener2<Response_getCompanySignInList>() {
            @Override
            public void succeed(Response_getCompanySignInList response, Map<String, String> headerValue) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response.data==null){return;}
                PageIndex=response.data.pageIndex;
                PageCount=response.data.pageCount;
                if (PageIndex==0||PageIndex==1){
                    listData.clear();
                }
                List<Bean_company_signIn_info> list=response.data.content;
                if (list!=null){
                    listData.addAll(list);
                }
                // The empty view depends on the merged list, not on this page alone, so an empty
                // later page keeps the grid visible.
                layout_noData.setVisibility(listData.size()==0?View.VISIBLE:View.GONE);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(String failedType, String failedMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(failedMessage);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Registering tv_sign as a clickable sub-view is what lets onItemClick receive that
        // button's view; onItemClick acts only on that id.
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_company_sign_in,new int[]{R.id.tv_sign}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_company_signIn_info data = listData.get(position);
                holder.setTextView(R.id.tv_userName, data.userName);

                // The avatar shows the first UTF-16 character of the name, or nothing when the
                // name is null or empty.
                holder.setTextView(R.id.tv_name,!TextUtils.isEmpty(data.userName)?data.userName.substring(0,1):"");
                holder.getImageView(R.id.iv_headImg).setBackgroundColor(Color.parseColor(imgColors[random.nextInt(4)]));

                // A signed-in person is shown as on duty (在岗) with a sign-out (签退) button. Anyone
                // else is shown as resting (休息) with a sign-in (签到) button.
                if (data.isSign){
                    holder.getTextView(R.id.tv_sign).setBackgroundResource(R.drawable.bg_primary_20_stroke_1);
                    holder.getTextView(R.id.tv_sign).setTextColor(getResources().getColor(R.color.primary_color_5));
                    holder.getTextView(R.id.tv_status).setBackgroundResource(R.drawable.bg_ffcf5c_10_top);
                    holder.setTextView(R.id.tv_status, "在岗");
                    holder.setTextView(R.id.tv_sign,"签退");
                }else{
                    holder.getTextView(R.id.tv_sign).setBackgroundResource(R.drawable.bg_primary_color_25);
                    holder.getTextView(R.id.tv_sign).setTextColor(getResources().getColor(R.color.white));
                    holder.getTextView(R.id.tv_status).setBackgroundResource(R.drawable.bg_ccc_10_top);
                    holder.setTextView(R.id.tv_status, "休息");
                    holder.setTextView(R.id.tv_sign,"签到");
                }
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View subItemView, int position) {
                int id = subItemView.getId();
                if (id == R.id.tv_sign){
                    doCompanySign(position);
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View subItemView, int position) {
            }
        });
        return adapter;
    }

    //签到or签退
    private void doCompanySign(int position) {
        // The loading indicator shown here is hidden in both callbacks.
        showLoad(false);
        apii.doCompanySign(activity, listData.get(position).id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headerValue) {
                // The toast text is chosen before isSign is flipped. For example, when isSign is
                // true, the sign-out message appears, then the flag becomes false and the cell is
                // redrawn with a sign-in button.
                getCompanySignInCount();
                toast(listData.get(position).isSign?"签退成功":"签到成功");
                listData.get(position).isSign=!listData.get(position).isSign;
                adapter.notifyItemChanged(position);
                hideLoad();
            }

            @Override
            public void failed(String failedType, String failedMessage) {
                hideLoad();
                toast(failedMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then this method handles the two ids of its own.
        super.onClick(v);
        if (v.getId()==R.id.x_titlebar_right_iv){
            api.startActivitySerializable(activity, SignInRecordListActivity.class,false);
        }else if(v.getId()==R.id.iv_clear){
            // Clearing the text fires afterTextChanged, which sets sword to empty and hides the
            // icon before the reload.
            et_Search.setText("");
            restartToGetFristPage();
        }
    }

    /**
     * No extra ids are registered here; the clear icon and the search box are wired in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
