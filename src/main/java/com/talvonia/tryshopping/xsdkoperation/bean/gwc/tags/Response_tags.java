package com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

/**
 * Label groups for one spec. Each group returns its labels list even when it is single-select, so
 * the cashier can switch labels.
 */
public class Response_tags extends BaseResponse_Reabam implements Serializable {
    /**
     * mustSelect, isMultiple and status use 1 for yes or enabled and 2 for no.
     */
    public List<Bean_DataLine_tags> data;
}
/*
{
    "id": "1aed4650-d3bd-4c75-a223-cfabcaedbc51",  //标签组ID
    "labelGroupCode": "000000001",  //标签组编号
    "labelGroupName": "颜色",  //标签组名称
    "mustSelect": 1,  //是否必选 1-是 2-否
    "isMultiple": 1,  //能否多选 1-能 2-否（即使是单选，也需要返回列表，方便营业员切换）
    "status": 1,  //标签状态 1-启用 2-禁用
    "remark": "",  //备注
    "labels": [  //标签组标签列表
        {
            "fid": "d4ebf294-6679-41b5-9eb8-af8f17153f96",  //标签ID
            "labelGroupId": "1aed4650-d3bd-4c75-a223-cfabcaedbc51",  //标签组ID
            "labelCode": "000000001",  //标签编号
            "labelName": "灰色",  //标签名称
            "isDefault": 1,  //是否默认选择 1-是 2-否，前端自行特殊逻辑处理
            "isMultiple": 1,  //是否多选 1-是 2-否
            "isLabelPrice": 1,  //是否存在标签价格 1-是 2-否
            "labelPrice": 1,  //标签价格
            "enableChangeFactor": 1,// 是否可修改系数 1-是 2-否
            "maxFactor": 1.1 //最大系数,
            +其它自定义说明
        }
    ],
    +其它自定义说明
 }
 */
