package hyl.xsdk.sdk.api.operation.base.model.http;

import java.io.Serializable;

/**
 * 所有响应Bean的基类,由Gson从json解析
 */
public class XResponse implements Serializable {
}
