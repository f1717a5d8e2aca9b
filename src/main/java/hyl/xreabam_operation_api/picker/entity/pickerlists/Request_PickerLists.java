/*
 * picker list request; declares nothing beyond BaseRequest_TokenId_Reabam.
 */
package hyl.xreabam_operation_api.picker.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_PickerLists extends BaseRequest_TokenId_Reabam {
}
