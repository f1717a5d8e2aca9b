/*
 * Builds JDK dynamic proxies over interfaces. The central method reroutes calls to one named
 * interface method onto an arbitrary method of another object. It passes the call's own arguments
 * through when the parameter types match exactly, and otherwise supplies placeholder values. The
 * annotation scanner uses it to turn methods marked with XViewOnClick into click or long-click
 * listeners on views found from an activity or fragment root, or from tagged parent views. The two
 * createInterfaceProxy overloads forward every call unchanged to a target, and errors during setup
 * are logged through L.sdk and swallowed.
 */
package hyl.xsdk.sdk.api.android.utils.proxy;

import android.view.View;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.reflect.XReflectUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态代理相关
 */
public class XProxyUtils {

    /**
     * Returns a zero of the exact numeric type, boxed so it can sit in the Object[] handed to
     * Method.invoke, which unboxes it for primitive parameters; byte, short and char need their
     * own zero because invoke does not narrow an Integer.
     */
    private static Object getDefaultNumber(Class classX) {
        if (classX == byte.class || classX == Byte.class) return (byte) 0;
        if (classX == char.class || classX == Character.class) return (char) 0;
        if (classX == short.class || classX == Short.class) return (short) 0;
        if (classX == long.class || classX == Long.class) return 0L;
        if (classX == float.class || classX == Float.class) return 0f;
        if (classX == double.class || classX == Double.class) return 0d;
        // int and Integer end up here, as does any type not listed above, giving an Integer 0.
        return 0;
    }


    /**
     * 根据一个接口对象实例来配置对应的接口方法的接口实例，
     * <p>
     * 另外方法声明是转换成otherItemMethod的方法
     * <p>
     * 如果接口实例是null，则直接代理对应的接口
     *
     * @param interfaceImp        对应的代理接口的实例对象，为null将代理接口
     * @param interfaceClass      对应的接口类
     * @param interfaceMethodName 配置的接口方法名称
     * @param otherItem           对应的替换接口方法的类的对象实例
     * @param otherItemMethod     对应的替换接口方法
     * @return
     */
    public static Object createInterfaceProxyOfOtherItemMethodReplaceProxyMethod(Object interfaceImp, Class interfaceClass, final String interfaceMethodName, final Object otherItem, final Method otherItemMethod) {
        try {

            Object interfaceProxyInstance = null;
            // With no implementation, the proxy implements only interfaceClass and has no object
            // to fall back on.
            if (interfaceImp == null) {
                //代理指定的接口

                interfaceProxyInstance = Proxy.newProxyInstance(//创建代理对象
                        interfaceClass.getClassLoader()
                        , new Class[]{interfaceClass}
                        , new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                // Only the named method is rerouted, matched by name alone, so
                                // every overload of that name is routed the same way; any other
                                // method, and every call while otherItem or otherItemMethod is
                                // null, falls through to the return null below.
                                if (otherItem != null && otherItemMethod != null && method.getName().equals(interfaceMethodName)) {//进行代理
                                    //获取接口方法的声明结构信息

                                    Class[] interfaceMethodParameterType = XReflectUtils.getMethodParameterType(method);
                                    Class[] otherMethodParameterType = XReflectUtils.getMethodParameterType(otherItemMethod);

                                    boolean needParameterTypeSame = false;
                                    // Direct pass-through needs both methods to have at least one
                                    // parameter, equal counts, and the identical class at each
                                    // position; identity comparison means onClick(View) routed to
                                    // handle(View) forwards the View, but routed to handle(Button)
                                    // it does not.
                                    if (otherMethodParameterType != null && otherMethodParameterType.length != 0
                                            && interfaceMethodParameterType != null && interfaceMethodParameterType.length != 0
                                            && otherMethodParameterType.length == interfaceMethodParameterType.length
                                    ) {
                                        needParameterTypeSame = true;
                                        // The loop does not stop at a mismatch, but once the flag
                                        // is cleared nothing sets it back to true, so one
                                        // differing position is enough.
                                        for (int i = 0, len = interfaceMethodParameterType.length; i < len; i++) {
                                            if (interfaceMethodParameterType[i] != otherMethodParameterType[i]) {
                                                needParameterTypeSame = false;
                                            }
                                        }
                                    }

                                    // The target's return value becomes the interface method's
                                    // result, so it has to fit the interface method's return type.
                                    if (needParameterTypeSame) {
                                        //如果参数结构是同一个结构，则直接调用，返回参数值给对应的注入的接口
                                        return otherItemMethod.invoke(otherItem, args);
                                    } else {
                                        //如果参数结构不是同一个结构，则只能使用固定的参数进行调用
                                        if (otherMethodParameterType == null || otherMethodParameterType.length == 0) {
                                            // Reached whenever the target takes no parameters,
                                            // whatever the interface method received;
                                            // onClick(View) routed to refresh() calls refresh()
                                            // and drops the View.
                                            return otherItemMethod.invoke(otherItem);
                                        } else {
                                            // Counts or types differ, so the interface's real
                                            // arguments are discarded and each target parameter
                                            // gets a placeholder chosen by its type; a target
                                            // handle(int, boolean, String) is called as handle(0,
                                            // false, null).
                                            List parameterArrays = new ArrayList();

                                            for (Class classX : otherMethodParameterType) {
                                                String classFullName = classX.getName();
                                                String classSimpleName = classX.getSimpleName();

                                                // Boxed types are recognised by full class name and
                                                // primitives by simple name, so Integer and int both
                                                // get a numeric zero.
                                                if (classFullName.equals(Byte.class.getName())
                                                        || classFullName.equals(Character.class.getName())
                                                        || classFullName.equals(Short.class.getName())
                                                        || classFullName.equals(Integer.class.getName())
                                                        || classFullName.equals(Float.class.getName())
                                                        || classFullName.equals(Double.class.getName())
                                                        || classFullName.equals(Long.class.getName())

                                                        || classSimpleName.equals("byte")
                                                        || classSimpleName.equals("char")
                                                        || classSimpleName.equals("short")
                                                        || classSimpleName.equals("int")
                                                        || classSimpleName.equals("float")
                                                        || classSimpleName.equals("double")
                                                        || classSimpleName.equals("long")

                                                        ) {
                                                    parameterArrays.add(getDefaultNumber(classX));
                                                } else if (classFullName.equals(Boolean.class.getName()) || classSimpleName.equals("boolean")) {
                                                    // Both boolean and Boolean parameters receive false.
                                                    parameterArrays.add(false);
                                                } else if (classSimpleName.endsWith("[]")) {
                                                    // Arrays, like every other reference type, receive
                                                    // null.
                                                    parameterArrays.add(null);
                                                } else {
                                                    parameterArrays.add(null);
                                                }
                                            }
                                            return otherItemMethod.invoke(otherItem, parameterArrays.toArray());
                                        }
                                    }
                                }
                                return null;

                            }
                        });
            } else {

                // With an implementation, the proxy implements the interfaces that getInterfaces
                // reports for the implementation's class, which lists only interfaces that class
                // declares itself and not ones inherited from superclasses; interfaceClass is not
                // consulted in this branch.
                interfaceProxyInstance = Proxy.newProxyInstance(//创建代理对象
                        interfaceImp.getClass().getClassLoader()
                        , interfaceImp.getClass().getInterfaces()
                        , new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                // Uses the same name match and argument rules as the branch above,
                                // but any call that is not rerouted, including every call while
                                // otherItem or otherItemMethod is null, is forwarded to
                                // interfaceImp.
                                if (otherItem != null && otherItemMethod != null) {
                                    if (method.getName().equals(interfaceMethodName)) {//进行代理
                                        //获取接口方法的声明结构信息

                                        Class[] interfaceMethodParameterType = XReflectUtils.getMethodParameterType(method);
                                        Class[] otherMethodParameterType = XReflectUtils.getMethodParameterType(otherItemMethod);

                                        boolean needParameterTypeSame = false;
                                        if (otherMethodParameterType != null && otherMethodParameterType.length != 0
                                                && interfaceMethodParameterType != null && interfaceMethodParameterType.length != 0
                                                && otherMethodParameterType.length == interfaceMethodParameterType.length
                                        ) {
                                            needParameterTypeSame = true;
                                            for (int i = 0, len = interfaceMethodParameterType.length; i < len; i++) {
                                                if (interfaceMethodParameterType[i] != otherMethodParameterType[i]) {
                                                    needParameterTypeSame = false;
                                                }
                                            }
                                        }

                                        if (needParameterTypeSame) {
                                            //如果参数结构是同一个结构，则直接调用，返回参数值给对应的注入的接口
                                            return otherItemMethod.invoke(otherItem, args);
                                        } else {
                                            //如果参数结构不是同一个结构，则只能使用固定的参数进行调用
                                            if (otherMethodParameterType == null || otherMethodParameterType.length == 0) {
                                                return otherItemMethod.invoke(otherItem);
                                            } else {
                                                List parameterArrays = new ArrayList();

                                                for (Class classX : otherMethodParameterType) {
                                                    String classFullName = classX.getName();
                                                    String classSimpleName = classX.getSimpleName();

                                                    if (classFullName.equals(Byte.class.getName())
                                                            || classFullName.equals(Character.class.getName())
                                                            || classFullName.equals(Short.class.getName())
                                                            || classFullName.equals(Integer.class.getName())
                                                            || classFullName.equals(Float.class.getName())
                                                            || classFullName.equals(Double.class.getName())
                                                            || classFullName.equals(Long.class.getName())

                                                            || classSimpleName.equals("byte")
                                                            || classSimpleName.equals("char")
                                                            || classSimpleName.equals("short")
                                                            || classSimpleName.equals("int")
                                                            || classSimpleName.equals("float")
                                                            || classSimpleName.equals("double")
                                                            || classSimpleName.equals("long")

                                                            ) {
                                                        parameterArrays.add(getDefaultNumber(classX));
                                                    } else if (classFullName.equals(Boolean.class.getName()) || classSimpleName.equals("boolean")) {
                                                        parameterArrays.add(false);
                                                    } else if (classSimpleName.endsWith("[]")) {
                                                        parameterArrays.add(null);
                                                    } else {
                                                        parameterArrays.add(null);
                                                    }
                                                }
                                                return otherItemMethod.invoke(otherItem, parameterArrays.toArray());
                                            }
                                        }
                                    } else {
                                        // Other method names keep their original behaviour by
                                        // invoking the same Method on interfaceImp with the
                                        // original arguments.
                                        return method.invoke(interfaceImp, args);//其他的方法继续调用原来的接口实例对应的接口方法
                                    }
                                }
                                return method.invoke(interfaceImp, args);//其他的方法继续调用原来的接口实例对应的接口方法
                            }
                        });
            }
            // Only proxy creation can fail inside this try; exceptions thrown later by a handler
            // reach whoever calls the interface method, not this catch.
            return interfaceProxyInstance;
        } catch (Exception ex) {
            // On failure the exception is logged and the method returns null.
            L.sdk(ex);
        }
        return null;
    }

    /**
     * 自动根据注解XViewOnClick来设置View的OnClickListener接口实例以实现代理反射方法和生成接口实例响应方法
     *
     * @param object   代理反射方法的对应的对象实例
     * @param activity 其中View的fieldAnnotation的父集
     * @param fragment 其中View的fieldAnnotation的父集
     */
    public static void autoSupportMethodBindViewOnClickListener(Object object, XActivity activity, XFragment fragment, View... views) {
        // A null target means nothing to scan, so the call does nothing.
        if (object == null) {
            return;
        }
        try {
            // Only methods declared directly on the object's own class are scanned, so an
            // annotated method inherited from a superclass is not bound.
            List<Method> methods = XReflectUtils.getSelfMethods(object);
            for (Method method : methods) {
                XViewOnClick fieldAnnotation = XReflectUtils.getMethodAnnotation(method, XViewOnClick.class);
                if (fieldAnnotation != null) {
                    Class interfaceClass = fieldAnnotation.interfaceClass();//获取对应的接口类class
                    int[] viewIds = fieldAnnotation.viewIds();//获取绑定的多个viewId
                    int[] belongTos = fieldAnnotation.belongTo();//获取viewId所属于的View的TagId
                    if (viewIds.length == 0) {
                        continue;
                    }
                    //依次为其设置对应的View事件
                    for (int viewIdNumIndex = 0, len = viewIds.length; viewIdNumIndex < len; viewIdNumIndex++) {
                        int viewId = viewIds[viewIdNumIndex];
                        // An id of zero is skipped, so zero cannot name a view.
                        if (viewId == 0) {
                            continue;
                        }
                        View element = null;
                        // When belongTo's length differs from viewIds' (an empty belongTo
                        // included), every id is looked up from the root; when the lengths match,
                        // belongTo is read position by position and zero means the root. With
                        // viewIds {a, b} and belongTo {0, 7}, a comes from the root and b from
                        // inside the first passed view tagged 7.
                        if (viewIds.length != belongTos.length) {
                            //如果view和onclick个数配置不一致,则所有的都绑定在根上..
                            if (activity != null) {
                                // The activity takes precedence and the fragment is used only when
                                // activity is null; with both null nothing is found.
                                element = activity.getItemView(viewId);
                            } else if (fragment != null) {
                                element = fragment.getItemView(viewId);
                            }
                        } else {
                            //如果view和onclick个数配置一致，按照具体的tag来绑定
                            int belongTo = belongTos[viewIdNumIndex];
                            if (belongTo == 0) {
                                //绑定到根上
                                if (activity != null) {
                                    element = activity.getItemView(viewId);
                                } else if (fragment != null) {
                                    element = fragment.getItemView(viewId);
                                }
                            } else {
                                //绑定到父View上
                                if (views != null) {
                                    for (View item : views) {
                                        // Tags are compared as text ignoring case, so an Integer
                                        // tag 7 and a String tag "7" both match belongTo 7, while
                                        // a null tag becomes "" and never matches; only the first
                                        // matching parent is searched, even if the id is absent
                                        // there.
                                        if (String.valueOf(belongTo).equalsIgnoreCase(String.valueOf(item.getTag() == null ? "" : item.getTag()))) {
                                            element = item.findViewById(viewId);
                                            break;
                                        }
                                    }
                                }
                            }


                        }
                        // A view that cannot be found leaves that id unbound without any log
                        // entry.
                        if (element != null) {


                            Method setListenerM = null;

                            Object listenerProxy = null;

                            // Only OnClickListener and OnLongClickListener are wired; any other
                            // interfaceClass leaves both the setter and the proxy null, so the
                            // view is left untouched.
                            if (interfaceClass == View.OnClickListener.class) {
                                // getMethod looks up the public setter on the element's runtime
                                // class, inherited ones included.
                                setListenerM = element.getClass().getMethod("setOnClickListener", interfaceClass
                                );

                                // Each view gets its own proxy, and its onClick is routed to the
                                // annotated method under the argument rules above, so a handler
                                // with exactly one View parameter receives the clicked view.
                                listenerProxy = XProxyUtils.createInterfaceProxyOfOtherItemMethodReplaceProxyMethod(
                                        null, interfaceClass, "onClick", object, method);
                            } else if (interfaceClass == View.OnLongClickListener.class) {
                                setListenerM = element.getClass().getMethod("setOnLongClickListener", interfaceClass
                                );
                                // For long clicks, the annotated method's return value becomes
                                // onLongClick's result.
                                listenerProxy = XProxyUtils.createInterfaceProxyOfOtherItemMethodReplaceProxyMethod(
                                        null, interfaceClass, "onLongClick", object, method);
                            }


                            // A null proxy means proxy creation failed and was already logged, so
                            // the view is skipped.
                            if (setListenerM != null && listenerProxy != null) {
                                setListenerM.setAccessible(true);
                                setListenerM.invoke(element, listenerProxy);
                            }
                        }
                    }


                }
            }
        } catch (Exception ex) {
            // A single catch surrounds the whole scan, so the first exception stops binding for
            // all remaining ids and methods.
            L.sdk(ex);
        }
    }

    /**
     * 创建一个接口实例的动态代理，所有接口方法被指向了当前的动态代理上，
     * <p>
     * 这样可以控制每个方法的处理
     *
     * @param item
     * @return
     */
    public static Object createInterfaceProxy(final Object item) {
        // The proxy implements every interface that item's class declares directly, and each call
        // is forwarded to item with the same arguments.
        Object proxyItem;
        //loader:指定当前目标对象使用类加载器
        //interfaces:目标对象实现的接口的类型
        //h:事件处理器，一旦执行相应的方法，那么就会执行事件处理器
        proxyItem = Proxy.newProxyInstance(
                item.getClass().getClassLoader(),
                item.getClass().getInterfaces(), new InvocationHandler() {
                    //第一个参数 proxy 指被代理的对象
                    //第二个参数 method 要调用的方法
                    //第三个参数 args 方法调用时所需要的参数(被代理方法中，无参返回为null，否则是类型不确定的数组)
                    @Override
                    public Object invoke(Object proxy, Method method,
                                         Object[] args) throws Throwable {
                        // Method.invoke wraps anything item throws in InvocationTargetException;
                        // because that checked exception is rethrown from the handler, callers see
                        // it wrapped again in UndeclaredThrowableException unless the interface
                        // method declares it.
                        return method.invoke(item, args);
                    }
                });
        return proxyItem;
    }

    /**
     * 创建一个指代对应的接口类实例的动态代理对象和方法
     *
     * @param item
     * @param interfaceClass
     * @param <T>
     * @return
     */
    public static <T> T createInterfaceProxy(final Object item, Class<T> interfaceClass) {
        // The proxy implements only interfaceClass, which must be visible from item's class
        // loader; item need not be checked in advance, but if it is not an instance of
        // interfaceClass, Method.invoke throws IllegalArgumentException when a method is called.
        T proxyItem;
        //loader:指定当前目标对象使用类加载器
        //interfaces:目标对象实现的接口的类型
        //h:事件处理器，一旦执行相应的方法，那么就会执行事件处理器
        proxyItem = (T) Proxy.newProxyInstance(
                item.getClass().getClassLoader(),
                new Class<?>[]{interfaceClass}, new InvocationHandler() {
                    //第一个参数 proxy 指被代理的对象
                    //第二个参数 method 要调用的方法
                    //第三个参数 args 方法调用时所需要的参数(被代理方法中，无参返回为null，否则是类型不确定的数组)
                    @Override
                    public Object invoke(Object proxy, Method method,
                                         Object[] args) throws Throwable {
                        return method.invoke(item, args);
                    }
                });
        // The cast holds because the proxy was created with interfaceClass as its only interface.
        return proxyItem;
    }
}
