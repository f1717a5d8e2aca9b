/*
 * Reads the ApiCode annotation value from a class, or from an object's runtime class.
 */
package com.talvonia.tryshopping.util;

import com.talvonia.tryshopping.util.constants.ApiCode;

public class AnnotationUtils {

    /**
     * 获取类的注解值
     *
     * @param cls
     * @return
     */
    public static String getApiCodeAnnotationKey(Class<?> cls) {
        if (cls.isAnnotationPresent(ApiCode.class)) {
            ApiCode annotation = cls.getAnnotation(ApiCode.class);
            return annotation.value();
        }
        // A class without ApiCode yields an empty string rather than null.
        return "";
    }

    /**
     * 获取请求参数的注解值
     *
     * @param entity
     * @return
     */
    public static String getApiCode(Object entity) {
        return getApiCodeAnnotationKey(entity.getClass());
    }
}
