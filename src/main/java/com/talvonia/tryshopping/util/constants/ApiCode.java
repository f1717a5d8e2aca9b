/*
 * Runtime-readable annotation on request types that gives each one its API path as value(), for
 * reading through reflection.
 */
package com.talvonia.tryshopping.util.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求类的接口路径, AnnotationUtils 运行时读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiCode {
    String value();
}
