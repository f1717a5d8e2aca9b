/*
 * Runs a keypad calculator that only adds and subtracts amounts, and submits the total as a
 * collection tagged "Costom". Digits and the point build a pending number in tempnum, which is
 * shown in inputFirst; before any operator is pressed (isFirst), it is also written to result and
 * tvPrice. Pressing + or - moves result into second and clears the input, and the next operator or
 * = folds the input into result through jisuan, so the running total lives in result's text.
 * Submit refuses a zero or negative total and opens NewConfirmOrderActivity for request 1000. An
 * OK result for that request finishes this screen.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.shopcart.NewConfirmOrderActivity;

/**
 * 快速收款
 */

public class QuickCashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-visible, not private, so QuickCashActivity$$ViewBinder can assign
     * them. initView uses them at once, so binding must already have happened. opr, inputFirst and
     * result also hold the calculator state: the operator, the input and the running total are
     * read back from their text.
     */
    TextView tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, back, equ, sub, add, point;
    TextView opr, second, inputFirst, result, tvPrice, tvSubmit;

    private double count = 0;
    private String text = "";
    private String tempnum = "";
    private boolean isOperation = false;
    private boolean isOver = false;
    private boolean isFirst = true;
    private double lastResult = 0;
    private String currentResult = "0";
    private String lastSign = "";
    private MemberItemBean member;

    /**
     * The extra key "member" must match the one initView reads. A missing member is allowed and is
     * then forwarded as null at submit.
     */
    public static Intent createIntent(Context context, MemberItemBean member) {
        return new Intent(context, QuickCashActivity.class).putExtra("member", member);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_quick_cash;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only sixteen views get this listener; opr, second, inputFirst, result and tvPrice get
        // none.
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
        tvSubmit.setOnClickListener(this);

        // member stays null when the extra is absent, and that null is what submit passes on.
        if (getIntent().getSerializableExtra("member") != null) {
            this.member = (MemberItemBean) getIntent().getSerializableExtra("member");
        }
        api.setTopStatusBarBackgroundColor(activity, "#0d1321");
    }

    private void isEnable(boolean is) {
        result.setEnabled(is);
        inputFirst.setEnabled(is);
        opr.setEnabled(is);
        second.setEnabled(is);
        tv0.setEnabled(is);
        tv1.setEnabled(is);
        tv2.setEnabled(is);
        tv3.setEnabled(is);
        tv4.setEnabled(is);
        tv5.setEnabled(is);
        tv6.setEnabled(is);
        tv7.setEnabled(is);
        tv8.setEnabled(is);
        tv9.setEnabled(is);
        back.setEnabled(is);
        equ.setEnabled(is);
        sub.setEnabled(is);
        add.setEnabled(is);
        point.setEnabled(is);
    }

    /**
     * Appends one key to tempnum. A second point is ignored. The decimal check measures from the
     * last point, point included: "1.2" gives ".2" (length 2) and still takes a digit, while
     * "1.23" gives ".23" (length 3), which shows the two-decimals toast and refuses the digit. A
     * leading point becomes "0.". While isFirst is true, the number also goes to result.
     */
    private void addNum(String num) {
        if (tempnum.contains(".") && num.equals(".")) {
            return;
        }
        if (tempnum.contains(".")) {
            if (tempnum.substring(tempnum.lastIndexOf(".")).length() > 2) {
                Toast.makeText(QuickCashActivity.this, "最多两位小数", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (tempnum.length() == 0 && num.equals(".")) {
            num = "0.";
        }
        tempnum += num;
        setInputTxt(tempnum);
        if (isFirst) {
            setResult(tempnum);
        }
    }


    /**
     * Resets the display: it clears the operator, input and second, puts result back to 0, and
     * lets the next digits write result directly again. The setOpr call inside leaves isOver true.
     * The next + or - therefore first runs jisuan with no operator, which only copies the input
     * into result.
     */
    private void back() {
        setOpr("");
        setInputTxt("");
        setResult("0");
        isFirst = true;
        second.setText("");
    }

    private void equal() {
        jisuan();
    }

    /**
     * Stops later digits from overwriting result. When an operator is already pending (isOver),
     * the typed number is folded into result first: 5 + 3 + shows 8 before the new + is set.
     */
    private void jia() {
        isFirst = false;
        if (isOver) {
            jisuan();
        }
        setOpr("+");
    }

    private void jian() {
        isFirst = false;
        if (isOver) {
            jisuan();
        }
        setOpr("-");
    }

    /**
     * Combines the displayed result with the typed input according to the shown operator. Empty
     * input counts as 0, so pressing an operator twice leaves result unchanged. BigDecimal.valueOf
     * keeps decimal sums exact: 0.1 + 0.2 gives 0.3, not 0.30000000000000004. With no operator,
     * the input alone becomes the result. The input is not cleared here, so pressing = again
     * applies it once more: 8 + 3 gives 11.
     */
    private void jisuan() {
        isFirst = false;
        isOver = false;
        double input = 0;
        if (StringUtil.isNotEmpty(inputText()))
            input = Double.parseDouble(inputText());
        double last = 0;
        if (StringUtil.isNotEmpty(result.getText().toString()))
            last = Utils.Format2Money(result.getText().toString());
        if ("+".equals(opr())) {
            setResult(BigDecimal.valueOf(last).add(BigDecimal.valueOf(input)).toPlainString());
        } else if ("-".equals(opr())) {
            setResult(BigDecimal.valueOf(last).subtract(BigDecimal.valueOf(input)).toPlainString());
        } else {
            setResult(input + "");
        }
    }

    private String inputText() {
        return inputFirst.getText().toString();
    }

    private void setInputTxt(String inputTxt) {
        inputFirst.setText(inputTxt);
    }

    private String opr() {
        return opr.getText().toString();
    }

    /**
     * Shows the operator, copies the current result into second as the left operand, starts an
     * empty input and sets isOver so that the next operator or = computes. back reuses this with
     * an empty operator.
     */
    private void setOpr(String opr) {
        this.opr.setText(opr);
        second.setText(resultText());
        tempnum = "";
        setInputTxt(tempnum);
        //运算符点击后,设置
        isOver = true;
    }

    private String resultText() {
        return result.getText().toString();
    }

    /**
     * Strings of 13 or more characters are dropped without notice, which caps the length of a
     * typed or computed amount. The value is parsed, formatted by Utils.MoneyFormat and mirrored
     * to tvPrice. jisuan later reads that formatted text back through Format2Money.
     */
    private void setResult(String result) {
        if (result.length() >= 13) {
            return;
        }
        this.result.setText(Utils.MoneyFormat(Double.parseDouble(result)));
        this.tvPrice.setText(this.result.getText().toString());
    }

    private void setIsOperationFalse() {
        isOperation = false;
    }

    private void setIsOperationTrue() {
        isOperation = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_0:
                addNum("0");
                setIsOperationTrue();
                break;
            case R.id.tv_1:
                addNum("1");
                setIsOperationTrue();
                break;
            case R.id.tv_2:
                addNum("2");
                setIsOperationTrue();
                break;
            case R.id.tv_3:
                addNum("3");
                setIsOperationTrue();
                break;
            case R.id.tv_4:
                addNum("4");
                setIsOperationTrue();
                break;
            case R.id.tv_5:
                addNum("5");
                setIsOperationTrue();
                break;
            case R.id.tv_6:
                addNum("6");
                setIsOperationTrue();
                break;
            case R.id.tv_7:
                addNum("7");
                setIsOperationTrue();
                break;
            case R.id.tv_8:
                addNum("8");
                setIsOperationTrue();
                break;
            case R.id.tv_9:
                addNum("9");
                setIsOperationTrue();
                break;
            case R.id.tv_point:
                addNum(".");
                break;
            case R.id.tv_back:
                back();
                break;
            case R.id.tv_equ:
                equal();
                break;
            case R.id.tv_add:
                jia();
                break;
            case R.id.tv_sub:
                jian();
                break;
            case R.id.tv_submit:
                // A zero or negative amount blocks submission.
                if (result.getText().equals("0") || result.getText().equals("0.00")
                        || Utils.Format2Money(result.getText().toString()) < 0) {
                    toast("请先输入要收取的金额");
                    return;
                }
                // Passes the formatted amount and the member, which may be null, to the
                // confirmation screen. 1000 is the request code that onActivityResult matches.
                startActivityForResult(NewConfirmOrderActivity.createIntent(activity, "Costom", result.getText().toString(), this.member), 1000);
                break;
        }
    }


    /**
     * Only an OK result for request 1000 ends this screen, through the base class's OkFinish. Any
     * other outcome leaves the keypad and its amount as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)//数据错误不再进行
            return;
        //中间操作结束
        switch (requestCode) {
            case 1000:
                OkFinish();
                break;
        }
    }
}
