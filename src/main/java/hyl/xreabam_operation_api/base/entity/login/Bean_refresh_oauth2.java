package hyl.xreabam_operation_api.base.entity.login;

/**
 * Refresh payload: one refreshToken string stamped with a long timestamp.
 */
public class Bean_refresh_oauth2 {
    public String refreshToken;
    public long timestamp;
}
