/*
 * Declares no members; Request_checkKuCun sends a list of these items.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji;

public class Bean_checkKuCun_Item {
}
