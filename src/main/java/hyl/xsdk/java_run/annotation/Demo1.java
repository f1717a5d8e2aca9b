/*
 * Shows how to read annotations through reflection by printing values to standard output. The
 * methods read AnnotationB from Demo1 and Demo11, scan Demo1's public methods for it, read
 * AnnotationA by a direct cast and by invoking its element method, and compare this with a class
 * that only implements AnnotationB. The methods share no state, so they can be called in any
 * order.
 */
package hyl.xsdk.java_run.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * show1, show4 and show5 read these two class annotations back. That works only if both annotation
 * types are kept at runtime; otherwise getAnnotation returns null.
 */
@AnnotationA(oreder = "Demo1 Demo1 Demo1")
@AnnotationB(address = "guangzhou1", value = "value_b1")
public class Demo1 extends Demo12 {


    /**
     * 获取注解信息
     */
    public void show1() {
        // Demo1 declares AnnotationB itself, so address is "guangzhou1" and value is "value_b1".
        // name and count come from the annotation's defaults. A null b1 would make the next line
        // throw NullPointerException.
        AnnotationB b1 = Demo1.class.getAnnotation(AnnotationB.class);//获取当前类的注解
        System.out.println(b1.name());
        System.out.println(b1.address());
        System.out.println(b1.count());
        System.out.println(b1.value());
    }

    /**
     * 获取注解信息 2
     */
    public void show2() {
        // This is the same read on Demo11, and a null result makes the println calls below throw.
        AnnotationB b1 = Demo11.class.getAnnotation(AnnotationB.class);//获取Demo11类的注解
        System.out.println(b1.name());
        System.out.println(b1.address());
        System.out.println(b1.count());
        System.out.println(b1.value());
    }

    /**
     * 获取注解信息 3
     */
    @AnnotationB(address = "guangzhou3", value = "value_b3", name = "NAME_B3")
    public void show3() {

        try {
            Class<?> cClass = Class.forName("hyl.xsdk.java_run.annotation.Demo1");

            // getMethods also returns public methods inherited from Demo12 and Object, so most
            // lines print "no:". show3 prints "yes" with "NAME_B3", "guangzhou3" and "value_b3".
            for (Method m : cClass.getMethods()) {
                if (m.isAnnotationPresent(AnnotationB.class)) {
                    AnnotationB b1 = m.getAnnotation(AnnotationB.class);
                    System.out.println("yes:" + m.getName() + ",AnnotationB:" + b1.name() + "," + b1.address() + "," + b1.value() + "," + b1.count());
                } else {
                    System.out.println("no:" + m.getName());
                }
            }
            System.out.println("--------------------------");

            // getMethod searches inherited public members, while getDeclaredMethod below looks
            // only at Demo1's own declarations. show3 is public and declared here, so both lookups
            // find the same method and print the same values.
            Method m1 = cClass.getMethod("show3");
            AnnotationB b1 = m1.getAnnotation(AnnotationB.class);
            System.out.println("yes:" + m1.getName() + "AnnotationB:" + b1.name() + "," + b1.address() + "," + b1.value() + "," + b1.count());
            System.out.println("--------------------------");

            Method m2 = cClass.getDeclaredMethod("show3");
            AnnotationB b2 = m2.getAnnotation(AnnotationB.class);
            System.out.println("yes:" + m2.getName() + "AnnotationB:" + b2.name() + "," + b2.address() + "," + b2.value() + "," + b2.count());
            System.out.println("--------------------------");

        } catch (Exception e) {
            // A failed lookup, such as ClassNotFoundException or NoSuchMethodException, is only
            // printed, and the method returns normally.
            e.printStackTrace();
        }

    }

    /**
     * 获取注解信息 4
     */
    public void show4() {

        // isAnnotation is true only for @interface types, so this prints false for Demo1, and the
        // next check prints true for AnnotationB.
        boolean a = Demo1.class.isAnnotation();
        System.out.println("Demo1 a=" + a);

        boolean b = AnnotationB.class.isAnnotation();
        System.out.println("AnnotationB b=" + b);

        boolean c = Demo1.class.isAnnotationPresent(AnnotationB.class);
        System.out.println("Demo1 c=" + c);

        boolean d = Demo1.class.isAnnotationPresent(AnnotationA.class);
        System.out.println("Demo1 d=" + d);

        AnnotationA t = Demo1.class.getAnnotation(AnnotationA.class);
        // This check stops t.oreder() from throwing when AnnotationA is not visible at runtime.
        if (t == null) {
            return;
        }

        System.out.println("AnnotationA=" + t.oreder());
    }

    public void show5() {
        try {

            Class<?> cClass = Class.forName("hyl.xsdk.java_run.annotation.Demo1");

            //1:直接调用oreder
            if (cClass.isAnnotationPresent(AnnotationA.class)) {
                AnnotationA t = cClass.getAnnotation(AnnotationA.class);
                /*print : taga=Demo1 Demo1 Demo1,aa=abc,abc*/
                System.out.println("taga=" + t.oreder()
                        + ",aa=" + "abc" + "," + "abc");
            }

            System.out.println("-----------------------------");

            //2:反射调用oreder
            for (Annotation t : cClass.getAnnotations()) {
                // Annotations whose simple name is not AnnotationA go to the else branch, where
                // only their name is printed.
                if (t.annotationType().getSimpleName().equals("AnnotationA")) {

                    System.out.println("AnnotationA =" + t.annotationType().getSimpleName() + "," + t.toString());

                    String oreder1 = ((AnnotationA) t).oreder();
                    System.out.println("oreder1=" + oreder1);

                    /*因为没有定义public 子段，所以下面打印的内容是空的*/
                    for (Field f1 : t.annotationType().getFields()) {
                        System.out.println("f=" + f1.getName());
                    }
                    System.out.println("--------------------");

                    // getDeclaredMethods lists the elements the annotation type declares, such as
                    // oreder.
                    for (Method m1 : t.annotationType().getDeclaredMethods()) {
                        System.out.println("Method=" + m1.getName());
                    }

                    // Invoking the element method reflectively on the annotation instance returns
                    // the same string as the cast call above, "Demo1 Demo1 Demo1".
                    Method orederMethod = t.annotationType().getDeclaredMethod("oreder");
                    orederMethod.setAccessible(true);
                    String oreder2 = (String) orederMethod.invoke(t);

                    System.out.println("oreder2=" + oreder2);

                } else {
                    System.out.println("ohter Annotation =" + t.annotationType().getSimpleName());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取继承
     */
    public void show6() {

        // Demo13 is an ordinary class that implements AnnotationB, so these values are the fixed
        // strings its methods return, not metadata.
        Demo13 d13 = new Demo13();
        System.out.println("Demo13=" + d13.name() + "," + d13.address() + "," + d13.value());


        // This prints false because Demo13 is a class, not an annotation type. Demo13 carries no
        // annotations and extends Object, so c below is also false.
        boolean b = Demo13.class.isAnnotation();
        System.out.println("Demo13 b=" + b);

        boolean c = Demo13.class.isAnnotationPresent(AnnotationB.class);
        System.out.println("Demo13 c=" + c);

        //获取注解
        Annotation[] s = d13.annotationType().getAnnotations();
        // annotationType() returns Demo13.class, which has no annotations, so the length is 0 and
        // the loop prints nothing.
        System.out.println("s length=" + s.length);
        for (Annotation annotation : s) {
            System.out.println("s=" + annotation.annotationType().getName());
        }

    }

}
