/*
 * Runs a cashier collection screen with a keypad that builds an amount in result by adding or
 * subtracting typed values. Tapping one of four payment rows checks that amount and opens a
 * payment screen for a result. A popup lets the user pick a member or an unpaid order, and the
 * pick sets member, orderNoStr, orderId and payCode, which every payment launch passes on. An
 * order also fixes the amount and locks the keypad. The keypad methods share tempnum, isFirst and
 * isOver and keep their operands in the display views. A successful payment return resets the
 * keypad and the member and order labels.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.CashBoxPayActivity;
import com.talvonia.tryshopping.ui.manage.pay.PayActivity;
import com.talvonia.tryshopping.ui.member.MemberIndexActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;

import java.math.BigDecimal;

public class CustomPayActivity extends BaseActivity implements View.OnClickListener {

    // 现金/银联/支付宝/微信
    TextView xianjing;
    TextView unicode;
    TextView ali;
    TextView weChat;

    /**
     * Passed to every payment screen. It starts as "O", goes back to "O" when a member is picked,
     * and becomes "A" when an order is picked.
     */
    private String payCode = "O";
    // 键盘及其他
    LinearLayout memberPay;
    LinearLayout orderPay;
    TextView memberName;
    TextView memberPhone;
    TextView orderNo;
    /**
     * Acts as both the trigger and the anchor for the member, order and history popup.
     */
    ImageView popLocation;
    /**
     * Label beside the order number. onActivityResult chooses its text from the order status, and
     * initInfo resets it.
     */
    TextView sqType;
    TextView tv0;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;
    TextView back;
    TextView equ;
    TextView sub;
    TextView add;
    TextView point;
    TextView opr;
    /**
     * Shows the result as it was when an operator key was pressed, because setOpr copies it here.
     */
    TextView second;
    /**
     * Shows the operand being typed, mirroring tempnum.
     */
    TextView inputFirst;
    /**
     * Holds the running amount. SelectPayType charges whatever this view shows, and an order pick
     * writes the amount to collect into it directly.
     */
    TextView result;

    /**
     * Built once in initView and shown by popLocation's listener in initListener, so initView must
     * run first.
     */
    private PopupWindow pop;

    /**
     * Request codes that tell returns apart in onActivityResult. The four payment codes get
     * identical handling, and the second payment row returns under PAY_B whichever screen
     * GetIBoxTask opens.
     */
    private final int PAY_C = 1000;
    private final int PAY_B = 1001;
    private final int PAY_A = 1002;
    private final int PAY_W = 1003;
    private final int MEMBER = 1004;
    private final int ORDER = 1005;

    public static Intent createIntent(Context context) {
        return new Intent(context, CustomPayActivity.class);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_pay_custom;
    }

    @Override
    protected void initView() {
        // The bound keypad fields are used right after this, so they must already be set when
        // initView runs.
        super.initView();

        // Every keypad key reports to onClick, which dispatches on the view id. The four display
        // views get no listener.
        tv0.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        back.setOnClickListener(this);
        equ.setOnClickListener(this);
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
        point.setOnClickListener(this);

        // image and txt are parallel arrays read by position. getCount uses image.length, so txt
        // needs at least as many entries. Positions 0 to 2 must also match the switch in the item
        // click listener below.
        final int[] image = {R.mipmap.huiyuan, R.mipmap.dingdan, R.mipmap.lishizhangdan_order};
        final String[] txt = {"会员", "未付订单", "历史账单"};

        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_common, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return image.length;
            }

            @Override
            public Object getItem(int position) {
                return image[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when the list offers none to recycle. The icon and the
                // text are rewritten on every call, so a reused row never shows stale content.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.pop_common_item, null);
                }

                ImageView img = (ImageView) convertView.findViewById(R.id.iv_img);
                TextView tv = (TextView) convertView.findViewById(R.id.tv_txt);

                img.setImageResource(image[position]);
                tv.setText(txt[position]);

                return convertView;
            }
        });
        // Position 0 opens the member list and position 1 opens the order list, both for a result
        // and tagged "customPay". Position 2 opens the history screen without a result. Any tap
        // then dismisses the popup.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0: {
                    api.startActivityForResultSerializable(activity, MemberIndexActivity.class, MEMBER, "customPay", null);
                    break;
                }
                case 1: {
                    api.startActivityForResultSerializable(activity, OrderListActivity.class, ORDER, "customPay", null);
                    break;
                }
                case 2: {
                    startActivity(SerialNumberActivity.createIntent(activity));
                    break;
                }
            }

            pop.dismiss();
        });

        // The popup is 180dp wide and three 50dp rows plus 22dp tall, which is 172dp. The 3
        // matches the item count, so adding an item means changing this height too.
        pop = new PopupWindow(contentView, DisplayUtil.dip2px(180.0F),
                3 * DisplayUtil.dip2px(50.0F) + DisplayUtil.dip2px(22.0F), false);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup, or the back key, close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    @Override
    protected void initListener() {
        // Opens the popup just below the icon, shifted 10 px left and 5 px down.
        popLocation.setOnClickListener(v -> pop.showAsDropDown(popLocation, -10, 5));

        findViewById(R.id.iv_order_custom).setOnClickListener(v -> startActivity(SerialNumberActivity.createIntent(activity)));

        // The four payment rows map to SelectPayType types 0 to 3 in this order.
        findViewById(R.id.ll_xianjing).setOnClickListener(v -> SelectPayType(0, xianjing));
        findViewById(R.id.ll_UniCode).setOnClickListener(v -> SelectPayType(1, unicode));
        findViewById(R.id.ll_aLi).setOnClickListener(v -> SelectPayType(2, ali));
        findViewById(R.id.ll_weChat).setOnClickListener(v -> SelectPayType(3, weChat));
    }

    /**
     * Payment context. An order pick sets orderNoStr and orderId and clears member, and a member
     * pick does the reverse. All three go to PayActivity.
     */
    private String orderNoStr;
    private String orderId;
    /**
     * SelectPayType sets this to the chosen method's code, and GetIBoxTask reads it when its
     * response arrives. Any RESULT_OK return overwrites it with the result's "type" extra.
     */
    private String payType;
    private MemberItemBean member;

    /**
     * Reads the amount back from the formatted result text with Format2Money, so the value charged
     * is exactly what the screen shows.
     */
    public void SelectPayType(int type, TextView tv) {
        double amount = Utils.Format2Money(result.getText().toString());

        // Refuses zero and also the negatives that subtraction can produce. For example, 5 - 8
        // shows -3 and is refused here.
        if (amount <= 0.0) {
            toast("收款金额不能为0");
            return;
        }

        xianjing.setTextColor(getResources().getColor(R.color.text_6));
        unicode.setTextColor(getResources().getColor(R.color.text_6));
        ali.setTextColor(getResources().getColor(R.color.text_6));
        weChat.setTextColor(getResources().getColor(R.color.text_6));

        // Cash, Alipay and WeChat open PayActivity directly. TordeRel first asks the server, and
        // GetIBoxTask then opens the screen with PAY_B.
        switch (type) { // 收款方式(现金/银联/支付宝/微信)	CashPay TordeRel	AliPay	wx_pay
            case 0: {
                payType = "CashPay";
                // orderNoStr and orderId are non-null only after an order pick, and member only
                // after a member pick. Each request code routes the return to its branch in
                // onActivityResult.
                startActivityForResult(PayActivity.createIntent(activity, payType, amount, orderNoStr, orderId, payCode, member), PAY_C);
                break;
            }
            case 1: {
                payType = "TordeRel";
                // The request runs asynchronously. payType is assigned first because the response
                // handler reads the field itself, while the amount is captured in the task now.
                new GetIBoxTask(amount).send();
                break;
            }
            case 2: {
                payType = "AliPay";
                startActivityForResult(PayActivity.createIntent(activity, payType, amount, orderNoStr, orderId, payCode, member), PAY_A);
                break;
            }
            case 3: {
                payType = "wx_pay";
                startActivityForResult(PayActivity.createIntent(activity, payType, amount, orderNoStr, orderId, payCode, member), PAY_W);
                break;
            }
            default: {
                toast("不支持当前支付类型！");
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return changes nothing, so the keypad and the picked context survive. On
        // RESULT_OK, extras are read without a null check, so every screen started from here must
        // return an Intent.
        if (resultCode != RESULT_OK) return;

        payType = data.getStringExtra("type");
        switch (requestCode) {
            case PAY_C:
            case PAY_B:
            case PAY_A:
            // initInput and initInfo reset only the keypad display and the labels. member,
            // orderNoStr, orderId, payCode and the keypad's enabled state keep their values.
            case PAY_W: {
                toast("收款成功");
                // 初始化界面，小键盘、人、单号
                initInput();
                initInfo();
                break;
            }
            case MEMBER: {
                memberPay.setVisibility(View.VISIBLE);
                orderPay.setVisibility(View.GONE);

                // The member picker must return the chosen member as a serializable "item" extra.
                MemberItemBean bean = (MemberItemBean) data.getSerializableExtra("item");
                memberName.setText(bean.getUserName());
                memberPhone.setText(String.format("(%s)", bean.getPhone()));

                // Only the picked member's id and name are kept. The order context is then
                // cleared, the keypad re-enabled and payCode set back to "O".
                member = new MemberItemBean(bean.getMemberId(), bean.getMemberName());
                orderNoStr = null;
                orderId = null;
                isEnable(true);
                payCode = "O";
                break;
            }
            case ORDER: {
                memberPay.setVisibility(View.GONE);
                orderPay.setVisibility(View.VISIBLE);

                // The order list must return the order as a serializable "item" extra.
                OrderItemBean bean = (OrderItemBean) data.getSerializableExtra("item");
                orderNo.setText(bean.getOrderNo());

                // Status "P" collects the remainder, so a total of 100 with an earnest of 30 puts
                // 70 into result. Any other status collects the real money. result is written
                // directly here, so setResult's length limit does not apply.
                if (bean.getOrderStatus().equals("P")) {
                    sqType.setText("收尾款:");
                    result.setText(Utils.MoneyFormat(bean.getTotalMoney() - bean.getEarnestMoney()));
                } else {
                    sqType.setText("收全款");
                    result.setText(Utils.MoneyFormat(bean.getRealMoney()));
                }

                // The amount now comes from the order, so the keypad is locked. member is dropped
                // and payCode becomes "A".
                member = null;
                orderNoStr = bean.getOrderNo();
                orderId = bean.getOrderId();
                isEnable(false);
                payCode = "A";
                break;
            }
        }
    }

    /**
     * Hides both panels and blanks the member and order labels, and sqType returns to its default
     * text.
     */
    public void initInfo() {
        memberPay.setVisibility(View.GONE);
        orderPay.setVisibility(View.GONE);
        memberName.setText("");
        memberPhone.setText("");
        orderNo.setText("");
        sqType.setText("已全款");
    }

    /**
     * 获取IBOX是否可用信息
     */
    private class GetIBoxTask extends AsyncHttpTask<IBoxBoolResponse> {
        /**
         * Keeps the amount from tap time, so keypad edits while the request runs don't change what
         * is charged.
         */
        private double payAmount;

        public GetIBoxTask(double payAmount) {
            this.payAmount = payAmount;
        }

        @Override
        public void onNormal(IBoxBoolResponse response) {
            super.onNormal(response);
            // No screen is started if the activity is already finishing when the response arrives.
            if (CustomPayActivity.this.isFinishing()) return;

            // When hasTordeRel is 1, the cash-box screen gets only payType, payCode and the
            // amount. Otherwise PayActivity gets the full member and order context.
            if (response.getHasTordeRel() == 1) {
                startActivityForResult(CashBoxPayActivity.createIntent(CustomPayActivity.this.activity, payType, payCode, payAmount), PAY_B);
            } else {
                startActivityForResult(PayActivity.createIntent(CustomPayActivity.this.activity, payType, payAmount, orderNoStr, orderId, payCode, member), PAY_B);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            // A new request is built for each send, and payAmount is not part of it.
            return new IBoxBoolRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return CustomPayActivity.this.activity;
        }
    }

    /**
     * 初始化输入框部分
     */
    private void initInput() {
        // result returns to "0", and both operands, the operator and tempnum are cleared. isFirst
        // and isOver keep their values, so after an operator has been used, new digits show only
        // in inputFirst until an operator or = is pressed.
        result.setText("0");
        inputFirst.setText("");
        opr.setText("");
        second.setText("");
        tempnum = "";// 临时计算的字符串
    }

    /**
     * 初始化是否可以编辑小键盘
     */
    private void isEnable(boolean enabled) {
        // Toggles the display views and every keypad key, and disabled keys deliver no clicks to
        // onClick. The payment rows and the popup stay usable.
        result.setEnabled(enabled);
        inputFirst.setEnabled(enabled);
        opr.setEnabled(enabled);
        second.setEnabled(enabled);
        tv0.setEnabled(enabled);
        tv1.setEnabled(enabled);
        tv2.setEnabled(enabled);
        tv3.setEnabled(enabled);
        tv4.setEnabled(enabled);
        tv5.setEnabled(enabled);
        tv6.setEnabled(enabled);
        tv7.setEnabled(enabled);
        tv8.setEnabled(enabled);
        tv9.setEnabled(enabled);
        back.setEnabled(enabled);
        equ.setEnabled(enabled);
        sub.setEnabled(enabled);
        add.setEnabled(enabled);
        point.setEnabled(enabled);
    }

    // -----------------------------------------------------------------------------
    private double count = 0;
    private String text = "";
    private String tempnum = "";// 临时计算的字符串
    private boolean isOperation = false;
    /**
     * setOpr sets this once an operator is pending, and jisuan clears it. While it is set, the
     * next + or - applies the pending operator first.
     */
    private boolean isOver = false;
    private boolean isFirst = true;// 是否尚未点击运算符
    private double lastResult = 0;
    private String currentResult = "0";
    private String lastSign = "";

    /**
     * 输入按钮的处理
     *
     * @param num 输入的数字或小数点
     */
    private void addNum(String num) {
        // A second decimal point is ignored.
        if ((tempnum.contains(".")) && num.equals(".")) return;

        // md keeps the point, so a length above 2 means two decimals are already typed. "12.34"
        // gives ".34" and refuses further keys, while "12.3" gives ".3" and allows one more.
        if (tempnum.contains(".")) {
            String md = tempnum.substring(tempnum.lastIndexOf("."));
            if (md.length() > 2) {
                Toast.makeText(this, "最多两位小数", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A leading point becomes "0.", so tempnum always parses as a number.
        if ((tempnum.length() == 0) && num.equals("."))
            num = "0.";

        tempnum += num;

        setInputTxt(tempnum);

        if (isFirst) // 尚未点击运算符时，直接显示输入值
            setResult(tempnum);
    }

    /**
     * 清空
     */
    private void back() {
        // setOpr("") also copies the old result into second, clears tempnum and sets isOver. As a
        // result, the next + or - first runs jisuan over the cleared display.
        setOpr("");
        setInputTxt("");
        setResult("0");
        isFirst = true;
        // Clears second again, because setOpr just copied the old result into it.
        second.setText("");
    }

    /**
     * 等于
     */
    private void equal() {
        // opr and inputFirst are left as they are, so pressing = again repeats the last step. For
        // example, 5 + 3 = gives 8, and a second = gives 11.
        jisuan();
    }

    /**
     * 加
     */
    private void jia() {
        isFirst = false;
        // With an operator already pending, the typed operand is applied first. Keying 5, +, 3, +
        // puts 8 in result and in second before the new + is shown.
        if (isOver) {
            jisuan();
        }
        setOpr("+");
    }

    /**
     * 减
     */
    private void jian() {
        isFirst = false;
        // Chains like jia, then makes the operator -.
        if (isOver) {
            jisuan();
        }
        setOpr("-");
    }

    /**
     * Combines result (left) with inputFirst (right) using the operator shown in opr, and writes
     * the outcome back through setResult.
     */
    private void jisuan() {
        isFirst = false;
        isOver = false;

        double er;// 输入框里的值
        double re;// 显示运算结果的框里的值

        // An empty operand counts as 0. inputFirst only ever holds digits and at most one point,
        // so parseDouble accepts it.
        er = StringUtil.isNotEmpty(inputText()) ? Double.parseDouble(inputText()) : 0;
        // result holds MoneyFormat text, so it is read back with Format2Money rather than
        // parseDouble.
        re = StringUtil.isNotEmpty(resultText()) ? Utils.Format2Money(resultText()) : 0;

        // 用十进制运算，避免浮点误差产生过长的结果字符串
        if ("+".equals(opr())) {
            setResult(BigDecimal.valueOf(re).add(BigDecimal.valueOf(er)).toPlainString());
        } else if ("-".equals(opr())) {
            setResult(BigDecimal.valueOf(re).subtract(BigDecimal.valueOf(er)).toPlainString());
        } else {
            // With no operator, the typed value replaces the result, and an empty input gives 0.
            setResult(er + "");
        }
    }

    private String inputText() {
        return inputFirst.getText().toString();
    }

    private void setInputTxt(String txt) {
        inputFirst.setText(txt);
    }

    private String opr() {
        return opr.getText().toString();
    }

    /**
     * Snapshots the current result into second, then clears the operand so the next digits start
     * the right-hand value.
     */
    private void setOpr(String txt) {
        opr.setText(txt);
        second.setText(resultText());

        tempnum = "";
        setInputTxt("");
        isOver = true;
    }

    private String resultText() {
        return result.getText().toString();
    }

    private void setResult(String res) {
        // Strings of 13 or more characters are dropped without notice, leaving result unchanged.
        // For example, a 13-character entry still grows inputFirst but no longer updates result.
        if (res.length() >= 13) return;

        // Every displayed value passes through MoneyFormat, which is why jisuan reads it back with
        // Format2Money.
        res = Utils.MoneyFormat(Double.parseDouble(res));
        result.setText(res);
    }

    private void setIsOperationFalse() {
        isOperation = false;
    }

    private void setIsOperationTrue() {
        isOperation = true;
    }

    // -----------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // Digit keys append and then set isOperation, while the point key only appends. back, add,
        // sub and equ go to their handlers, and any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_0: {
                addNum("0");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_1: {
                addNum("1");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_2: {
                addNum("2");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_3: {
                addNum("3");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_4: {
                addNum("4");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_5: {
                addNum("5");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_6: {
                addNum("6");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_7: {
                addNum("7");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_8: {
                addNum("8");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_9: {
                addNum("9");
                setIsOperationTrue();
                break;
            }
            case R.id.tv_point: {
                addNum(".");
                break;
            }
            case R.id.tv_back: {
                back();
                break;
            }
            case R.id.tv_add: {
                jia();
                break;
            }
            case R.id.tv_sub: {
                jian();
                break;
            }
            case R.id.tv_equ: {
                equal();
                break;
            }
        }
    }
}
