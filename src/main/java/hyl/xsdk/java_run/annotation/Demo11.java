package hyl.xsdk.java_run.annotation;

/**
 * 带AnnotationB注解的类,供Demo1读取其注解
 */
@AnnotationB(address = "guangzhou11", value = "value_b11", name = "NAME_B11")
public class Demo11 {
}
