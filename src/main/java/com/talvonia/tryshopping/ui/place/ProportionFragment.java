/*
 * Shows and edits the current staff member's commission proportion alongside a list of other
 * staff. On view creation it loads the stored proportion for the logged-in staff id, or stores a
 * default. Tapping a staff row opens ProportionDetailActivity with the current own share. The
 * returned share for that person is subtracted from the own share, counting only the change, and
 * the result is saved. Submit returns RESULT_OK to the host activity and closes it.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.ArrayList;
import java.util.List;

public class ProportionFragment extends ItemListFragment<GuideListBean, ListView> {

    private List<GuideListBean> guideListBean = new ArrayList<>();
    private ProportionBean proportionBean = new ProportionBean();
    private String userName;
    /**
     * Set in onListItemClick before the detail screen opens, and used in onActivityResult as the
     * baseline to compute how much the other staff member's share changed.
     */
    private double otherPro;//指定其他员工的比例
    private String staffId;
    private int mPosition;
    /**
     * Read from the host activity's intent, defaulting to false; decides whether a stored zero is
     * shown as "0" or replaced by a default.
     */
    private boolean isProportionPend;

    // bound by ProportionFragment$$ViewBinder
    TextView tvProportion;
    TextView tvStaffName;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userName = getArguments().getString("userName");

        isProportionPend = getActivity().getIntent().getBooleanExtra("isProportionPend", false);

        // The own proportion is looked up under the "proportion" key by the staff id stored in
        // preferences as "fid".
        double proportion = StockUtil.getProportion("proportion", PreferenceUtil.getString("fid"));
        tvStaffName.setText(LoginManager.getUserName());
        // Three cases: a non-zero stored value is shown as is; zero with a pending flag is shown
        // as "0"; zero otherwise saves a default record of 10 for this staff member.
        if (proportion != 0) {
            tvProportion.setText(proportion + "");
        } else if (proportion == 0 && isProportionPend) {
            tvProportion.setText("0");
        } else {
            proportionBean.setProportion(10);
            proportionBean.setStaffId(PreferenceUtil.getString("fid"));
            proportionBean.setStaffName(LoginManager.getUserName());
            StockUtil.addProportion("proportion", proportionBean);
        }

    }

    @Override
    protected SingleTypeAdapter<GuideListBean> createAdapter(List<GuideListBean> items) {
        return new ProportionAdapter(activity);
    }

    public static ProportionFragment newInstance(String userName) {
        Bundle args = new Bundle();
        ProportionFragment fragment = new ProportionFragment();
        args.putString("userName", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // 8dp of padding on the left and right only, converted to pixels for the current screen.
        int xBorder = DisplayUtil.dip2px(8);
        lv.setPadding(xBorder, 0, xBorder, 0);
    }

    @Override
    public void onListItemClick(int position, GuideListBean guideListBean) {
        super.onListItemClick(position, guideListBean);
        mPosition = position;
        staffId = guideListBean.getStaffId();
        // Remembers the selected staff member's current share so the result can be applied as a
        // difference.
        otherPro = Double.valueOf(StockUtil.getProportion("proportion", guideListBean.getStaffId()));//他人分配比例
        // The own share is parsed from the displayed text, so the label must hold a number.
        // Request code 1000 is the one handled in onActivityResult.
        startActivityForResult(ProportionDetailActivity.createIntent(activity, Double.valueOf(tvProportion.getText().toString()) //当前操作者比例
                , guideListBean.getStaffId(), guideListBean.getStaffName())
                , 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed detail screen leaves the label and stored proportion untouched.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1000:
                // The new share arrives as a string extra "code". Example: own 10, old other 2,
                // new other 5 gives 10 - (5 - 2) = 7.
                double newOtherPro = Double.valueOf(data.getStringExtra("code"));//派出比例
                double currentPro = Double.valueOf(tvProportion.getText().toString()) - (newOtherPro - otherPro);
                tvProportion.setText(currentPro + "");
                // Saves the recomputed own share under the logged-in staff id and name, replacing
                // what onViewCreated loaded.
                proportionBean.setProportion(currentPro);
                proportionBean.setStaffId(PreferenceUtil.getString("fid"));
                proportionBean.setStaffName(LoginManager.getUserName());
                StockUtil.addProportion("proportion", proportionBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fields don't outlive the fragment's view.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_proportion;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交
                // Reports success to the calling screen; the proportions were already saved as
                // each change was made.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }
}
