/*
 * Lets the user choose a proportion for one staff member from a list fetched from the server.
 * newInstance packs the staff data into arguments, and onViewCreated reads them and starts
 * CommontypeTask. The task's response becomes the list data shown through ProportionDetailAdapter.
 * A tap first asks StockUtil.addProLimit whether to refuse the choice. If it is not refused, the
 * choice is stored as a ProportionBean under the "proportion" key and returned to the host
 * activity before it closes.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.List;

public class ProportionDetailFragment extends ItemListFragment<CommonTypeBean, ListView> {

    private double mainProportion;
    private String staffId;
    private String staffName;
    private ProportionBean proportionBean = new ProportionBean();
    private double otherProportion;

    /**
     * The fragment must be created through this method, because onViewCreated reads getArguments()
     * without a null check.
     */
    public static ProportionDetailFragment newInstance(double mainProportion,String staffId,String staffName) {
        Bundle args = new Bundle();
        ProportionDetailFragment fragment = new ProportionDetailFragment();
        args.putDouble("mainProportion", mainProportion);
        args.putString("staffId", staffId);
        args.putString("staffName", staffName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // The 8 dp padding, converted to pixels, is applied to the left and right only, so the
        // list's top and bottom stay flush.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainProportion = getArguments().getDouble("mainProportion", 0);
        staffId = getArguments().getString("staffId");
        staffName = getArguments().getString("staffName");
        otherProportion = Double.valueOf(StockUtil.getProportion("proportion", staffId));

        new CommontypeTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_proportion_detail;
    }

    @Override
    protected SingleTypeAdapter<CommonTypeBean> createAdapter(List<CommonTypeBean> datas) {
        return new ProportionDetailAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, CommonTypeBean item) {
        super.onListItemClick(position, item);
        // A true result means the choice is refused. The method then returns without saving or
        // closing, and the user stays on the list.
        boolean result = StockUtil.addProLimit(item.getCode(),staffId);

        if(result){
            return;
        }else {
            // The one proportionBean field is refilled on each accepted click before it is handed
            // to StockUtil.
            proportionBean.setProportion(Double.valueOf(item.getCode()));
            proportionBean.setStaffId(staffId);
            proportionBean.setStaffName(staffName);
            StockUtil.addProportion("proportion", proportionBean);
            // The caller receives RESULT_OK with the chosen code under "code".
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("code", item.getCode()));
            getActivity().finish();
        }
    }

    private class CommontypeTask extends AsyncHttpTask<CommonTypeResponse> {

        @Override
        public void onStart() {
            // showLoading here and dismissLoading in onFinish bracket the request, so the loading
            // indicator covers its whole duration.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            // Requests the type list named StaffProportion. Each returned CommonTypeBean is one
            // selectable choice, and its code is the value stored on click.
            return new CommonTypeRequest("StaffProportion");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(CommonTypeResponse response) {
            // Drops the response if the screen is already closing.
            if (isFinishing()) {
                return;
            }
            List<CommonTypeBean> temp = response.getDataLine();
            setData(temp);
        }
    }
}
