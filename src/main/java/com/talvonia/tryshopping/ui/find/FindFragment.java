/*
 * Hosts the find tab, where five entry rows open their own screens, two of them gated by an audit
 * status read from preferences, and a photo view is shown or hidden by local broadcasts. pass()
 * checks the stored AUDIT value, sends E and N to the qualification screen, shows a waiting toast
 * for W and records success in the static IS_PASS. The receiver is registered in onStart and
 * unregistered in onDestroyView, so it only touches newPhoto while the view exists.
 */
package com.talvonia.tryshopping.ui.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.find.business.BusinessActivity;
import com.talvonia.tryshopping.ui.find.consult.ConsultActivity;
import com.talvonia.tryshopping.ui.find.merchant.MerchantActivity;
import com.talvonia.tryshopping.ui.find.source_of_goods.SourceActivity;
import com.talvonia.tryshopping.ui.find.train.TrainActivity;
import com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class FindFragment extends BaseFragment {


    /**
     * Assigned by the generated view binder, which needs them package-visible; newPhoto is also
     * updated by the broadcast receiver.
     */
    RoundImageView newPhoto;
    LinearLayout layoutStatusHeight;

    //资质审核通过后置为true
    public static boolean IS_PASS;

    public static FindFragment newInstance() {

        return new FindFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void OnClick_ShanHuQuan() {
        // The merchant and source screens open only after pass(); a false result has already
        // opened the qualification screen or shown a toast.
        if (pass()) {
            startActivity(MerchantActivity.createIntent(activity));
        }
    }

    public void OnClick_Information() {
        startActivity(ConsultActivity.createIntent(activity));
    }

    public void OnClick_Syj() {
        startActivity(BusinessActivity.createIntent(activity));
    }

    public void OnClick_Train() {
        startActivity(TrainActivity.createIntent(activity));
    }

    public void OnClick_Market() {
        if (pass()) {
            startActivity(SourceActivity.createIntent(activity));
        }
    }


    private FindBroadReceiver findBroadReceiver;

    @Override
    public void onStart() {
        super.onStart();
        // One receiver per view, listening only for ReceiverConstant.Find_RECEIVER on the
        // local channel through AppBridge.
        if (findBroadReceiver == null) {
            findBroadReceiver = new FindBroadReceiver();
            IntentFilter intent = new IntentFilter();
            intent.addAction(ReceiverConstant.Find_RECEIVER);

            AppBridge.registerLocalReceiver(findBroadReceiver, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppBridge.unregisterLocalReceiver(findBroadReceiver);
        // Nulling the field lets onStart register a fresh receiver when the view is recreated.
        findBroadReceiver = null;
    }


    public class FindBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing url extra hides the photo rather than loading nothing into it.
            if (StringUtil.isNotEmpty(intent.getStringExtra("url"))) {
                ImageLoaderUtils.loader(intent.getStringExtra("url"), newPhoto);
                newPhoto.setVisibility(View.VISIBLE);
            } else {
                newPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 资质审核，E-审核未通过，N-审核驳回,W-待审核
     */
    public boolean pass() {
        // Any string other than E, N and W falls through to success, which sets IS_PASS and
        // returns true.
        String pass = PreferenceUtil.getString("AUDIT");
        if (pass.equals("E") || pass.equals("N")) {
            startActivity(AttestationIndexActivity.createIntent(activity));
            return false;
        } else if (pass.equals("W")) {
            toast("账号信息审核中，请耐心等待");
            return false;
        }
        IS_PASS = true;
        return true;
    }

    /**
     * 资质审核，E-审核未通过，N-审核驳回,W-待审核
     */
    public static boolean passAccredit() {
        // Same checks as pass() but without side effects: no screen is opened, no toast is shown
        // and IS_PASS is left untouched, so it can be called without a fragment instance.
        String pass = PreferenceUtil.getString("AUDIT");
        if (pass.equals("E") || pass.equals("N")) {
            return false;
        } else if (pass.equals("W")) {
            return false;
        }
        return true;
    }
}
