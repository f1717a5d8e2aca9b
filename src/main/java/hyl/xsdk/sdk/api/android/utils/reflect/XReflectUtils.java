package hyl.xsdk.sdk.api.android.utils.reflect;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.operation.base.model.XBeanLogPrintLevel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 反射集合类
 * <p>
 * 包含对象，类，方法，字段，拷贝的调用支持
 * <p>
 * <p>
 * class xx{
 * <p>
 * <p>
 * //Annotation相关
 * <p>
 * public static boolean isAnnotationObject(Object object, Class < ? extends Annotation > cls)....
 * public static boolean isAnnotationClass(Class cls, Class < ? extends Annotation > parent)...
 * public static <T extends Annotation> T getObjectAnnotation(Object object, Class<T> cls)...
 * public static <T extends Annotation> T getClassAnnotation(Class<?> tClass, Class<T> cls)...
 * <p>
 * <p>
 * //Method相关
 * <p>
 * public static List<Method> getMethods(Object object, Class<?> untilSuperClass)..
 * public static Method getMethod(Object object, final String methodName, Class<?> untilSuperClass)..
 * public static boolean isAnnotationMethod(Object object, String methodName, Class<? extends Annotation> cls, Class<?> untilSuperClass)..
 * public static boolean isAnnotationMethod(Method method, Class<? extends Annotation> cls)..
 * public static <T extends Annotation> T getMethodAnnotation(Object object, String methodName, Class<T> cls, Class<?> untilSuperClass)...
 * public static <T extends Annotation> T getMethodAnnotation(Method method, Class<T> cls)...
 * <p>
 * <p>
 * <p>
 * //Field相关
 * public static List<Field> getFields(Object object, Class<?> untilSuperClass)...
 * public static Field getField(Object object, final String fieldName, Class<?> untilSuperClass)...
 * public static Object getFieldValue(Field field, Object objectY)...
 * public static void setFieldValue(Field field, Object objectY, Object args, int... logPrintLevel),,,
 * public static Field getSelfField(Object object, String fieldName)...
 * public static List<Field> getSelfFields(Object object)...
 * public static boolean isAnnotationField(Object object, String fieldName, Class<? extends Annotation> cls, Class<?> untilSuperClass)...
 * public static boolean isAnnotationField(Field field, Class<? extends Annotation> cls)..
 * public static <T extends Annotation> T getFieldAnnotation(Object object, String parentFieldName, Class<T> cls, Class<?> untilSuperClass)..
 * public static <T extends Annotation> T getFieldAnnotation(Field parentField, Class<T> cls)..
 * public static Class<?> getFieldType(Field field)..
 * public static String getFieldTypeName(Field field)...
 * <p>
 * }
 */
public class XReflectUtils implements Cloneable {
    //aaaa<Annotation>

    /**
     * 判断指定的对象是否携带了相应的注解
     *
     * @param target
     * @param annotationClass
     * @return
     */
    public static boolean isAnnotationObject(Object target, Class<? extends Annotation> annotationClass) {
        return isAnnotationClass(target.getClass(), annotationClass);
    }

    /**
     * 判断指定class是否携带了相应的注解
     *
     * @param targetClass    原始的class
     * @param annotationClass 对应的注解类
     * @return
     */
    public static boolean isAnnotationClass(Class targetClass, Class<? extends Annotation> annotationClass) {
        // Annotations declared @Inherited on a superclass count as present.
        return targetClass.isAnnotationPresent(annotationClass);
    }

    /**
     * 返回对象指定注解
     *
     * @param target Object的自身的注解/
     * @param cls    指定的注解
     * @param <T>
     * @return
     */
    public static <T extends Annotation> T getObjectAnnotation(Object target, Class<T> cls) {
        try {
            //是否携带了相应的注解的至少一个.
            Boolean present = isAnnotationObject(target, cls);
            if (present) {
                T t = target.getClass().getAnnotation(cls);
                return t;
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    /**
     * 返回对象指定注解
     *
     * @param tClass Object的自身的注解/
     * @param cls    指定的注解
     * @param <T>
     * @return
     */
    public static <T extends Annotation> T getClassAnnotation(Class<?> tClass, Class<T> cls) {
        try {
            //是否携带了相应的注解的至少一个.
            Boolean present = isAnnotationClass(tClass, cls);
            if (present) {
                T t = tClass.getAnnotation(cls);
                return t;
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    //aaaa<Method>

    /**
     * 获取指定类的方法
     *
     * @param object         指定对象
     * @param untilSuperClass 获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static List<Method> getMethods(Object object, Class<?> untilSuperClass) {
        // Order is the object's own methods, then each superclass from nearest upward, so name
        // lookups prefer the most-derived declaration. The own class is always included, even when
        // it is not a subtype of untilSuperClass.
        List<Method> methods = new ArrayList<>();
        //1,获取自身类的全部方法
        try {
            Method[] selfMethods = object.getClass().getDeclaredMethods();
            //2,获取父类的全部方法
            List<Method> superClassSameKeyMethods = getSuperClassMethods(object, untilSuperClass);
            //3.合并成一个集合
            methods.addAll(Arrays.asList(selfMethods));
            methods.addAll(superClassSameKeyMethods);
            //处理方法
            for (Method method : methods) {
                method.setAccessible(true);
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return methods;
    }

    /**
     * 获取指定的方法
     *
     * @param object         指定对象
     * @param methodName      指定方法名称
     * @param untilSuperClass 获取获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static Method getMethod(Object object, final String methodName, Class<?> untilSuperClass) {
        Method targetMethod = null;
        try {
            //获取对于方法
            List<Method> methods = getMethods(object, untilSuperClass);
            for (Method method : methods) {
                // Synthetic methods, such as bridge methods, are skipped so they never shadow the
                // declared method.
                if (method.isSynthetic()) {
                    continue;
                }
                method.setAccessible(true);
                String name = method.getName();
                // The first name match wins. getDeclaredMethods has no defined order, so among
                // overloads of one name the result is not fixed; parameter types are not compared.
                if (name.equals(methodName)) {
                    targetMethod = method;
                    break;
                }
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return targetMethod;
    }

    /**
     * 确认获取指定方法是否携带指定注解
     *
     * @param object      对象
     * @param methodName   方法名
     * @param cls         注解类
     * @param untilSuperClass 获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static boolean isAnnotationMethod(Object object, String methodName, Class<? extends Annotation> cls, Class<?> untilSuperClass) {
        Method targetMethod = getMethod(object, methodName, untilSuperClass);
        Boolean b = isAnnotationMethod(targetMethod, cls);
        return b;
    }

    public static boolean isAnnotationMethod(Method method, Class<? extends Annotation> cls) {
        return method != null ? method.isAnnotationPresent(cls) : false;
    }

    public static <T extends Annotation> T getMethodAnnotation(Object object, String methodName, Class<T> cls, Class<?> untilSuperClass) {
        try {
            Method targetMethod = getMethod(object, methodName, untilSuperClass);
            return getMethodAnnotation(targetMethod, cls);
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    public static <T extends Annotation> T getMethodAnnotation(Method method, Class<T> cls) {
        try {
            if (method != null) {
                Boolean b = isAnnotationMethod(method, cls);
                if (b) {
                    T parentAnnotation = method.getAnnotation(cls);
                    return parentAnnotation;
                }
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    /**
     * 获取父类的方法
     *
     * @param obj
     * @return
     */
    private static List<Method> getSuperClassMethods(Object obj, Class<?> untilSuperClass) {
        List<Method> fields = new ArrayList<>();
        // The object's own class is handled by the caller; the walk starts at its superclass.
        Class superClass = obj.getClass().getSuperclass();
        superClassMethodsX(superClass, fields, untilSuperClass);
        return fields;
    }

    private static void superClassMethodsX(Class parent, List<Method> list, Class<?> untilSuperClass) {
        if (parent != null) {
            // The walk continues while each ancestor is assignable to untilSuperClass and stops at
            // the first that is not. Example: A extends B extends XActivity extends Activity, with
            // untilSuperClass XActivity, yields B and XActivity; Activity ends the walk. With null
            // it runs up to Object.
            if (untilSuperClass != null) {
                if (isChildrenClass(parent, untilSuperClass)) {
                    //如果是指定父类的
                    list.addAll(Arrays.asList(parent.getDeclaredMethods()));
                    Class superClass = parent.getSuperclass();
                    superClassMethodsX(superClass, list, untilSuperClass);//递归
                }
            } else {
                list.addAll(Arrays.asList(parent.getDeclaredMethods()));
                Class superClass = parent.getSuperclass();
                superClassMethodsX(superClass, list, untilSuperClass);//递归
            }

        }

    }

    //aaaa<Field>

    /**
     * 获取指定类的字段
     *
     * @param object         指定对象
     * @param untilSuperClass 获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static List<Field> getFields(Object object, Class<?> untilSuperClass) {
        List<Field> fields = new ArrayList<>();
        //1,获取自身类的全部字段
        try {
            // A null object is caught and gives an empty list.
            Field[] selfFields = object.getClass().getDeclaredFields();
            //2,获取父类的全部字段
            List<Field> superClassSameKeyFields = getSuperClassFields(object, untilSuperClass);
            //3.合并成一个集合
            fields.addAll(Arrays.asList(selfFields));
            fields.addAll(superClassSameKeyFields);
            //处理字段
            for (Field field : fields) {
                field.setAccessible(true);
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return fields;
    }

    /**
     * 获取指定的字段
     *
     * @param object         指定对象
     * @param fieldName       指定字段名称
     * @param untilSuperClass 获取获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static Field getField(Object object, final String fieldName, Class<?> untilSuperClass) {
        Field targetField = null;
        try {
            //获取对于字段
            List<Field> fields = getFields(object, untilSuperClass);
            for (Field field : fields) {
                if (field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                String type = field.getType().getName();
                //暂时忽略改写的类
                if (name.equals("shadow$_monitor_") || name.equals("shadow$_klass_")) {
                    continue;
                }
                if (name.equals(fieldName)) {
                    targetField = field;
                    break;
                }
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return targetField;
    }

    /**
     * 直接赋值到对应的字段
     *
     * @param fieldName       指定字段名称
     * @param value               值
     * @param untilSuperClass 获取获取最大的父类,如果为null则获取所有符合所有父类的
     */
    public static void setFieldValue(Object target, String fieldName, Object value, Class<?> untilSuperClass) {
        try {
            Field field = getField(target, fieldName, untilSuperClass);
            if (field != null) {
                setFieldValue(field, target, value);
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
    }

    /**
     * Converts value to the field's declared type before assigning. String fields receive
     * String.valueOf(value), so null is stored as the text "null". Failures never propagate; they
     * are logged with the field's type.
     */
    public static void setFieldValue(Field field, Object target, Object value, int... logPrintLevel) {
        XBeanLogPrintLevel currentLogPrintLevel = L.getCurrentLogPrintLevel(logPrintLevel);
        try {
            String name = field.getType().getName();
            String simpleName = field.getType().getSimpleName();
            // Numeric fields accept any value whose string form parses as a number, such as
            // Integer 7 or String "7.0". A null value becomes "null" and a letter such as "A"
            // fails to parse; either way the exception is logged and the field keeps its old
            // value.
            if (name.equals(Byte.class.getName()) || simpleName.equals("byte")) {
                //byte范围为--128-127
                byte v = (byte) (int) (XNumberUtils.double2long(Double.parseDouble(String.valueOf(value))));
                field.set(target, v);
            } else if (name.equals(Character.class.getName()) || simpleName.equals("char")
                    ) {
                //长度为1,从0开始，最大值为65535
                char v = (char) (int) (XNumberUtils.double2long(Double.parseDouble(String.valueOf(value))));
                field.set(target, v);
            } else if (name.equals(Short.class.getName()) || simpleName.equals("short")
                    ) {
                short v = (short) (int) (XNumberUtils.double2long(Double.parseDouble(String.valueOf(value))));
                field.set(target, v);
            } else if (name.equals(Integer.class.getName()) || simpleName.equals("int")
                    ) {
                int v = (int) (XNumberUtils.double2long(Double.parseDouble(String.valueOf(value))));
                field.set(target, v);
            } else if (name.equals(Float.class.getName()) || simpleName.equals("float")
                    ) {
                // Parsed as double, then narrowed to float, so precision beyond float is lost.
                float v = (float) Double.parseDouble(String.valueOf(value));
                field.set(target, v);
            } else if (name.equals(Double.class.getName()) || simpleName.equals("double")
                    ) {
                field.set(target, Double.parseDouble(String.valueOf(value)));
            } else if (name.equals(Long.class.getName()) || simpleName.equals("long")
                    ) {
                long v = XNumberUtils.double2long(Double.parseDouble(String.valueOf(value)));
                field.set(target, v);
            } else if (name.equals(String.class.getName())) {
                //字符串
                field.set(target, String.valueOf(value));
            } else if (name.equals(List.class.getName()) || name.equals(ArrayList.class.getName()) || name.equals(LinkedList.class.getName())
                    ) {
                //List<XXX>
                Class filedListItemClass = getFiledListItemClass(field);
                // Only fields declared exactly as List, ArrayList or LinkedList reach here; other
                // collection types take the plain assignment at the end. A null copy leaves the
                // field unchanged.
                List copy = XCopyUtils.deepCopyList(value, filedListItemClass, currentLogPrintLevel.currentLevel + 1);
                if (copy != null) {
                    field.set(target, copy);
                }
            } else if (simpleName.endsWith("[]") || simpleName.equals("byte[]")
                    || simpleName.equals("char[]")
                    || simpleName.equals("short[]")
                    || simpleName.equals("int[]")
                    || simpleName.equals("float[]")
                    || simpleName.equals("double[]")
                    || simpleName.equals("long[]")
                    || simpleName.equals("boolean[]")
                    || simpleName.equals("String[]")
                    ) {
                // Array values are deep-copied into a new array of the field's component type; a
                // null copy leaves the field unchanged.
                Class componentType = field.getType().getComponentType();//获得数组中的类名,如果不是数组则为null
                if (componentType == null) {
                    return;
                }
                Object resultArray = XCopyUtils.deepCopyArray(value, componentType, currentLogPrintLevel.currentLevel + 1);
                if (resultArray != null) {
                    field.set(target, resultArray);
                }
            } else {
                // Everything else, including boolean, Boolean and View fields, is assigned as is;
                // a value of the wrong type throws IllegalArgumentException, which is logged.
                field.set(target, value);
            }

        } catch (Exception ex) {
            L.sdk(currentLogPrintLevel.currentLevelStr + "Exception,setFieldValue,目标Field的class=" + field.getType().getSimpleName());
            L.sdk(ex);
        }
    }

    /**
     * 获取指定的List字段的item的Class类型
     *
     * @param field
     * @return
     */
    public static Class getFiledListItemClass(Field field) {
        //List<XXX>
        try {
            if (field != null) {
                String name = field.getType().getName();
                if (name.equals(List.class.getName()) || name.equals(ArrayList.class.getName()) || name.equals(LinkedList.class.getName())
                        ) {
                    Type genericType = field.getGenericType();
                    if (genericType instanceof ParameterizedType) {
                        ParameterizedType listType = (ParameterizedType) genericType;
                        // Raw List fields return null. Only a plain class argument works: for
                        // List<List<String>> or List<? extends T> the cast fails, and the result
                        // is null after logging. Example: List<String> gives String.class.
                        Class<?> listClass = (Class<?>) listType.getActualTypeArguments()[0];
                        return listClass;
                    }
                }
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }

        return null;
    }

    /**
     * 获取字段在界定变量上的值
     *
     * @param field
     * @param objectValue
     * @return
     */
    public static Object getFieldValue(Field field, Object objectValue) {
        if (field != null) {
            try {
                // For a static field objectValue is ignored. A failed read also returns null, so
                // it cannot be told apart from a stored null.
                return field.get(objectValue);
            } catch (Exception ex) {
                L.sdk(ex);
            }
        }
        return null;
    }

    /**
     * 确认获取指定字段是否携带指定注解
     *
     * @param object      对象
     * @param fieldName    字段名
     * @param cls         注解类
     * @param untilSuperClass 获取最大的父类,如果为null则获取所有符合所有父类的
     * @return
     */
    public static boolean isAnnotationField(Object object, String fieldName, Class<? extends Annotation> cls, Class<?> untilSuperClass) {
        Field targetField = getField(object, fieldName, untilSuperClass);
        Boolean b = isAnnotationField(targetField, cls);
        return b;
    }

    public static boolean isAnnotationField(Field field, Class<? extends Annotation> cls) {
        return field != null ? field.isAnnotationPresent(cls) : false;
    }

    public static <T extends Annotation> T getFieldAnnotation(Object object, String parentFieldName, Class<T> cls, Class<?> untilSuperClass) {
        try {
            Field targetField = getField(object, parentFieldName, untilSuperClass);
            return getFieldAnnotation(targetField, cls);
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    public static <T extends Annotation> T getFieldAnnotation(Field parentField, Class<T> cls) {
        if (parentField != null) {
            Boolean b = isAnnotationField(parentField, cls);
            if (b) {
                T parentAnnotation = parentField.getAnnotation(cls);
                return parentAnnotation;
            }
        }
        return null;
    }


    /**
     * 获取父类的字段
     *
     * @param obj
     * @return
     */
    private static List<Field> getSuperClassFields(Object obj, Class<?> untilSuperClass) {
        List<Field> fields = new ArrayList<>();
        Class superClass = obj.getClass().getSuperclass();
        superClassFieldsX(superClass, fields, untilSuperClass);
        return fields;
    }

    private static void superClassFieldsX(Class parent, List<Field> list, Class<?> untilSuperClass) {
        if (parent != null) {
            // Same walk as for methods.
            if (untilSuperClass != null) {
                if (isChildrenClass(parent, untilSuperClass)) {
                    //如果是指定父类的
                    list.addAll(Arrays.asList(parent.getDeclaredFields()));
                    Class superClass = parent.getSuperclass();
                    superClassFieldsX(superClass, list, untilSuperClass);//递归
                }
            } else {
                list.addAll(Arrays.asList(parent.getDeclaredFields()));
                Class superClass = parent.getSuperclass();
                superClassFieldsX(superClass, list, untilSuperClass);//递归
            }

        }

    }

    /**
     * 判断一个class是否是指定class的子类或实现
     *
     * @param mClass       对应的子class
     * @param parentsClass 对应的父class
     * @return
     */
    public static boolean isChildrenClass(Class<?> mClass, Class<?> parentsClass) {
        //查看子接口或类是否实现了相应父接口或类
        if (parentsClass.isAssignableFrom(mClass)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取指定类的字段
     *
     * @param object 指定对象
     * @return
     */
    public static List<Field> getSelfFields(Object object) {
        List<Field> fields = new ArrayList<>();
        //1,获取自身类的全部字段
        try {
            // Only fields declared on the object's own class, none inherited; a null object is
            // caught and gives an empty list.
            Field[] selfFields = object.getClass().getDeclaredFields();
            //2.合并成一个集合
            fields.addAll(Arrays.asList(selfFields));
            //处理字段
            for (Field field : fields) {
                field.setAccessible(true);
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return fields;
    }

    /**
     * 获取指定的字段
     *
     * @param object    指定对象
     * @param fieldName 指定字段名称
     * @return
     */
    public static Field getSelfField(Object object, String fieldName) {
        try {
            // Only the object's own class is searched, and unlike getSelfFields the field is not
            // made accessible; a missing name is logged and gives null.
            Field field = object.getClass().getDeclaredField(fieldName);
            return field;
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    /**
     * 获取指定类的方法
     *
     * @param object 指定对象
     * @return
     */
    public static List<Method> getSelfMethods(Object object) {
        List<Method> methods = new ArrayList<>();
        //1,获取自身类的全部方法
        try {
            Method[] selfMethods = object.getClass().getDeclaredMethods();
            //2.合并成一个集合
            methods.addAll(Arrays.asList(selfMethods));
            //处理方法
            for (Method method : methods) {
                method.setAccessible(true);
            }
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return methods;
    }

    /**
     * 获取指定的方法
     *
     * @param object         指定对象
     * @param methodName      指定方法名称
     * @param parameterTypes 参数类型class列表
     * @return
     */
    public static Method getSelfMethod(Object object, String methodName, Class<?>... parameterTypes) {
        try {
            // Parameter types must match exactly; int.class and Integer.class differ. Superclass
            // methods are not found.
            Method method = object.getClass().getDeclaredMethod(methodName, parameterTypes);
            return method;
        } catch (Exception ex) {
            L.sdk(ex);
        }
        return null;
    }

    /**
     * 获取字段的类型
     *
     * @param field 指定字段
     * @return
     */
    public static Class<?> getFieldType(Field field) {
        if (field != null) {
            Class<?> type = field.getType();
            return type;
        }
        return null;
    }

    /**
     * 获取字段的类型名
     *
     * @param field 指定字段
     * @return
     */
    public static String getFieldTypeName(Field field) {
        Class<?> fieldType = getFieldType(field);
        if (fieldType != null) {
            String fullClassName = fieldType.getName();
            return fullClassName;
        }
        // A null field gives an empty name rather than null.
        return "";
    }

    /**
     * 获取方法指定的类型
     *
     * @param method 指定方法
     * @return
     */
    public static Class<?>[] getMethodParameterType(Method method) {
        if (method != null) {
            // A method without parameters gives an empty array, not null; null comes only for a
            // null method.
            return method.getParameterTypes();
        }
        return null;
    }


}
