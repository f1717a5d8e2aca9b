/*
 * Base class exposing one public String field, a, which starts out null.
 */
package hyl.xsdk.java_run.fanshe;

/**
 * 父类:公开字段a
 */
public class Bean_A {
    public String a;
}
