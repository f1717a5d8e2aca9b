/*
 * Implements the AnnotationB interface by hand with constant return values, and annotationType
 * reports Demo13.class itself instead of AnnotationB.class.
 */
package hyl.xsdk.java_run.annotation;

import java.lang.annotation.Annotation;

public class Demo13 implements AnnotationB{
    @Override
    public Class<? extends Annotation> annotationType() {
        return Demo13.class;
    }

    @Override
    public String address() {
        return "adddddada";
    }

    @Override
    public int count() {
        return 0;
    }

    @Override
    public String name() {
        return "Demo13 name";
    }

    @Override
    public String value() {
        return "Demo13 value bb";
    }
}
