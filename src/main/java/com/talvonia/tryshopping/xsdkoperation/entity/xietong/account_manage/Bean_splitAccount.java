package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

public class Bean_splitAccount {
    /**
     * Both flags default to false, so an account reads inactive and unauthenticated until set.
     */
    public boolean isActive;
    public boolean isAuth;

    public String id;//；string	是	id
    /**
     * Holds the businessId.
     */
    public String shopId;//；string	是	businessId
    public String authDate;//；string	是	认证时间
    public String relateAccountId;//；string	是	子账号id
    public String accountCode;//；string	是	账户编号
    public String accountName;//；string	是	账户名称
    public String companyId;//；string	是	分账公司id
    public String companyName;//；string	是	分账公司名字
    public String companyCode;//；string	是	公司编号
    public String createName;//；string	是	创建人名字
    public String createDate;//；string	是	创建时间
    public double waitCashBackAmount;//；double	是	待提现金额
    public int accountType;//；int	是	账户类型
    public double accountAmount;//	是	string	账户余额

}
