package hyl.xreabam_operation_api.base.entity.login;

/**
 * Token pair held in Response_Login_oauth2.data, each token with its own long expiry time.
 */
public class Bean_Login_response_oauth2 {
    public String accessToken;
    public long accessTokenExpireTime;
    public String refreshToken;
    public long refreshTokenExpireTime;
}
