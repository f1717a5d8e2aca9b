/*
 * Runtime annotation placed on a request bean class, carrying the url the request is sent to,
 * relative to a host or server.
 */
package hyl.xsdk.sdk.api.operation.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求Bean的注解,声明该请求的url(相对于Host或Server的url)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XAnnotationOperation {
    String url();
}
