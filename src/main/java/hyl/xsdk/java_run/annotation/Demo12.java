package hyl.xsdk.java_run.annotation;

/**
 * Demo1的父类
 */
public class Demo12 {
}
