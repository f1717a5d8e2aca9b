/*
 * Real subject of the proxy demo, printing one line for each IWorker and ISon method. doSomething
 * is private and in neither interface, so no proxy reaches it.
 */
package hyl.xsdk.demo.mode.proxy;

public class Superstar implements IWorker, ISon {

    @Override
    public void work(int hour) {
        System.out.println("明星拍电影");
    }

    @Override
    public void takeCare() {
        System.out.println("儿子照顾父母");
    }

    private void doSomething() {
        System.out.println("明星做厨师");
    }
}
