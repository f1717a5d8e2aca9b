/*
 * Calls Superstar directly, then through a hand-written IWorker wrapper, then through one JDK
 * dynamic proxy that is cast to both of Superstar's interfaces.
 */
package hyl.xsdk.demo.mode.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Description: 从代理模式中理解java的动态代理<br/>
 */
public class DemoProxy {

    public static void demo() {
        Superstar superstar = new Superstar();
        superstar.work(1);
        superstar.takeCare();
        IWorker iWorker = new StaticProxy(superstar);
        iWorker.work(1);
        // 同一个动态代理对象同时实现 IWorker 和 ISon
        Object dynamicProxy = createDynamicProxy(superstar);
        iWorker = (IWorker) dynamicProxy;
        iWorker.work(1);
        ISon proxySon = (ISon) dynamicProxy;
        proxySon.takeCare();
    }

    private static Object createDynamicProxy(Object object) {
        // getInterfaces lists only the interfaces Superstar declares itself, here IWorker and
        // ISon, so the proxy implements exactly those two.
        return Proxy.newProxyInstance(object.getClass().getClassLoader(), object.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Every call on the proxy, including toString, equals and hashCode, is forwarded
                // to the wrapped object by reflection.
                return method.invoke(object, args);
            }
        });
    }
}
