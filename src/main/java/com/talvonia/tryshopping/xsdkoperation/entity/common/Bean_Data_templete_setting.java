package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.util.List;

public class Bean_Data_templete_setting {

    /**
     * dbKey : 6008128060301000237
     * companyId : 100a3cf9ce0869ac6d60bc2667476ff6
     * id : d7eb9d94900411e99d40000c290ad160
     * title : H-311+打印模板(30*20mm)
     * printInstructions : 厂商型号：H-311+\r\n标签纸：线热敏纸\r\n打印材质：0425不干胶+\r\n打印幅度：30&20\r\n列&行：2&4\r\n列&行范围：线热敏纸\r\n备注：优点：经济实用\r\n缺点：对温度敏感\r\n用途：商超
     * optionName : 打印
     * groupId : 100a3cf9ce0869ac6d60bc2667476ff6
     * docType : 0003
     * createId : d7eb9d94900411e99d40000c290ad160
     * createDate : 2019-03-08T18:04:04.88+08:00
     * isDelete : 0
     * isActive : 1
     * groupID : 100a3cf9ce0869ac6d60bc2667476ff6
     */

    public String dbKey;
    public String companyId;
    public String id;           //openttId
    public String title;        //模板标题
    public String printInstructions;    //打印说明
    public String optionName;   //打印
    public String createName;
    public String groupId;
    public String docType;      //001003  寄件面单
    public String docTypeName;      //打印单类型
    public String createId;
    /**
     * The sample date is ISO text with a time zone offset, kept as a String and not parsed here.
     */
    public String createDate;
    public String modifyName;
    public String modifyId;
    public String modifyDate;
    /**
     * The sample shows isDelete 0 and isActive 1; both are ints, not booleans.
     */
    public int isDelete;
    public int isActive;
    /**
     * groupID is separate from groupId because Java field names are case-sensitive; the sample
     * payload carries both spellings with the same value.
     */
    public String groupID;

    public int num;     //辅助字段，用户选中的模板
    public List<String> templateUrl;

    public int usingType;
}
