/*
 * Package-private holder of a single boolean, false until set.
 */
package hyl.xsdk.java_run;

class Boy {
    boolean flag;
}
