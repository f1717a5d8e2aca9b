/*
 * Shows a department tree from the server as an expandable flat list and hands back either one
 * tapped department or a set of ticked ones to the calling screen. setView reads the caller's
 * extras and builds the search bar, plus a submit bar in multi-select mode. update fetches the
 * tree, and the response fills both listData, which the adapter draws, and allBuMen, which keeps
 * the full top level as the source for searches and submits. Expanding splices real child objects
 * into listData, while searching fills it with detached copies. For that reason multi-select flags
 * are written back to allBuMen by id and collected from there on submit.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chuku_bumenList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleBuMenListActivity extends XBaseRecyclerViewActivity<Bean_chuku_bumenList> {

    private ImageView iv_clear, iv_query;
    private EditText et_Search;
    private String keyword;

    private boolean isMultiple = false;
    /**
     * The value "outStorage" picks the stock-in/out department request in update; any other value,
     * including null, picks the assignable-department request for companyId.
     */
    private String tag;// 是否是出库界面
    /**
     * After a load it holds the same objects as listData, so a flag set on a row of the unfiltered
     * list is already set here.
     */
    private List<Bean_chuku_bumenList> allBuMen = new ArrayList<>();
    /**
     * Earlier choice from the caller: oldSelectId holds it in single mode and oldSelectList in
     * multi mode, and succeed reapplies it to every fresh response.
     */
    private String oldSelectId;
    private List<Bean_chuku_bumenList> oldSelectList = new ArrayList<>();
    /**
     * Filled only by doSelect when the submit bar is tapped.
     */
    private List<Bean_chuku_bumenList> selectList = new ArrayList<>();
    private String companyId;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择部门");
        setXTitleBar_HideBottomLine();
        setSwipeRefreshLayoutEnable(false);
        tag = getIntent().getStringExtra("0");
        isMultiple = getIntent().getBooleanExtra("1", false);
        String oldData = getIntent().getStringExtra("2");
        companyId = getIntent().getStringExtra("2");
        // Extra "2" is a JSON array of departments when isMultiple is true and a bare department
        // id otherwise; an empty or missing value leaves nothing pre-selected.
        if (!TextUtils.isEmpty(oldData)){
            if (isMultiple){
                oldSelectList.addAll(XJsonUtils.jsonToListX(oldData, Bean_chuku_bumenList.class));
            }else {
                oldSelectId = oldData;
            }
        }

        // A non-empty extra "3" takes precedence over the logged-in user's company; whichever
        // branch runs sets the companyId field that getCompanyDepartmentList sends.
        String companyId = getIntent().getStringExtra("3");
        if(TextUtils.isEmpty(companyId)){
            //公司id
            this.companyId = LoginManager.getCompanyId();
        }else {
            this.companyId = companyId;
        }

        initTopBar();
        initBottomBar();
    }

    private void initBottomBar() {
        // Only multi-select needs a submit button, since single mode returns as soon as a row is
        // tapped.
        if (isMultiple){
            View view = api.getView(activity, R.layout.common_bottombar);
            view.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_bottombar.addView(view);
        }
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_bumen_top);
        iv_query = view.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_Search);
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard action key runs the same search as tapping the query icon;
                // returning true consumes the event.
                iv_query.performClick();
                return true;
            }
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
                // keyword is kept trimmed on every edit, so onClick can search with it directly;
                // the clear icon shows only while it is non-empty.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    iv_clear.setVisibility(View.GONE);
                }else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        layout_topbar.addView(view);
    }


    @Override
    public void update() {
        if (tag != null && tag.equals("outStorage")){
            getDepartmentList();
        }else {
            getCompanyDepartmentList();
        }

    }

    // 出入库 部门
    private void getDepartmentList() {
        showLoad();
        apii.getDepartmentList(activity, myResponseListener);
    }

    // 可分配部门
    private void getCompanyDepartmentList() {
        showLoad();
        apii.getCompanyDepartmentList(activity, companyId, 1, myResponseListener);
    }


    private XResponseListener2<Response_chuku_bumenList> myResponseListener = new XResponseListener2<Response_chuku_bumenList>() {
        @Override
        public void succeed(Response_chuku_bumenList o, Map<String, String> header) {
            hideLoad();
            // Only the first DataLine entry is read, and its childrens become the visible top
            // level, so that root node is never shown. If either list is null or empty, the
            // current rows and selections stay as they were.
            List<Bean_chuku_bumenList> dataLine = o.DataLine;
            if (dataLine != null && dataLine.size() > 0){
                List<Bean_chuku_bumenList> childrens = dataLine.get(0).childrens;
                if (childrens != null && childrens.size() > 0){
                    listData.clear();
                    listData.addAll(childrens);
                    allBuMen.clear();
                    allBuMen.addAll(childrens);

                    // Pre-selection runs over the whole tree, including departments not yet
                    // expanded, so a ticked child is already marked when its parent is opened.
                    if (isMultiple){
                        for (Bean_chuku_bumenList selectBean : oldSelectList) {
                            doOldSelect(allBuMen, selectBean.id);
                        }
                    }else {
                        doOldSelect(allBuMen, oldSelectId);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void failed(String code, String message) {
            hideLoad();
            toast(message);
        }
    };

    /**
     * Depth-first search for id that marks the match and stops scanning that level at it,
     * descending only into non-matching branches; a null id matches nothing.
     */
    private void doOldSelect(List<Bean_chuku_bumenList> list, String id) {
        for (Bean_chuku_bumenList bean : list) {
            if (bean.id.equals(id)) {
                bean.isSelect = true;
                break;
            } else if (bean.childrens != null && bean.childrens.size() > 0) {
                doOldSelect(bean.childrens, id);
            }
        }
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new XAdapter_RecyclerView(listData, R.layout.d_listview_bumen_item, new int[]{
                R.id.iv_showItem
        }, new XAdapterListener_RecyclerView_ListView() {

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_chuku_bumenList item = listData.get(position);
                holder.getTextView(R.id.tv_itemName).setText(listData.get(position).name);
                holder.getImageView(R.id.iv_select).setVisibility(item.isSelect?View.VISIBLE:View.GONE);
                // INVISIBLE rather than GONE keeps the space for the arrow, so names line up
                // whether or not a department has children.
                if (item.childrens != null && item.childrens.size() > 0) {
                    holder.getImageView(R.id.iv_showItem).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_showItem).setImageResource(item.isShowItem ? R.mipmap.zhankai_ : R.mipmap.shouqi_);
                } else {
                    holder.getImageView(R.id.iv_showItem).setVisibility(View.INVISIBLE);
                }
                // Indent is (depth - 1) × 10dp, so depth 1 gets none and depth 3 gets 20dp; depth
                // 0 is reset explicitly because recycled views keep their old padding.
                if (item.depth > 0){
                    holder.getItemView(R.id.ll_bumen).setPadding((item.depth-1)*api.dp2px(10), 0, 0, 0);
                } else {
                    holder.getItemView(R.id.ll_bumen).setPadding(0, 0, 0, 0);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                Bean_chuku_bumenList bean = listData.get(position);
                if (view.getId() == R.id.iv_showItem) {
                    // Expanding inserts only the direct children right below the parent.
                    // Collapsing removes those same child objects, and any expanded descendants,
                    // from the visible list.
                    if (bean.childrens != null && bean.childrens.size() > 0) {
                        if (bean.isShowItem) {
                            removeChildren(bean.childrens);
                        } else {
                            // Children go in right after the parent so they appear beneath it;
                            // these are the same objects stored in allBuMen.
                            listData.addAll(position + 1, bean.childrens);
                        }
                        bean.isShowItem = !bean.isShowItem;
                        adapter.notifyDataSetChanged();
                    }
                } else if (isMultiple) {
                    // Toggles the flag and carries it to the same department in allBuMen, so
                    // doSelect finds it on submit.
                    bean.isSelect = !bean.isSelect;
                    syncSelect(allBuMen, bean.id, bean.isSelect);
                    adapter.notifyDataSetChanged();
                } else {
                    // Single mode returns the tapped row as JSON at once; when the row is a search
                    // copy, it carries only name, id, code and isSelect.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bean));
                }
            }
        });
    }





    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_query:
                // An empty keyword restores the unfiltered top level through setXListData; any
                // other keyword rebuilds listData from matches and refreshes the adapter directly.
                if (TextUtils.isEmpty(keyword)){
                    listData.clear();
                    setXListData(allBuMen);
                }else {
                    listData.clear();
                    search(allBuMen);
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.iv_clear:
                // Setting empty text also fires afterTextChanged, which clears keyword and hides
                // this icon.
                et_Search.setText("");
                listData.clear();
                setXListData(allBuMen);
                break;
            case R.id.tv_submit:
                // doSelect walks the full tree in allBuMen, so ticks on collapsed or filtered-out
                // departments are returned too; the caller receives selectList as JSON.
                doSelect(allBuMen);
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectList));
                break;
        }
    }

    /**
     * Case-sensitive substring match on name, depth first, with children searched only under a
     * matching department. For example, "Sales" over "Sales" > "Sales East" yields both rows, but
     * a "Sales" child under "Finance" is not reached. Each hit is a new object copying only name,
     * id, code and isSelect.
     */
    private void search(List<Bean_chuku_bumenList> list) {
        for (Bean_chuku_bumenList bean : list) {
            if (bean.name.contains(keyword)) {
                Bean_chuku_bumenList bean_chuku_bumenList = new Bean_chuku_bumenList();
                bean_chuku_bumenList.name = bean.name;
                bean_chuku_bumenList.id = bean.id;
                bean_chuku_bumenList.code = bean.code;
                bean_chuku_bumenList.isSelect = bean.isSelect;
                listData.add(bean_chuku_bumenList);
                if (bean.childrens != null && bean.childrens.size() > 0) {
                    search(bean.childrens);
                }
            }
        }
    }

    /**
     * Collapses bottom-up: expanded descendants are removed first and every child's isShowItem is
     * reset, so reopening the parent later shows its children collapsed.
     */
    private void removeChildren(List<Bean_chuku_bumenList> children) {
        for (Bean_chuku_bumenList child : children) {
            if (child.isShowItem && child.childrens != null && child.childrens.size() > 0) {
                removeChildren(child.childrens);
            }
            child.isShowItem = false;
        }
        listData.removeAll(children);
    }

    /**
     * Unlike doOldSelect, it visits the whole tree and sets every node carrying this id, which is
     * how a tick on a search copy reaches the real department.
     */
    private void syncSelect(List<Bean_chuku_bumenList> list, String id, boolean isSelect) {
        for (Bean_chuku_bumenList b : list) {
            if (b.id.equals(id)) {
                b.isSelect = isSelect;
            }
            if (b.childrens != null && b.childrens.size() > 0) {
                syncSelect(b.childrens, id, isSelect);
            }
        }
    }

    /**
     * Pre-order walk, so a parent is listed before its children; it reads isSelect from allBuMen,
     * which doOldSelect and syncSelect keep current.
     */
    private void doSelect(List<Bean_chuku_bumenList> list) {
        for (Bean_chuku_bumenList bean : list) {
            if (bean.isSelect) {
                selectList.add(bean);
            }
            
            if (bean.childrens != null && bean.childrens.size() > 0) {
                doSelect(bean.childrens);
            }
        }
    }




    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

}
