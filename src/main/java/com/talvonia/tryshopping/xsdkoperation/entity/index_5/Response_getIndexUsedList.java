/*
 * Response whose data is a plain list of MenuBean entries, on top of the inherited base response
 * fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import com.talvonia.tryshopping.entity.model.MenuBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndexUsedList extends BaseResponse_Reabam {

    //    data	返回参数	List<Menu>
//    上面Menu字段有用到name、icon、keyid、action

    public List<MenuBean> data;
}
