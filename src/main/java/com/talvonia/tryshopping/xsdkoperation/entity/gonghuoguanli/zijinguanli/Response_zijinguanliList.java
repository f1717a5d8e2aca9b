/*
 * Response carrying a single Bean_Syscompany_zjglList under the capitalised Syscompany field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_zijinguanliList extends BaseResponse_Reabam {
    public Bean_Syscompany_zjglList Syscompany;
}
