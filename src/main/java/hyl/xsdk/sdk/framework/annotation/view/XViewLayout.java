/*
 * Runtime annotation holding a layout resource id; it may be placed on a class, a field or a
 * method.
 */
package hyl.xsdk.sdk.framework.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明界面的layout,可用于类、字段xViewLayoutId或方法getContentView
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface XViewLayout {
    int layout();
}
