/*
 * Runtime field annotation listing the views to refresh and the methods to call when the field's
 * value changes; every array defaults to empty, and the parallel arrays are matched to viewIds by
 * index.
 */
package hyl.xsdk.sdk.api.android.utils.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据字段绑定到View:字段值改变后更新viewIds对应的View并调用methodNames对应的方法。
 * belongActivityFragmentClassNames、belongInsertViews、methodNames 与 viewIds 按下标一一对应
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XViewModel {
    int[] viewIds() default {};

    int uiArea() default 0;

    String[] belongActivityFragmentClassNames() default {};

    int[] belongInsertViews() default {};

    String[] methodNames() default {};
}
