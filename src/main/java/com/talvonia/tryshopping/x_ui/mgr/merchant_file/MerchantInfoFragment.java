/*
 * Read-only page of a merchant's details that fetches nothing itself. MerchantFileDetailActivity
 * calls initData with the fetched detail response. initData copies company fields and the
 * salesperson into the layout's text views, so this fragment's views must exist when it is called.
 */
package com.talvonia.tryshopping.x_ui.mgr.merchant_file;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Bean_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file.Response_getMerchantFileDetail;

public class MerchantInfoFragment extends XBaseFragment {

    public MerchantInfoFragment() {
    }

    @Override
    public void setView(View view) {
        setXTitleBar_Hide();
    }

    public void initData(Response_getMerchantFileDetail response) {
        // The response must be non-null; a null company skips this whole block and leaves those
        // fields as the layout defines them.
        Bean_company_info company = response.company;
        if (company != null) {
            setTextView(R.id.tv_companyCode, company.companyCode);//商户编码
            setTextView(R.id.tv_companyName, company.companyName);//商户名称
            setTextView(R.id.tv_gszt, company.enterpriseSubject);//公司主体
            setTextView(R.id.tv_companyType, company.merchantsTypeName);//商户类型
            setTextView(R.id.tv_pp, company.applyBrand);//品牌
            setTextView(R.id.tv_ssqy, company.merchantsAreaName);//所属区域
            setTextView(R.id.tv_ssjxs, company.distributorName);//所属经销商
            setTextView(R.id.tv_ssjms, company.joiningTraderName);//所属加盟商
            setTextView(R.id.tv_ssz, company.companyGname);//所属组
            // The phone is added in parentheses only when present: name "A" with phone "123" shows
            // "A(123)", and an empty phone shows just "A".
            setTextView(R.id.tv_shyyz, company.bossName + (TextUtils.isEmpty(company.bossPhone) ? "" : "(" + company.bossPhone + ")"));//商户拥有者
            setTextView(R.id.tv_glgys, company.supplierName);//关联供应商
            // Only the value 1 counts as enabled; any other value shows as not enabled.
            setTextView(R.id.tv_hyscgk, company.mallOpen == 1 ? "启用" : "未启用");//会员商城概况
            setTextView(R.id.tv_dcscgk, company.mealMallOpen == 1 ? "启用" : "未启用");//点餐商城概况
            // Only "Y" shows as enabled; a null status shows as not enabled.
            setTextView(R.id.tv_active, "Y".equals(company.status) ? "启用" : "未启用");//账号状态
            setTextView(R.id.tv_time, company.openTime);//开通时间
            setTextView(R.id.tv_phone, company.phone);//手机号码
            setTextView(R.id.tv_address, company.address);//公司地址
        }

        if (response.salesMan != null) {
            // When salesMan is null this row is left untouched; the code is appended in
            // parentheses only when it is non-empty.
            setTextView(R.id.tv_ywy, response.salesMan.name
                    + (!TextUtils.isEmpty(response.salesMan.code) ? "(" + response.salesMan.code + ")" : ""));//业务员
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getContentView() {
        return R.layout.b_fragment_mechant_info;
    }
}
