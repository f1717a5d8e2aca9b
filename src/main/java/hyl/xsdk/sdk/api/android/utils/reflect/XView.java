/*
 * Runtime field annotation giving the view id bound to the field, with a belongTo tag that
 * defaults to 0, which marks the root.
 */
package hyl.xsdk.sdk.api.android.utils.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段绑定View:viewId为view的id,belongTo为所属父View的tag(0表示绑定到根上)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XView {
    int viewId();

    int belongTo() default 0;
}
