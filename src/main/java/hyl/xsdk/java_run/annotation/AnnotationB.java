/*
 * Runtime-retained annotation for types and methods; address and value have no default and must be
 * given, while name defaults to empty and count to zero.
 */
package hyl.xsdk.java_run.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AnnotationB {
    String name() default "";

    String address();

    int count() default 0;

    String value();
}
