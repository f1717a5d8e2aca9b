/*
 * Element type for the checkStr list carried by Request_newCheck.
 */
package hyl.xreabam_operation_api.boss.entity.xundian;

public class Bean_newCheck_CheckStr {
}
