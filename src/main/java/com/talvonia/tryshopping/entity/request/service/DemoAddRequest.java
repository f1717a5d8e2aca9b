/*
 * Bundles every field of a case edit into a single request for the path in the class annotation.
 * One constructor sets all eleven fields, and there are no setters.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.UniIdsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 功能 ：编辑案例
 */

@ApiCode("/core/app/Business/Case/Edit")
public class DemoAddRequest extends BaseRequest {
    //编辑模式：1添加 2修改
    private String editType;
    //案例ID
    private String caseID;
    //类别 编号
    private String typeCode;
    //风格编号
    private String caseStyleCode;
    //面积
    private String caseArea;
    //户型编号
    private String caseHouseCode;
    //标题
    private String title;
    //描述介绍
    private String detail;
    //图片列表
    private List<ImageBean> imageList;
    //使用商品列表
    private List<UniIdsBean> itemList;
    //是否公开：1公开 0非公开
    private int isOpen;

    /**
     * Nine String or list parameters sit next to each other, so a swapped pair such as title and
     * detail still compiles.
     */
    public DemoAddRequest(String editType, String caseID, String typeCode, String caseStyleCode,
                          String caseArea, String caseHouseCode, String title, String detail,
                          List<ImageBean> imageList, List<UniIdsBean> itemList, int isOpen) {
        // Nothing links editType to caseID, and both are stored as passed.
        this.editType = editType;
        this.caseID = caseID;
        this.typeCode = typeCode;
        this.caseStyleCode = caseStyleCode;
        // The area is held as a String, not a number, so no range or format check happens.
        this.caseArea = caseArea;
        this.caseHouseCode = caseHouseCode;
        this.title = title;
        this.detail = detail;
        // Both lists are kept by reference, not copied.
        this.imageList = imageList;
        this.itemList = itemList;
        // An int flag, where only 1 and 0 have a meaning in the field comment, and other values
        // are not rejected.
        this.isOpen = isOpen;
    }
}
