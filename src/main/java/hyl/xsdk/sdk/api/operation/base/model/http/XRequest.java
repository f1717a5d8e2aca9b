package hyl.xsdk.sdk.api.operation.base.model.http;

import java.io.Serializable;

/**
 * 所有请求Bean的基类,由Gson转为json请求体
 */
public class XRequest implements Serializable {
}
