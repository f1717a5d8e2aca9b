/*
 * Defines one action, work, which takes an hour count for implementers to act on.
 */
package hyl.xsdk.demo.mode.proxy;

/**
 * 工作者:按小时工作
 */
public interface IWorker {
    void work(int hour);
}
