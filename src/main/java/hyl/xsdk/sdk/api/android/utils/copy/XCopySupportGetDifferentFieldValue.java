/*
 * Kept at runtime so it can be read from a field by reflection; the two arrays are parallel and
 * matched by position.
 */
package hyl.xsdk.sdk.api.android.utils.copy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 拷贝时,目标字段从不同名的源字段取值:源类简单类名srcClassSimpleNames[i] 对应源字段名srcFieldNames[i]
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XCopySupportGetDifferentFieldValue {
    String[] srcClassSimpleNames();

    String[] srcFieldNames();
}
