/*
 * Runtime-retained annotation allowed only on types, carrying one required String element named
 * oreder, readable through reflection.
 */
package hyl.xsdk.java_run.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationA {
    String oreder();
}
