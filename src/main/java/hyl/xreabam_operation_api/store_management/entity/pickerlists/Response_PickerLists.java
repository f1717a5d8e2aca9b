/*
 * store_management list response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.store_management.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_PickerLists extends BaseResponse_Reabam {
}
