/*
 * Kept at runtime so it can be read from a class by reflection; both field names default to an
 * empty string.
 */
package hyl.xsdk.sdk.api.android.utils.copy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 拷贝时,类的对象转为String或数字:分别取该类中指定字段的值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XCopySupportObjectToNumberOrString {
    String stringValueFieldName() default "";

    String numberValueFieldName() default "";
}
