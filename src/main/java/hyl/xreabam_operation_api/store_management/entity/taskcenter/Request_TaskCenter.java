/*
 * store_management task-center request; declares nothing beyond BaseRequest_TokenId_Reabam.
 */
package hyl.xreabam_operation_api.store_management.entity.taskcenter;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_TaskCenter extends BaseRequest_TokenId_Reabam {
}
