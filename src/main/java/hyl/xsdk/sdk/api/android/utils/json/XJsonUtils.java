/*
 * Converts between JSON text and Java objects through one lazily built Gson whose number, string
 * and boolean adapters turn mismatched or missing values into defaults instead of failing. The
 * public entry points parse strings into beans, typed arrays, typed lists, or loose maps and lists
 * of plain values, and most of them catch their errors, log them with L.sdk and return null.
 * jsonFilterNull also walks the parsed bean by reflection, filling null fields from a freshly
 * constructed instance or from type-based defaults and recursing into nested beans. readJson,
 * readArray and readObject are a separate streaming walk that consumes tokens from a JsonReader
 * without keeping them.
 */
package hyl.xsdk.sdk.api.android.utils.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.reflect.XReflectUtils;
import hyl.xsdk.sdk.api.operation.base.model.XBeanLogPrintLevel;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 全局自定义适配器
 * ----------------------------------------------------------------------------------
 * 解决服务器返回类型不匹配导致的异常
 * ----------------------------------------------------------------------------------
 * String convert:
 * 当json中字段值为null、[]或{}时，解析为null；当json中字段值为boolean时，解析为"true"/"false"
 * <p>
 * Boolean convert:
 * 当json中字段值为null、[]或{}时，解析为false；数值0.0解析为false，非0.0解析为true；
 * 字符串"true"/"false"按值解析，其他字符串解析为false
 * <p>
 * Float/Double/Long/int convert:
 * 当json中字段值为null、[]或{}时，解析为0；boolean解析为1或0；无法解析的String（例如"-+-+-1.0"）解析为0
 */
public class XJsonUtils {

    /**
     * Name of the field currently being handled in setDefaultValueIfJsonNullX2, kept in a static
     * so that method's catch block can log it; a recursive call overwrites it with the names of
     * its own fields.
     */
    private static String fieldName;

    /**
     * Fully qualified type name of that same field (for example java.lang.Integer, or int for a
     * primitive), used both to pick a default and for the error log.
     */
    private static String fieldClassName;

    /**
     * Serializes through the shared Gson, so the adapters and factories registered in getGson
     * decide how each value is written; a null argument or any exception gives null.
     */
    public static String obj2String(Object obj) {
        try {
            if (obj == null) {
                return null;
            }
            Gson gson = getGson();
            return gson.toJson(obj);
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * A null input returns null before Gson is touched; malformed JSON or a type mismatch that the
     * adapters cannot absorb is logged and turned into null.
     */
    public static <T> T json2Obj(String json, Class<T> clazz) {
        try {
            if (json == null) {
                return null;
            }
            Gson gson = getGson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Same rules as the String overload, but it starts from an already parsed tree, so no text
     * parsing happens here.
     */
    public static <T> T json2Obj(JsonElement json, Class<T> clazz) {
        try {
            if (json == null) {
                return null;
            }
            Gson gson = getGson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Builds a Java array of clazz, primitive or reference, from a JSON array string; verbose only
     * selects the log prefix. Any element that converts to null, and any parse failure, makes the
     * whole result null rather than a partial array.
     */
    public static Object jsonToArray(String jsonStr, Class<?> clazz, int... verbose) {
        XBeanLogPrintLevel xBeanLogPrintLevel = L.getCurrentLogPrintLevel(verbose);
        try {
            // 检测是否是满足Json格式的数组
            JsonArray jsonArray = null;
            try {
                // Input that is not an array, such as an object or a bare number, makes
                // getAsJsonArray throw, and that is reported as not an array.
                jsonArray = JsonParser.parseString(jsonStr).getAsJsonArray();
            } catch (Exception e) {
                L.sdk(xBeanLogPrintLevel.currentLevelStr + "Exception: Not a JSON Array,jsonArray=" + jsonStr);
                return null;
            }
            if (jsonArray == null) {
                return null;
            }
            int size = jsonArray.size();
            // For clazz int.class this creates an int[], and Array.set below unboxes each Integer
            // into it; for String.class it creates a String[].
            Object array = Array.newInstance(clazz, size);
            for (int i = 0; i < size; i++) {
                JsonElement jsonElement = jsonArray.get(i);
                Object item;
                // String targets take the element's raw JSON text instead of going through Gson.
                // So 5 gives "5", {"k":1} gives its source text, a JSON null gives the four-letter
                // text null, and a string element loses only its outer quotes while any escape
                // sequences inside it stay as written.
                if (clazz.getName().equals(String.class.getName())) {
                    String trimmed = jsonElement.toString().trim();
                    item = trimmed;
                    if (trimmed.length() != 0 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                        item = trimmed.substring(1, trimmed.length() - 1);
                    }
                } else if (!(!jsonElement.isJsonPrimitive()
                        && (clazz.getSimpleName().equalsIgnoreCase("byte")
                        || clazz.getSimpleName().equalsIgnoreCase("char")
                        || clazz.getSimpleName().equalsIgnoreCase("short")
                        || clazz.getSimpleName().equalsIgnoreCase("int")
                        || clazz.getSimpleName().equalsIgnoreCase("Integer")
                        || clazz.getSimpleName().equalsIgnoreCase("float")
                        || clazz.getSimpleName().equalsIgnoreCase("double")
                        || clazz.getSimpleName().equalsIgnoreCase("long")
                        || clazz.getSimpleName().equalsIgnoreCase("boolean")))) {
                    // Taken unless the element is an array, object or JSON null while clazz's
                    // simple name matches a listed primitive name. The match ignores case, so
                    // boxed Byte, Short, Integer, Float, Double, Long and Boolean count too, but
                    // Character does not.
                    item = getGson().fromJson(jsonElement, clazz);
                } else {
                    // A non-primitive element with a numeric or boolean target makes the whole
                    // call return null: for example [1,[2]] or [1,null] with Integer.class both
                    // give null.
                    item = getGson().fromJson(jsonElement, clazz);
                    return null;
                }
                // A null conversion result aborts the whole array instead of leaving a null slot,
                // so callers never receive an array with gaps.
                if (item == null) {
                    return null;
                }
                Array.set(array, i, item);
            }
            return array;
        } catch (Exception e) {
            L.sdk(xBeanLogPrintLevel.currentLevelStr + "Exception,jsonArray=" + jsonStr);
            L.sdk(e);
        }
        return null;
    }

    /**
     * List counterpart of jsonToArray with the same per-element rules. It additionally returns
     * null for null or empty input before parsing, and on success it returns an ArrayList.
     */
    public static <T> List<T> jsonToListX(String jsonList, Class<T> clazz, int... verbose) {
        if (XStringUtils.isEmpty(jsonList)) {
            return null;
        }
        XBeanLogPrintLevel xBeanLogPrintLevel = L.getCurrentLogPrintLevel(verbose);
        try {
            // 检测是否是满足Json格式的List
            JsonArray jsonArray = null;
            try {
                jsonArray = JsonParser.parseString(jsonList).getAsJsonArray();
            } catch (Exception e) {
                L.sdk(xBeanLogPrintLevel.currentLevelStr + "Exception: Not a JSON Array,jsonArray=" + jsonList);
                return null;
            }
            if (jsonArray == null) {
                return null;
            }
            List<T> result = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                Object item;
                if (clazz.getName().equals(String.class.getName())) {
                    String trimmed = jsonElement.toString().trim();
                    item = trimmed;
                    if (trimmed.length() != 0 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                        item = trimmed.substring(1, trimmed.length() - 1);
                    }
                } else if (!(!jsonElement.isJsonPrimitive()
                        && (clazz.getSimpleName().equalsIgnoreCase("byte")
                        || clazz.getSimpleName().equalsIgnoreCase("char")
                        || clazz.getSimpleName().equalsIgnoreCase("short")
                        || clazz.getSimpleName().equalsIgnoreCase("int")
                        || clazz.getSimpleName().equalsIgnoreCase("Integer")
                        || clazz.getSimpleName().equalsIgnoreCase("float")
                        || clazz.getSimpleName().equalsIgnoreCase("double")
                        || clazz.getSimpleName().equalsIgnoreCase("long")
                        || clazz.getSimpleName().equalsIgnoreCase("boolean")))) {
                    item = getGson().fromJson(jsonElement, clazz);
                } else {
                    item = getGson().fromJson(jsonElement, clazz);
                    return null;
                }
                if (item != null) {
                    // The cast is unchecked; String targets hold a String, and other items came
                    // from Gson with clazz, so the elements match T.
                    result.add((T) item);
                } else {
                    return null;
                }
            }
            return result;
        } catch (Exception e) {
            L.sdk(xBeanLogPrintLevel.currentLevelStr + "Exception,jsonList=" + jsonList);
            L.sdk(e);
        }
        return null;
    }

    /**
     * Parses a JSON array of strings through the shared Gson without any catch, so malformed input
     * throws to the caller, while a null input gives null from Gson.
     */
    public static List<String> jsonToList(String json) {
        Gson gson = getGson();
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Converts into plain Java maps and lists via toMap. Empty input returns null, and valid JSON
     * that is not an object makes getAsJsonObject throw, which is logged and returns null.
     */
    public static Map<String, Object> jsonToMapObject(String jsonObject) {
        try {
            if (XStringUtils.isEmpty(jsonObject)) {
                return null;
            }
            return toMap(JsonParser.parseString(jsonObject).getAsJsonObject());
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Array counterpart of jsonToMapObject: empty input returns null, and JSON that is not an
     * array is logged and returns null.
     */
    public static List<Object> jsonToListObject(String jsonArray) {
        try {
            if (XStringUtils.isEmpty(jsonArray)) {
                return null;
            }
            return toList(JsonParser.parseString(jsonArray).getAsJsonArray());
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * Recursively converts an object into a HashMap, so key order is not kept. JSON null members
     * are dropped, arrays and objects become List and Map, strings become Java Strings, and
     * numbers and booleans stay JsonPrimitive. Example: {"a":"x","b":1,"c":null} gives a="x" and
     * b=JsonPrimitive 1, with no key c.
     */
    private static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> set = object.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            if (value.isJsonArray()) {
                map.put(key, toList((JsonArray) value));
            } else if (value.isJsonObject()) {
                map.put(key, toMap((JsonObject) value));
            } else {
                // A primitive whose JSON text begins with a quote is a string, and getAsString
                // unwraps it to its unescaped value; numbers and booleans are stored without
                // conversion.
                if (value.toString().startsWith("\"")) {
                    map.put(key, value.getAsString());
                } else {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * Same element rules as toMap; skipping JSON nulls shifts the later indices, so [1,null,2]
     * becomes a two-element list.
     */
    private static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            if (element.isJsonNull()) {
                continue;
            }
            if (element.isJsonArray()) {
                list.add(toList((JsonArray) element));
            } else if (element.isJsonObject()) {
                list.add(toMap((JsonObject) element));
            } else {
                if (element.toString().startsWith("\"")) {
                    list.add(element.getAsString());
                } else {
                    list.add(element);
                }
            }
        }
        return list;
    }

    /**
     * Returns the top-level members as JsonElement values. Unlike the other parsers it never
     * returns null: any failure, including a null input that throws on replace, leaves an empty
     * map.
     */
    public static Map<String, JsonElement> jsonToMap(String json) {
        Map<String, JsonElement> hashMap = new HashMap<>();
        try {
            // Turns the two-character sequences \n, \r, \t, \f and \b into the real control
            // characters and then deletes every remaining backslash, so text escaped one extra
            // time, such as {\"a\":1}, parses as {"a":1}.
            json = json.replace("\\n", "\n").replace("\\r", "\r").replace("\\t", "\t").replace("\\f", "\f").replace("\\b", "\b").replace("\\", "");
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return hashMap;
    }

    /**
     * Parses strJson into clazz and then fills null fields through setDefaultValueIfJsonNullX1.
     * Both json2Obj and the filling step catch their own exceptions, so when parsing fails the
     * null result reaches setDefaultValueIfJsonNullX1, whose getClass call throws inside its own
     * try and is logged, and this method returns null.
     */
    @SuppressWarnings("rawtypes")
    public static Object jsonFilterNull(String strJson, Class clazz) {
        Object object;
        try {
            object = json2Obj(strJson, clazz);
            setDefaultValueIfJsonNullX1(object);
            return object;
        } catch (Exception e) {
            L.sdk(e);
            try {
                object = clazz.newInstance();
            } catch (Exception e1) {
                L.sdk(e1);
                return null;
            }
        }
        return object;
    }

    /**
     * Creates a fresh instance of the same class with its no-arg constructor so that field
     * initializers can serve as defaults, then hands both objects and the field list from
     * XReflectUtils.getFields to the second step. A class without an accessible no-arg constructor
     * makes newInstance throw; that is logged and the object is left unchanged.
     */
    private static void setDefaultValueIfJsonNullX1(Object object) {
        try {
            Object newObj = object.getClass().newInstance();
            List<Field> parentFields = XReflectUtils.getFields(object, null);
            setDefaultValueIfJsonNullX2(object, newObj, parentFields);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 该方法目的：设置Bean属性中的默认值处理，适用类型有String、boolean
     * 和非String、boolean的不兼容的部分类型，例如Integer byte short char float double long等
     */
    private static void setDefaultValueIfJsonNullX2(Object object, Object newObj, List<Field> parentFields) {
        try {
            for (Object field1 : parentFields) {
                Field field = (Field) field1;
                // Compiler-generated fields, such as an inner class's reference to its outer
                // instance, are skipped so the walk never follows them.
                if (field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fieldName = field.getName();
                fieldClassName = field.getType().getName();

                // These two names are skipped before any get or set, so their values are never
                // read or changed.
                if (fieldName.equals("shadow$_monitor_") || fieldName.equals("shadow$_klass_")) {
                    continue;
                }
                Object fieldObj = field.get(object);
                Object fieldObjNew = field.get(newObj);
                if (fieldObj == null) { // 为null直接初始化默认值
                    // A non-null initial value on the fresh instance wins over the type-based
                    // defaults, so a field declared as String s = "x" that came back null becomes
                    // "x" rather than empty text.
                    if (fieldObjNew != null) {
                        field.set(object, fieldObjNew);
                    } else if (fieldClassName.equals(java.util.List.class.getName())) {
                        field.set(object, new ArrayList());
                    } else if (fieldClassName.equals(java.util.ArrayList.class.getName())) {
                        field.set(object, new ArrayList());
                    } else if (fieldClassName.equals(java.util.LinkedList.class.getName())) {
                        field.set(object, new LinkedList());
                    } else if (fieldClassName.equals(Set.class.getName())) {
                        field.set(object, new TreeSet());
                    } else if (fieldClassName.equals(TreeSet.class.getName())) {
                        field.set(object, new TreeSet());
                    } else if (fieldClassName.equals(java.util.Map.class.getName())) {
                        field.set(object, new HashMap());
                    } else if (fieldClassName.equals(HashMap.class.getName())) {
                        field.set(object, new HashMap());
                    } else if (fieldClassName.equals(java.lang.Byte.class.getName())) {
                        field.set(object, 0);
                    } else if (fieldClassName.equals(java.lang.Character.class.getName())) {
                        field.set(object, 0);
                    } else if (fieldClassName.equals(java.lang.Short.class.getName())) {
                        field.set(object, 0);
                    } else if (fieldClassName.equals(java.lang.Integer.class.getName())) {
                        field.set(object, 0);
                    } else if (fieldClassName.equals(java.lang.Float.class.getName())) {
                        field.set(object, 0.0f);
                    } else if (fieldClassName.equals(Double.class.getName())) {
                        field.set(object, 0.0);
                    } else if (fieldClassName.equals(java.lang.Long.class.getName())) {
                        field.set(object, (long) 0);
                    } else if (fieldClassName.equals(java.lang.String.class.getName())) {
                        // A null String becomes empty text, unlike StringAdapter, which yields
                        // null. Date and Object fields hit the empty branches below and stay null,
                        // as do fields of any type not listed here.
                        field.set(object, "");
                    } else if (fieldClassName.equals(Boolean.class.getName())) {
                        field.set(object, false);
                    } else if (fieldClassName.equals(Date.class.getName())) {

                    } else if (fieldClassName.equals(Object.class.getName())) {

                    } else if ((field.getType().getSimpleName()).equals("byte")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("char")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("short")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("int")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("float")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("double")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("long")) {
                        field.set(object, 0);
                    } else if ((field.getType().getSimpleName()).equals("boolean")) {
                        field.set(object, false);
                    }
                } else {
                    // Non-null values of the listed container, wrapper, String, Date, Object or
                    // primitive types are kept and not descended into, so beans held inside a List
                    // or Map are not filled; any other type is treated as a nested bean.
                    if (fieldClassName.equals(java.util.List.class.getName())
                            || fieldClassName.equals(java.util.ArrayList.class.getName())
                            || fieldClassName.equals(java.util.LinkedList.class.getName())
                            || fieldClassName.equals(Set.class.getName())
                            || fieldClassName.equals(TreeSet.class.getName())
                            || fieldClassName.equals(java.util.Map.class.getName())
                            || fieldClassName.equals(HashMap.class.getName())
                            || fieldClassName.equals(java.lang.Byte.class.getName())
                            || fieldClassName.equals(java.lang.Character.class.getName())
                            || fieldClassName.equals(java.lang.Short.class.getName())
                            || fieldClassName.equals(java.lang.Integer.class.getName())
                            || fieldClassName.equals(java.lang.Float.class.getName())
                            || fieldClassName.equals(Double.class.getName())
                            || fieldClassName.equals(java.lang.Long.class.getName())
                            || fieldClassName.equals(java.lang.String.class.getName())
                            || fieldClassName.equals(Boolean.class.getName())
                            || fieldClassName.equals(Date.class.getName())
                            || fieldClassName.equals(Object.class.getName())

                            || (field.getType().getSimpleName()).equals("byte")
                            || (field.getType().getSimpleName()).equals("char")
                            || (field.getType().getSimpleName()).equals("short")
                            || (field.getType().getSimpleName()).equals("int")
                            || (field.getType().getSimpleName()).equals("float")
                            || (field.getType().getSimpleName()).equals("double")
                            || (field.getType().getSimpleName()).equals("long")
                            || (field.getType().getSimpleName()).equals("boolean")
                    ) {
                        continue;
                    }
                    // Recurses with the nested object as the new root, so its own fresh instance
                    // and field list are built in turn, and the static fieldName and
                    // fieldClassName then describe the nested fields.
                    setDefaultValueIfJsonNullX1(fieldObj);
                }
            }
        } catch (Exception e) {
            // One failing field ends the loop for this object, so the fields after it are left as
            // they were.
            L.sdk("-----发生错误fieldName=" + fieldName + ",fieldClassName=" + fieldClassName);
            L.sdk(e);
        }
    }

    /**
     * Shared Gson built once by getGson; volatile so the double-checked locking there hands other
     * threads a fully built instance.
     */
    private static volatile Gson xGson;

    /**
     * Builds the Gson lazily under the class lock, checking xGson again inside the lock so that
     * only one thread builds it.
     */
    private static Gson getGson() {
        if (xGson == null) {
            synchronized (XJsonUtils.class) {
                if (xGson == null) {
                    try {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Reads GsonBuilder's private instanceCreators map by reflection so the
                        // two custom factories get a ConstructorConstructor backed by the same map
                        // object the builder holds; this depends on that field name existing in
                        // the Gson on the classpath.
                        Field field = gsonBuilder.getClass().getDeclaredField("instanceCreators");
                        field.setAccessible(true);
                        Map<Type, InstanceCreator<?>> instanceCreators = (Map<Type, InstanceCreator<?>>) field.get(gsonBuilder);

                        // Each adapter is registered for both the boxed and the primitive class,
                        // because Gson looks up int and Integer as separate types; the reflective
                        // factory uses field names unchanged (IDENTITY) and Gson's default
                        // excluder.
                        xGson = gsonBuilder
                                /*自定义的适配器*/
                                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                                .registerTypeAdapter(Integer.TYPE, new IntegerAdapter())
                                .registerTypeAdapter(Double.class, new DoubleAdapter())
                                .registerTypeAdapter(Double.TYPE, new DoubleAdapter())
                                .registerTypeAdapter(Float.class, new FloatAdapter())
                                .registerTypeAdapter(Float.TYPE, new FloatAdapter())
                                .registerTypeAdapter(Long.class, new LongAdapter())
                                .registerTypeAdapter(Long.TYPE, new LongAdapter())
                                .registerTypeAdapter(String.class, new StringAdapter())
                                .registerTypeAdapter(Boolean.TYPE, new BooleanAdapter())
                                .registerTypeAdapter(Boolean.class, new BooleanAdapter())

                                /*自定义的全局适配器*/
                                .registerTypeAdapterFactory(new XTypeAdapterFactoryOfReflective(new ConstructorConstructor(instanceCreators), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT))
                                .registerTypeAdapterFactory(new XTypeAdapterFactoryOfCollection(new ConstructorConstructor(instanceCreators)))
                                .create();
                    } catch (Exception e) {
                        // If the reflection or the build fails, a plain Gson without any of the
                        // lenient adapters is used from then on, so later parses can throw where
                        // they would otherwise fall back to defaults.
                        L.sdk(e);
                        xGson = new Gson();
                    }
                }
            }
        }
        return xGson;
    }

    /**
     * Consumes one whole array and discards its contents; the reader must be positioned at
     * BEGIN_ARRAY, or beginArray throws.
     */
    public static void readArray(JsonReader reader) throws IOException {
        reader.beginArray();
        readJson(reader);
        reader.endArray();
    }

    /**
     * Consumes one whole object and discards its contents; the reader must be positioned at
     * BEGIN_OBJECT, or beginObject throws.
     */
    public static void readObject(JsonReader reader) throws IOException {
        reader.beginObject();
        readJson(reader);
        reader.endObject();
    }

    /**
     * Skips every value left in the current array or object, recursing into nested ones through
     * readArray and readObject; inside an object the NAME branch consumes each member name before
     * its value. It stops when hasNext is false and leaves the closing token to the caller.
     */
    public static void readJson(JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                readArray(reader);
            } else if (reader.peek() == JsonToken.NUMBER) {
                reader.nextDouble();
            } else if (reader.peek() == JsonToken.STRING) {
                reader.nextString();
            } else if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if (reader.peek() == JsonToken.NAME) {
                reader.nextName();
            } else if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean();
            } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                readObject(reader);
            }
        }
    }

    /**
     * Lenient Double adapter registered for both double and Double in getGson; each read path
     * returns a value, never null, and any exception, including a malformed number, becomes 0.
     */
    private static class DoubleAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter out, Double value1) throws IOException {
            Double value = value1;
            // A null value is written as 0.0 rather than JSON null, so a round trip turns a
            // missing Double into zero.
            if (value == null) {
                out.value(0.0d);
            } else {
                out.value(value);
            }
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return 0D;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    // skipValue consumes the whole nested array, so the reader stays aligned for
                    // the next field even though the value is discarded.
                    in.skipValue();
                    return 0D;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    return in.nextBoolean() ? 1D : 0D;
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return 0D;
                } else if (in.peek() == JsonToken.STRING) {
                    // Double.parseDouble trims surrounding whitespace, so " 12.5 " gives 12.5,
                    // while the empty string throws and ends up as 0 through the catch.
                    return Double.parseDouble(in.nextString());
                }
                return in.nextDouble();
            } catch (Exception e) {
                return 0D;
            }
        }
    }

    /**
     * Float counterpart of DoubleAdapter with the same token rules; numbers are read as double and
     * then narrowed, so 1e40 becomes Float infinity rather than 0.
     */
    private static class FloatAdapter extends TypeAdapter<Float> {

        @Override
        public void write(JsonWriter out, Float value1) throws IOException {
            Float value = value1;
            // A null Float is written as the double 0.0 instead of JSON null.
            if (value == null) {
                out.value(0.0d);
            } else {
                out.value(value);
            }
        }

        @Override
        public Float read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return 0F;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return 0F;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    return in.nextBoolean() ? 1F : 0F;
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return 0F;
                } else if (in.peek() == JsonToken.STRING) {
                    return Float.parseFloat(in.nextString());
                }
                return (float) in.nextDouble();
            } catch (Exception e) {
                return 0F;
            }
        }
    }

    /**
     * Long counterpart of the same rules: both string and number inputs are first parsed as
     * double, so text such as "12.0" or 1e3 is accepted rather than rejected, and the final
     * conversion is left to XNumberUtils.double2long.
     */
    private static class LongAdapter extends TypeAdapter<Long> {

        @Override
        public void write(JsonWriter out, Long value1) throws IOException {
            Long value = value1;
            // A null Long is written as 0 instead of JSON null.
            if (value == null) {
                out.value(0L);
            } else {
                out.value(value);
            }
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return 0L;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return 0L;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    return in.nextBoolean() ? 1L : 0L;
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return 0L;
                } else if (in.peek() == JsonToken.STRING) {
                    return XNumberUtils.double2long(Double.parseDouble(in.nextString()));
                }
                return XNumberUtils.double2long(in.nextDouble());
            } catch (Exception e) {
                return 0L;
            }
        }
    }

    /**
     * Unlike the other adapters, it writes null as JSON null and reads missing values as null;
     * numbers reach nextString, which returns their literal text, so 12.50 stays "12.50".
     */
    private static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return null;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    return String.valueOf(in.nextBoolean());
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return null;
                }
                return in.nextString();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Writes a null Boolean as false. Numbers are compared with 0 after conversion to double, so
     * 0, 0.0 and -0 give false while 2 or 0.5 give true; the string comparison ignores case, so
     * "TRUE" gives true.
     */
    private static class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value1) throws IOException {
            Boolean value = value1;
            if (value == null) {
                out.value(false);
            } else {
                out.value(value);
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return false;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return false;
                } else if (in.peek() == JsonToken.NUMBER) {
                    return in.nextDouble() == 0D ? false : true;
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return false;
                } else if (in.peek() == JsonToken.STRING) {
                    String value = in.nextString();
                    if ("true".equalsIgnoreCase(value)) {
                        return true;
                    } else if ("false".equalsIgnoreCase(value)) {
                        return false;
                    } else {
                        // the string has already been consumed
                        return false;
                    }
                }
                // Only a boolean token is left at this point; anything else makes nextBoolean
                // throw and the catch returns false.
                return in.nextBoolean();
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Reads like LongAdapter and then narrows the long to int with a cast; a null Integer is
     * written as 0.
     */
    private static class IntegerAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value1) throws IOException {
            Integer value = value1;
            if (value == null) {
                out.value(0L);
            } else {
                out.value(value);
            }
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return 0;
                } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return 0;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    return in.nextBoolean() ? 1 : 0;
                } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return 0;
                } else if (in.peek() == JsonToken.STRING) {
                    // The string "3.9" is parsed to the double 3.9 and passed to
                    // XNumberUtils.double2long before the int cast, while boolean true gives 1.
                    return (int) XNumberUtils.double2long(Double.parseDouble(in.nextString()));
                }
                return (int) XNumberUtils.double2long(in.nextDouble());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Tree-based Integer serializer and deserializer. It also maps blank text and the text null,
     * in any case, to 0, and reads other values through getAsInt, so "3.5" and true both fail
     * parsing and become 0, where IntegerAdapter would give a converted value and 1.
     */
    private static class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                if (json.isJsonArray() || json.isJsonNull() || json.isJsonObject()) {
                    return 0;
                } else {
                    if (XStringUtils.isEmpty(json.getAsString().trim()) || json.getAsString().trim().equalsIgnoreCase("null")) {
                        return 0;
                    } else {
                        return json.getAsInt();
                    }
                }
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}
