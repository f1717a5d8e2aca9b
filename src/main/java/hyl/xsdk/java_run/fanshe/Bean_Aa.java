/*
 * Subclass of Bean_A that adds a private String field, aa, beside the inherited public a.
 */
package hyl.xsdk.java_run.fanshe;

/**
 * 子类:私有字段aa,继承公开字段a
 */
public class Bean_Aa extends Bean_A {
    private String aa;
}
