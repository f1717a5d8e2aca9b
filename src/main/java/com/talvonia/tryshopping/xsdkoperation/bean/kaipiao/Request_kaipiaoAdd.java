package com.talvonia.tryshopping.xsdkoperation.bean.kaipiao;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Body for saving an invoice profile. Every flag is sent as a string, as in the sample.
 */
public class Request_kaipiaoAdd extends BaseRequest_TokenId_Reabam {
    public String id;
    public String name;
    public String headType;
    public String type;
    public String typeName;
    public String taxpayerNumber;
    public String address;
    public String phone;
    public String bank;
    public String bankAccount;
    public String isDefault;//是否取默认
    /**
     * String flag: "0" sets this profile as default, "1" means it cannot be made default.
     */
    public String isOnlyDefault;//是否只能设置默认
    public String taxpayerCertificateImage;//开票资料证件照，自用
    public String unitCode;//单位代码，自用
    public String receivingName;//收票人姓名
    public String receivingPhone;//收票人手机
    public String receivingAdress;//收票人地址
    public String companyId;
    public String email;// 邮箱
}
/*
{
		"address": "国贸", //地址
		"bank": "工行", //开户行
		"bankAccount": "abc", //开户行账号
		"createDate": "2022-04-01 15:19:30",
		"groupId": "af7de4e7-c669-46aa-623f-880e8a32d4d9",
		"headType": "2",//1.个人，2.公司
		"headTypeName": "公司", //抬头类型名称
		"id": "fa394f35-96dc-ae6e-6b21-463d715a85d3",
		"isOnlyDefault": "0",    //  0.设置为默认 1.不能设为默认
		"name": "发行所", //抬头名称
		"taxpayerNumber": "ababadss", //纳税人识别号
		"phone": ""  //电话
                "companyId":xxxx//证书id,
		"isDefault": "1"
}

*/
