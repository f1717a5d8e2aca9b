package com.talvonia.tryshopping.xsdkoperation.bean.kaipiao;

import java.io.Serializable;

public class Bean_DataLine_kaipiaoList implements Serializable {
    /**
     * JSON keys are case-sensitive, so groupID and groupId bind to different keys. The sample
     * sends groupId and id.
     */
    public String groupID;//开票资料id
    public String groupId;//开票资料id
    public String id;//开票资料id
    public String address;//地址
    public String bank;//开户行
    public String bankAccount;//开户行账号
    public String companyId;//认证的企业id
    public String createDate;
    public String createId;
    public String createName;
    public String email;//邮箱
    /**
     * A string, not an int: compare against "1" for personal and "2" for company.
     */
    public String headType;//抬头类型，1.个人，2.公司
    public String headTypeName;//抬头类型
    public int isDefault;
    public String name;//抬头名称
    public String phone;//电话
    public String receivingAdress;//收票地址
    public String receivingName;//收票姓名
    public String receivingPhone;//收票手机号
    public String taxpayerNumber;//纳税识别号
    public String type;
    public String typeName;

    //自用
    public String unitCode;//单位代码，自用
    public boolean isUserShow;//外层用时，自用的是否选择了显示所有
    public boolean isUserSelect;//自用，是否选择
}

/*
{
    "groupId": "8b947ac9-0112-43ab-9ec6-722e8db83a30",
    "headType": "1",//1.个人，2.公司
    "headTypeName": "个人",
    "id": "e050c223-8f51-4640-b615-aa50aae43e5a",
    "name": "测试开票功能",
    "taxpayerNumber": "",
    "type": "",
    "typeName": ""
}
 */
