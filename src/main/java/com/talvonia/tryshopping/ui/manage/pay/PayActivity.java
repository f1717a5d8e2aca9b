/*
 * Hosts four payment pages in a pager and keeps the row of four labels, the pager position and
 * payType in step. initView reads the order data from the launching Intent, builds one fragment
 * per page in a fixed order, and opens the page that matches the incoming payType. Selecting page
 * 1 first asks the server whether a cash box is available. If one is, CashBoxPayActivity is
 * started for result, and an OK result from it closes this screen with an OK result of its own.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.CashBoxPayActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {
    /**
     * A fragment's index in this list is the page index that selectMenu and onPageSelected switch
     * on.
     */
    private List<Fragment> listView = new ArrayList<>();

    /**
     * Package-private so the ViewBinder can assign them; they are null before bind and after
     * unbind.
     */
    NoScrollViewPager viewPager;
    TextView xianjing;
    TextView unicode;
    TextView ali;
    TextView weChat;

    private String payType;
    private double payAmount;
    private String orderNo;
    private String orderId;
    private String payCode;
    private MemberItemBean member;

    /**
     * Writes the same extra keys that initView reads back; this overload leaves "member" out, so
     * initView gets null for it.
     */
    public static Intent createIntent(Context mContext, String payType, double payAmount, String orderNo,
                                      String orderId, String payCode) {
        return new Intent(mContext, PayActivity.class)
                .putExtra("type", payType)
                .putExtra("payAmount", payAmount)
                .putExtra("orderNo", orderNo)
                .putExtra("orderId", orderId)
                .putExtra("payCode", payCode);
    }

    public static Intent createIntent(Context mContext, String payType, double payAmount, String orderNo,
                                      String orderId, String payCode, MemberItemBean member) {
        return new Intent(mContext, PayActivity.class)
                .putExtra("type", payType)
                .putExtra("payAmount", payAmount)
                .putExtra("orderNo", orderNo)
                .putExtra("orderId", orderId)
                .putExtra("payCode", payCode)
                .putExtra("member", member);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        payType = intent.getStringExtra("type");
        payAmount = intent.getDoubleExtra("payAmount", 0);
        orderNo = intent.getStringExtra("orderNo");
        orderId = intent.getStringExtra("orderId");
        payCode = intent.getStringExtra("payCode");
        member = (MemberItemBean) intent.getSerializableExtra("member");
        // The order of these four adds fixes the page indices 0 to 3; reordering them would put a
        // different fragment behind each label.
        listView.add(CPayFragment.newInstance(payAmount, payCode,orderId,member));
        listView.add(BPayFragment.newInstance(payAmount, payCode, orderId, member));
        listView.add(APayFragment.newInstance(payAmount, payCode, orderId,payType, member));
        listView.add(WPayFragment.newInstance(payAmount, orderNo, payType, orderId, payCode, member));
        viewPager.setAdapter(new MainViewPagerAdapter());
        // With four pages, a limit of four keeps every page's view alive, so moving between pages
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(listView.size());


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 does not call selectMenu here; its label and payType change only after
                // GetIBoxTask reports no cash box.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        selectMenu(0);
                        break;
                    case 1:
                        // the hardware page first checks whether the cash box service is available
                        new GetIBoxTask(payAmount).send();
                        break;
                    case 2:
                        selectMenu(2);
                        break;
                    case 3:
                        selectMenu(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // payType must be non-null or this throws. Any value other than the three matched, such as
        // "CashPay", opens page 0. The listener is already registered, so moving to page 1 for
        // "TordeRel" fires onPageSelected.
        if (payType.equals("wx_pay")) {
            selectMenu(3);
        } else if (payType.equals("TordeRel")) {
            selectMenu(1);
        } else if (payType.equals("AliPay")) {
            selectMenu(2);
        } else {
            selectMenu(0);
        }
    }

    /**
     * 1001 equals PayIndexActivity's PAY_B, so the caller's onActivityResult handles this result
     * in that case.
     */
    private final int LOG_VALUE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1000 is the code GetIBoxTask uses for CashBoxPayActivity; an OK result from there goes
        // up as type "B" with the log value, and this screen closes.
        if (requestCode == 1000) {
            activity.setResult(RESULT_OK, new Intent().putExtra("type", "B").putExtra("log", LOG_VALUE));
            activity.finish();
        }
    }

    public class MainViewPagerAdapter extends FragmentPagerAdapter {
        public MainViewPagerAdapter() {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return listView.get(position);
        }

        @Override
        public int getCount() {
            return listView.size();
        }
    }



    public void OnClick_Finish() {
        finish();
    }

    public void OnClick_FinishG() {
        finish();
    }

    /**
     * Example: 2 stores "AliPay", colours ali green and shows page 2; values outside 0 to 3 change
     * nothing.
     */
    public void selectMenu(int menuType) {
        switch (menuType) {
            case 0:
                payType = "CashPay";
                SelectPayType(xianjing);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                payType = "TordeRel";
                SelectPayType(unicode);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                payType = "AliPay";
                SelectPayType(ali);
                viewPager.setCurrentItem(2);
                break;
            case 3:
                payType = "wx_pay";
                SelectPayType(weChat);
                viewPager.setCurrentItem(3);
                break;
        }
    }


    /**
     * Greys all four labels before colouring the given one green, so exactly one label stays
     * highlighted after each call.
     */
    public void SelectPayType(TextView view) {
        xianjing.setTextColor(getResources().getColor(R.color.text_6));
        unicode.setTextColor(getResources().getColor(R.color.text_6));
        ali.setTextColor(getResources().getColor(R.color.text_6));
        weChat.setTextColor(getResources().getColor(R.color.text_6));
        view.setTextColor(getResources().getColor(R.color.green));
    }

    public void OnClick_XianJing() {

    }

    public void OnClick_UniCode() {
    }

    public void OnClick_Ali() {
    }

    public void OnClick_WeChat() {
    }

    /**
     * payAmount is captured at construction, while payType and payCode are read from the activity
     * when the reply arrives.
     */
    private class GetIBoxTask extends AsyncHttpTask<IBoxBoolResponse> {
        private double payAmount;

        public GetIBoxTask(double payAmount) {
            this.payAmount = payAmount;
        }

        @Override
        public void onNormal(IBoxBoolResponse response) {
            super.onNormal(response);
            // The reply can arrive after the screen has begun closing, and nothing is started
            // then.
            if (isFinishing())
                return;
            // A value of 1 starts the cash box flow under request code 1000; any other value
            // leaves the user on page 1 with its label highlighted.
            if (response.getHasTordeRel() == 1) {
                startActivityForResult(CashBoxPayActivity.createIntent(activity, payType, payCode, payAmount), 1000);
            } else {
                selectMenu(1);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new IBoxBoolRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
