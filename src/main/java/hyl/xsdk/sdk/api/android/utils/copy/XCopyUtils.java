/*
 * Copies values between objects of possibly different classes using reflection, and falls back to
 * JSON round trips when that fails. copyValue walks the target's fields. Fields of listed JDK
 * collection, boxed, primitive, String or array types are handled by deepCopyJavaClassItem. Every
 * other field type goes to deepCopyCustomClassItem, which calls deepCopyObject to build a new
 * instance of the field's type and copyValue to fill it, so nesting recurses. deepCopyList and
 * deepCopyArray convert each element through deepCopyObject and rebuild the whole source via JSON
 * once any element fails. Exceptions are caught and handed to L.sdk, so callers get null or a
 * partly filled target instead of an exception.
 */
package hyl.xsdk.sdk.api.android.utils.copy;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.android.utils.reflect.XReflectUtils;
import hyl.xsdk.sdk.api.operation.base.model.XBeanLogPrintLevel;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 复制工具类
 */
public class XCopyUtils implements Cloneable {

    /**
     * Returns null when either argument is null, and otherwise always returns target. If a field
     * fails midway, fields already written stay written.
     */
    public static <T1, T2> T2 copyValue(T1 source, T2 target,
                                        int... addPrintSpaceCount) {
        if (null == source || null == target)
            return null;
        try {
            // cur is one above the level from getCurrentLogPrintLevel. It is passed to each helper
            // as its addPrintSpaceCount, so every level of recursion passes a level one higher.
            int cur = L.getCurrentLogPrintLevel(addPrintSpaceCount).currentLevel + 1;
            for (Field f : XReflectUtils.getFields(target, null)) {
                // Both the full name and the simple name are needed: boxed types and collections
                // are matched by full class name, while primitives and arrays only have meaningful
                // simple names such as "int" or "String[]".
                String sName = f.getType().getName();
                String sNameSimple = f.getType().getSimpleName();
                // Names are compared exactly, so a field declared as Collection or LinkedHashMap
                // is not listed and is treated as a custom class. The endsWith("[]") test sends
                // every array field, including arrays of custom classes, into this first branch.
                if (sName.equals(List.class.getName())
                        || sName.equals(ArrayList.class.getName())
                        || sName.equals(LinkedList.class.getName())
                        || sName.equals(Set.class.getName())
                        || sName.equals(TreeSet.class.getName())
                        || sName.equals(Map.class.getName())
                        || sName.equals(HashMap.class.getName())
                        || sName.equals(Byte.class.getName())
                        || sName.equals(Character.class.getName())
                        || sName.equals(Short.class.getName())
                        || sName.equals(Integer.class.getName())
                        || sName.equals(Float.class.getName())
                        || sName.equals(Double.class.getName())
                        || sName.equals(Long.class.getName())
                        || sName.equals(String.class.getName())
                        || sName.equals(Boolean.class.getName())
                        || sNameSimple.equals("byte")
                        || sNameSimple.equals("char")
                        || sNameSimple.equals("short")
                        || sNameSimple.equals("int")
                        || sNameSimple.equals("float")
                        || sNameSimple.equals("double")
                        || sNameSimple.equals("long")
                        || sNameSimple.equals("boolean")
                        || sNameSimple.endsWith("[]")
                        || sNameSimple.equals("byte[]")
                        || sNameSimple.equals("char[]")
                        || sNameSimple.equals("short[]")
                        || sNameSimple.equals("int[]")
                        || sNameSimple.equals("float[]")
                        || sNameSimple.equals("double[]")
                        || sNameSimple.equals("long[]")
                        || sNameSimple.equals("boolean[]")
                        || sNameSimple.equals("String[]")) {// 先排除集合类,和基本类型数组
                    // Listed types are not recursed into. The source field's value is given to
                    // setFieldValue unchanged.
                    deepCopyJavaClassItem(f, source, target,
                            cur);
                } else {
                    // A null result means no copy could be built. The target field then keeps its
                    // current value instead of being cleared.
                    Object value = deepCopyCustomClassItem(f, source,
                            cur);
                    if (null != value) {
                        XReflectUtils.setFieldValue(f, target, value,
                                cur);
                    }
                }
            }
        } catch (Exception e) {
            // Each helper catches its own exceptions, so only failures in getFields, getType or
            // the setFieldValue call above end the loop early.
            L.sdk(e);
        }
        return target;
    }

    /**
     * deepCopyObject 概述：深度复制单个对象
     *
     * @param source 源
     * @param c      目标
     */
    public static <T1, T2> T2 deepCopyObject(T1 source, Class<T2> c,
                                             int... addPrintSpaceCount) {
        // Chooses a conversion from the source's runtime class and the requested class c, in this
        // order. Excluded JDK types give null. String to String returns the same instance. Any
        // other String source is parsed as JSON into c. A String target gets an annotated field's
        // value or the JSON text. Boolean targets get TRUE. Numeric targets get an annotated
        // field's value or null. Everything else becomes a new c filled by copyValue.
        try {
            L.getCurrentLogPrintLevel(addPrintSpaceCount);
            if (null == source)
                return null;
            Class<?> sourceClass = source.getClass();
            String sname = sourceClass.getName();
            String sSimpleName = sourceClass.getSimpleName();
            String tname = c.getName();
            String tSimpleName = c.getSimpleName();
            // This tests the runtime class, so the primitive names never match here: an int
            // reaches this method boxed as Integer. A List whose runtime class is ArrayList
            // returns null here, which is why deepCopyList takes lists itself. String is not
            // excluded, so the String branches below can run.
            if (sname.equals(Set.class.getName())
                    || sname.equals(TreeSet.class.getName())
                    || sname.equals(Map.class.getName())
                    || sname.equals(HashMap.class.getName())
                    || sname.equals(Byte.class.getName())
                    || sname.equals(Character.class.getName())
                    || sname.equals(Short.class.getName())
                    || sname.equals(Integer.class.getName())
                    || sname.equals(Float.class.getName())
                    || sname.equals(Double.class.getName())
                    || sname.equals(Long.class.getName())
                    || sname.equals(Boolean.class.getName())
                    || sSimpleName.equals("byte")
                    || sSimpleName.equals("char")
                    || sSimpleName.equals("short")
                    || sSimpleName.equals("int")
                    || sSimpleName.equals("float")
                    || sSimpleName.equals("double")
                    || sSimpleName.equals("long")
                    || sSimpleName.equals("boolean")
                    || sSimpleName.endsWith("[]")
                    || sSimpleName.equals("byte[]")
                    || sSimpleName.equals("char[]")
                    || sSimpleName.equals("short[]")
                    || sSimpleName.equals("int[]")
                    || sSimpleName.equals("float[]")
                    || sSimpleName.equals("double[]")
                    || sSimpleName.equals("long[]")
                    || sSimpleName.equals("boolean[]")
                    || sSimpleName.equals("String[]")
                    || sname.equals(List.class.getName())
                    || sname.equals(ArrayList.class.getName())
                    || sname.equals(LinkedList.class.getName())) {// 先排除集合类,和基本类型数组
                return null;
            }
            // Strings are immutable, so returning the same instance serves as a copy.
            if (sname.equals(tname) && tname.equals(String.class.getName())) {
                return (T2) source;
            }
            if (sname.equals(String.class.getName())) {
                // The text is handed to XJsonUtils.json2Obj as JSON for class c. For example,
                // "{\"id\":1}" becomes an instance of c with its id field read from the JSON.
                return XJsonUtils.json2Obj((String) source, c);
            }
            if (tname.equals(String.class.getName())) {
                // A source class annotated with XCopySupportObjectToNumberOrString can name,
                // through stringValueFieldName, one of its own fields whose value is returned
                // instead of the JSON text.
                if (XReflectUtils.isAnnotationObject(source,
                        XCopySupportObjectToNumberOrString.class)) {
                    XCopySupportObjectToNumberOrString a = XReflectUtils
                            .getObjectAnnotation(source,
                                    XCopySupportObjectToNumberOrString.class);
                    if (null != a) {
                        // The name is trimmed, so a whitespace-only name counts as empty and falls
                        // through to JSON serialisation.
                        String fieldName = a.stringValueFieldName().trim();
                        if (!XStringUtils.isEmpty(fieldName)) {
                            Field field = XReflectUtils.getField(source, fieldName,
                                    null);
                            return (T2) XReflectUtils.getFieldValue(field, source);
                        }
                    }
                }
                return (T2) XJsonUtils.obj2String(source);
            }
            // Both boolean and Boolean match, and the result is TRUE whatever the source contains.
            if (tSimpleName.equalsIgnoreCase("boolean")) {
                return (T2) Boolean.TRUE;
            }
            // equalsIgnoreCase lets boxed simple names such as "Long", "Double" or "Short" match
            // their primitive spelling. "Integer" is listed separately because it does not match
            // "int".
            if (tSimpleName.equalsIgnoreCase("byte")
                    || tSimpleName.equalsIgnoreCase("char")
                    || tSimpleName.equalsIgnoreCase("short")
                    || tSimpleName.equalsIgnoreCase("int")
                    || tSimpleName.equalsIgnoreCase("Integer")
                    || tSimpleName.equalsIgnoreCase("float")
                    || tSimpleName.equalsIgnoreCase("double")
                    || tSimpleName.equalsIgnoreCase("long")) {
                if (XReflectUtils.isAnnotationObject(source,
                        XCopySupportObjectToNumberOrString.class)) {
                    XCopySupportObjectToNumberOrString a = XReflectUtils
                            .getObjectAnnotation(source,
                                    XCopySupportObjectToNumberOrString.class);
                    if (null != a) {
                        // numberValueFieldName is read here, not stringValueFieldName, so one
                        // annotated class can expose different fields for string and number
                        // targets.
                        String fieldName = a.numberValueFieldName().trim();
                        if (!XStringUtils.isEmpty(fieldName)) {
                            Field field = XReflectUtils.getField(source, fieldName,
                                    null);
                            return (T2) XReflectUtils.getFieldValue(field, source);
                        }
                    }
                }
                // With no annotated number field there is no conversion. The null return makes
                // deepCopyList and deepCopyArray switch to their JSON fallback.
                return null;
            }
            // 到这里就是自定义类了
            T2 t = c.newInstance();
            // The instance created above requires an accessible no-argument constructor in c;
            // otherwise newInstance throws and the catch returns null. copyValue then fills the
            // instance field by field and recurses into nested custom fields.
            copyValue(source, t, addPrintSpaceCount);
            return t;
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Returns a new list of c built from a JSON array string, a List or an array. Any other source
     * is serialised and parsed back as a JSON array. The result is null for a null source, for a
     * string not wrapped in brackets, for a primitive-free array with no component type, or on
     * exception.
     */
    public static <T> List<T> deepCopyList(Object source, Class<T> c,
                                           int... addPrintSpaceCount) {
        try {
            XBeanLogPrintLevel logPrintLevel = L.getCurrentLogPrintLevel(addPrintSpaceCount);
            if (null == source)
                return null;
            Class<?> sourceClass = source.getClass();// 外部判断该方法只支持集合和json字符串转换
            String sname = sourceClass.getName();
            String sSimpleName = sourceClass.getSimpleName();
            if (sname.equals(String.class.getName())) {
                String str = (String) source;
                // The bracket test is literal. "[1,2]" passes, but " [1,2]" with a leading space
                // falls through to the final null.
                if (str.startsWith("[") && str.endsWith("]")) {
                    return XJsonUtils.jsonToListX((String) source, c, logPrintLevel.currentLevel + 1);
                }
            } else if (sname.equals(List.class.getName())
                    || sname.equals(ArrayList.class.getName())
                    || sname.equals(LinkedList.class.getName())) {
                // An empty list yields an empty ArrayList. The first element that copies to null,
                // such as a null element or a number with no annotated field, throws away the
                // partial list and converts the whole source again through JSON, so one result
                // never mixes the two methods.
                int len = ((List<?>) source).size();
                boolean isSuccess = true;
                List<T> l = new ArrayList<T>();
                for (int i = 0; i < len; i++) {
                    T t = deepCopyObject(((List<?>) source).get(i), c, logPrintLevel.currentLevel + 1);
                    if (t == null) {
                        isSuccess = false;
                        break;
                    } else
                        l.add(t);
                }
                if (isSuccess)
                    return l;
                else
                    return XJsonUtils.jsonToListX(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
            } else if (sSimpleName.endsWith("[]")) {
                // Arrays of primitives go straight to JSON because the Object[] cast below only
                // works for arrays of references; an int[] would throw ClassCastException. Because
                // matching ignores case, Integer[], Long[] and similar boxed arrays go to JSON as
                // well.
                Class<?> sourceItemClass = source.getClass().getComponentType();
                if (sourceItemClass != null) {
                    String sSourceItemName = sourceItemClass.getSimpleName();
                    if (sSourceItemName.equalsIgnoreCase("byte")
                            || sSourceItemName.equalsIgnoreCase("char")
                            || sSourceItemName.equalsIgnoreCase("short")
                            || sSourceItemName.equalsIgnoreCase("int")
                            || sSourceItemName.equalsIgnoreCase("Integer")
                            || sSourceItemName.equalsIgnoreCase("float")
                            || sSourceItemName.equalsIgnoreCase("double")
                            || sSourceItemName.equalsIgnoreCase("long")
                            || sSourceItemName.equalsIgnoreCase("boolean")) {
                        return XJsonUtils.jsonToListX(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
                    }
                    // Safe to cast here because every primitive component type was handled above.
                    int len = ((Object[]) source).length;
                    boolean isSuccess = true;
                    List<T> l = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        T t = deepCopyObject(((Object[]) source)[i], c, logPrintLevel.currentLevel + 1);
                        if (t == null) {
                            isSuccess = false;
                            break;
                        } else
                            l.add(t);
                    }
                    if (isSuccess)
                        return l;
                    else
                        return XJsonUtils.jsonToListX(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
                }
            } else {
                // Any other source, such as a Set or a bean, is serialised with obj2String and
                // parsed back as a JSON array of c.
                return XJsonUtils.jsonToListX(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Follows the same steps as deepCopyList but returns an array whose component type is c,
     * created with Array.newInstance. It returns Object because that type is only known at run
     * time, so callers cast the result, for example to Foo[].
     */
    public static Object deepCopyArray(Object source, Class<?> c,
                                       int... addPrintSpaceCount) {
        try {
            XBeanLogPrintLevel logPrintLevel = L.getCurrentLogPrintLevel(addPrintSpaceCount);
            if (null == source)
                return null;
            Class<?> sourceClass = source.getClass();// 外部判断该方法只支持集合和json字符串转换
            String sname = sourceClass.getName();
            String sSimpleName = sourceClass.getSimpleName();
            if (sname.equals(String.class.getName())) {
                String str = (String) source;
                if (str.startsWith("[") && str.endsWith("]")) {
                    return XJsonUtils.jsonToArray((String) source, c, logPrintLevel.currentLevel + 1);
                }
            } else if (sname.equals(List.class.getName())
                    || sname.equals(ArrayList.class.getName())
                    || sname.equals(LinkedList.class.getName())) {
                int len = ((List<?>) source).size();
                boolean isSuccess = true;
                // The array is sized from the list up front. On the first null element it is
                // discarded and the JSON path builds a new one.
                Object arrays = Array.newInstance(c, len);
                for (int i = 0; i < len; i++) {
                    Object t = deepCopyObject(((List<?>) source).get(i), c, logPrintLevel.currentLevel + 1);
                    if (t == null) {
                        isSuccess = false;
                        break;
                    } else
                        Array.set(arrays, i, t);
                }
                if (isSuccess)
                    return arrays;
                else
                    return XJsonUtils.jsonToArray(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
            } else if (sSimpleName.endsWith("[]")) {
                // Primitive and boxed component types go straight to JSON for the same reason as
                // in deepCopyList: the Object[] cast below needs an array of references.
                Class<?> sourceItemClass = source.getClass().getComponentType();
                if (sourceItemClass != null) {
                    String sSourceItemName = sourceItemClass.getSimpleName();
                    if (sSourceItemName.equalsIgnoreCase("byte")
                            || sSourceItemName.equalsIgnoreCase("char")
                            || sSourceItemName.equalsIgnoreCase("short")
                            || sSourceItemName.equalsIgnoreCase("int")
                            || sSourceItemName.equalsIgnoreCase("Integer")
                            || sSourceItemName.equalsIgnoreCase("float")
                            || sSourceItemName.equalsIgnoreCase("double")
                            || sSourceItemName.equalsIgnoreCase("long")
                            || sSourceItemName.equalsIgnoreCase("boolean")) {
                        return XJsonUtils.jsonToArray(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
                    }
                    int len = ((Object[]) source).length;
                    boolean isSuccess = true;
                    Object arrays = Array.newInstance(c, len);
                    for (int i = 0; i < len; i++) {
                        Object t = deepCopyObject(((Object[]) source)[i], c, logPrintLevel.currentLevel + 1);
                        if (t == null) {
                            isSuccess = false;
                            break;
                        } else
                            Array.set(arrays, i, t);
                    }
                    if (isSuccess)
                        return arrays;
                    else
                        return XJsonUtils.jsonToArray(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
                }
            } else {
                // Non-list, non-array sources are serialised and parsed as a JSON array of c.
                return XJsonUtils.jsonToArray(XJsonUtils.obj2String(source), c, logPrintLevel.currentLevel + 1);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Copies one target field t from the matching source field without conversion. Nothing is
     * written when the source field or its value is null, so the target keeps its existing value.
     */
    private static void deepCopyJavaClassItem(Field t, Object source,
                                              Object target, int... addPrintSpaceCount) {
        try {
            XBeanLogPrintLevel logPrintLevel = L
                    .getCurrentLogPrintLevel(addPrintSpaceCount);
            Class<?> sourceClass = source.getClass();
            String tName = t.getName();
            Field s = null;
            boolean isHasDifferentName = false;
            // 优先从注解XCopySupportGetDifferentFieldValue取值
            if (XReflectUtils.isAnnotationField(t,
                    XCopySupportGetDifferentFieldValue.class)) {
                // srcClassSimpleNames and srcFieldNames are parallel arrays. The first index whose
                // class simple name equals the source's chooses the field to read. For example,
                // names {"A","B"} with fields {"x","y"} and a source class B reads y.
                // srcFieldNames needs an entry at that index, or the lookup throws and is caught.
                XCopySupportGetDifferentFieldValue a = XReflectUtils
                        .getFieldAnnotation(t,
                                XCopySupportGetDifferentFieldValue.class);
                // If the annotation can't be read, s stays null and this field is skipped.
                if (null != a) {
                    String[] srcClassSimpleNames = a.srcClassSimpleNames();
                    String[] srcFieldNames = a.srcFieldNames();
                    // i is declared outside the loop so that it still holds the matched index
                    // after break.
                    int i = 0;
                    for (i = 0; i < srcClassSimpleNames.length; i++) {
                        String sn = srcClassSimpleNames[i];
                        if (sn.equals(sourceClass.getSimpleName())) {
                            isHasDifferentName = true;
                            break;
                        }
                    }
                    // A source class missing from the annotation falls back to the target field's
                    // own name.
                    if (isHasDifferentName)
                        s = XReflectUtils.getField(source, srcFieldNames[i],
                                null);
                    else
                        s = XReflectUtils.getField(source, tName, null);
                }
            } else
                s = XReflectUtils.getField(source, tName, null);
            // The value is read before the null check on s. Any exception from that read is caught
            // below, so a missing field writes nothing either way.
            Object value = XReflectUtils.getFieldValue(s, source);
            if (null != s && null != value) {
                XReflectUtils.setFieldValue(t, target,
                        value, logPrintLevel.currentLevel + 1);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Uses the same source-field lookup as deepCopyJavaClassItem, but instead of setting the value
     * it returns a deep copy for copyValue to set. It returns null, after a message, when the
     * source field is missing, its value is null, or the conversion fails.
     */
    private static Object deepCopyCustomClassItem(Field t, Object source,
                                                  int... addPrintSpaceCount) {
        try {
            XBeanLogPrintLevel logPrintLevel = L
                    .getCurrentLogPrintLevel(addPrintSpaceCount);
            Class<?> tType = t.getType();
            String tName = t.getName();
            Field s = null;
            Class<?> sourceClass = source.getClass();
            boolean isHasDifferentName = false;
            // 优先从注解XCopySupportGetDifferentFieldValue取值
            if (XReflectUtils.isAnnotationField(t,
                    XCopySupportGetDifferentFieldValue.class)) {
                XCopySupportGetDifferentFieldValue a = XReflectUtils
                        .getFieldAnnotation(t,
                                XCopySupportGetDifferentFieldValue.class);
                if (null != a) {
                    String[] srcClassSimpleNames = a.srcClassSimpleNames();
                    String[] srcFieldNames = a.srcFieldNames();
                    int i = 0;
                    for (i = 0; i < srcClassSimpleNames.length; i++) {
                        String sn = srcClassSimpleNames[i];
                        if (sn.equals(sourceClass.getSimpleName())) {
                            isHasDifferentName = true;
                            break;
                        }
                    }
                    if (isHasDifferentName)
                        s = XReflectUtils.getField(source, srcFieldNames[i],
                                null);
                    else
                        s = XReflectUtils.getField(source, tName, null);
                }
            } else
                s = XReflectUtils.getField(source, tName, null);
            Object value = XReflectUtils.getFieldValue(s, source);
            if (null != s && null != value) {
                // The conversion target is the target field's declared type, not the value's
                // runtime class. So a String source value headed for a bean-typed field is parsed
                // as JSON into that type.
                Object t2 = deepCopyObject(value, tType, logPrintLevel.currentLevel + 1);// 深度复制后再set
                if (null != t2)
                    return t2;
                else
                    L.sdk(logPrintLevel.currentLevelStr
                            + "自定义类目标复制不成功,来源class="
                            + value.getClass().getSimpleName() + ", name="
                            + s.getName() + "; 目标class="
                            + t.getType().getSimpleName() + ", name=" + tName);
            } else if (null == s)
                L.sdk(logPrintLevel.currentLevelStr
                        + "自定义类目标复制不成功,找不到对应的来源,目标field属性class="
                        + t.getType().getSimpleName()
                        + ", name="
                        + tName
                        + "; 是否需要添加XDeepCopySupportDifferentFieldName注解转换变量名取值?");
            else
                L.sdk(logPrintLevel.currentLevelStr
                        + "自定义类目标复制不成功,来源的值为null,目标field属性class="
                        + t.getType().getSimpleName() + ", name=" + tName
                        + "; 来源class=" + s.getType().getSimpleName()
                        + ", name=" + s.getName());
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    // 只能复制简单的普通对象，谨慎使用

    public static <T1, T2> T2 deepClone(T1 source, Class<T2> c) {
        // Round-trips through JSON, so only state that obj2String writes and json2Obj can rebuild
        // into c is carried over.
        return XJsonUtils.json2Obj(XJsonUtils.obj2String(source), c);
    }

    public static <T> List<T> deepClone(List<T> source, Class<T> c) {
        // For a List argument Java chooses this overload over the generic one because it is more
        // specific. The list is then parsed back as a JSON array of c.
        return XJsonUtils.jsonToListX(XJsonUtils.obj2String(source), c);
    }
}
