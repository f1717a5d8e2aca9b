/*
 * Prints which fields of Bean_Aa reflection finds with the declared lookups and with the public
 * lookups, then prints the superclasses of Object, Bean_A and Bean_Aa. Every step runs in one try
 * block, so the first lookup that fails skips all the later output.
 */
package hyl.xsdk.java_run.fanshe;

import java.lang.reflect.Field;

public class Demo_FanShe {


    /**
     * 注意：
     * 1:Class的getFields() 返回值：Field[] 的说明：返回包括父类中的所有public修饰的字段值的数组
     * 2:Class的getDeclaredFields() 返回值：Field[] 的说明：返回自身类中的所有字段，包括private、public和protected,但不包括父类的申明字段
     */
    public static void show() {


        try {


            System.out.println("---------获取该类的所有属性(包括该类的私有属性,但不包括父类的所有属性)------------");
            // getDeclaredFields covers only Bean_Aa's own fields, whatever their access, so every
            // declaring class printed here is Bean_Aa.
            for (Field fd1 : Bean_Aa.class.getDeclaredFields()) {
                System.out.println(fd1.getDeclaringClass().getSimpleName() + " , fd=" + fd1.getName());
                System.out.println("-----------------------");
            }

            // 根据属性名字获取属性
            Field p5 = Bean_Aa.class.getDeclaredField("aa");
            // The getDeclaredField call above throws NoSuchFieldException unless Bean_Aa itself
            // declares aa. That jumps to the catch and skips all later steps.
            System.out.println(p5.getDeclaringClass().getSimpleName() + " , fd=" + p5.getName());
            System.out.println("-----------------------");


            System.out.println("---------获取该类和包括父类的所有public公开属性(不包括该类的私有属性和不包括父类的私有属性)------------");
            // getFields also walks superclasses and interfaces but keeps only public fields, so
            // the declaring class printed can be a parent of Bean_Aa.
            Field[] all = Bean_Aa.class.getFields();
            for (Field a1 : all) {
                System.out.println(a1.getDeclaringClass().getSimpleName() + " , fd=" + a1.getName());
                System.out.println("-----------------------");
            }


            // 根据属性名字获取属性
            Field p6 = Bean_Aa.class.getField("a");
            // getField("a") above finds a public field a in Bean_Aa or any supertype. If there is
            // none, the catch ends the method.
            System.out.println(p6.getDeclaringClass().getSimpleName() + " , fd=" + p6.getName());
            System.out.println("-----------------------");

            // Object has no superclass, so getSuperclass returns null and the first branch runs.
            Class objClass = Object.class;
            Class pClass = objClass.getSuperclass();
            if (pClass == null) {
                System.out.println("objClass的父类 = null");
            } else {
                System.out.println("objClass的父类 != null , " + pClass.getSimpleName());
            }


            Class pCla2 = Bean_A.class.getSuperclass();
            if (pCla2 == null) {
                System.out.println("Bean_AClass的父类 = null");
            } else {
                System.out.println("Bean_AClass的父类 != null , " + pCla2.getSimpleName());
            }


            Class pCla3 = Bean_Aa.class.getSuperclass();
            if (pCla3 == null) {
                System.out.println("Bean_AaClass的父类 = null");
            } else {
                System.out.println("Bean_AaClass的父类 != null , " + pCla3.getSimpleName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
