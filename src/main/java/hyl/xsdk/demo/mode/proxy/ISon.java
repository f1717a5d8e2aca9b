/*
 * Defines a single no-argument action, takeCare, for implementers to carry out.
 */
package hyl.xsdk.demo.mode.proxy;

/**
 * 儿子:照顾父母
 */
public interface ISon {
    void takeCare();
}
