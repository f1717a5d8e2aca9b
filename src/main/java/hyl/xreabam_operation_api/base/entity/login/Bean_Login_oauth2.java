/*
 * Standalone login payload of account, credential and type strings plus a long timestamp; it
 * extends nothing.
 */
package hyl.xreabam_operation_api.base.entity.login;

public class Bean_Login_oauth2 {
    public String account;
    public String clientType;
    public String credentials;
    public String loginType;
    public String userType;
    public long timestamp;
}
