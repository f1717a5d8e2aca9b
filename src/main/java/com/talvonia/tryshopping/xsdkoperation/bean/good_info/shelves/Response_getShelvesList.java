/*
 * Paged list of shelves in DataLine; unlike the detail reply, the sample sends isActive and
 * isAllItem as strings, so Bean_shelves_info keeps them as String.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getShelvesList extends BaseResponse_Page_Reabam {

    /**
     * DataLine : [{"id":"f26d44db-faa3-4501-ad63-b5c6faea4384","name":"","code":"","createDate":"2019-03-02 14:49:57","createName":"","isAllItem":"false","isActive":"1","isItemSet":null}]
     */

    public List<Bean_shelves_info> DataLine;
}
