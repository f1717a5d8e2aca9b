/*
 * Forwards work to the IWorker given to its constructor; unlike the dynamic proxy, it covers only
 * this one interface.
 */
package hyl.xsdk.demo.mode.proxy;

/**
 * Description: 模拟静态代理<br/>
 */
public class StaticProxy implements IWorker {

    IWorker worker;

    public StaticProxy(IWorker worker) {
        this.worker = worker;
    }

    @Override
    public void work(int hour) {
        worker.work(hour);
    }
}
