/*
 * Gson factory that binds application bean classes by reflection, reading a JSON value of the
 * wrong kind for a bean as null instead of failing. create first keeps only bean classes. It then
 * collects a map from JSON name to BoundField across the class and its superclasses and hands that
 * map to Adapter. Adapter.read fills a newly constructed instance name by name, and Adapter.write
 * emits every serializable field in the map's order. The naming strategy, @SerializedName and the
 * Excluder decide which names and fields take part.
 */
package hyl.xsdk.sdk.api.android.utils.json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局自定义的Bean适配器(反射)
 * 当json中对象字段的值不是对象(例如""、[]、数字)时,跳过该值并解析为null,不抛出异常
 */
public class XTypeAdapterFactoryOfReflective implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    /**
     * Decides per field and per direction whether the field takes part, for example under static
     * or transient modifiers.
     */
    private final Excluder excluder;

    public XTypeAdapterFactoryOfReflective(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Returning null for non-beans lets Gson fall through to its other factories.
        if (!isBean(raw)) {
            return null;
        }
        // The instance constructor is whatever ConstructorConstructor provides for this exact
        // type.
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<>(constructor, getBoundFields(gson, type, raw));
    }

    //只处理自定义的Bean,系统类型、集合、Map、枚举、数组等交给Gson自带的适配器
    private static boolean isBean(Class<?> raw) {
        // Interfaces and abstract classes are rejected because there is nothing concrete to
        // construct; collections, maps, enums and arrays keep Gson's own handling.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || Modifier.isAbstract(raw.getModifiers())
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return false;
        }
        String name = raw.getName();
        // The package check keeps platform and library types on their built-in adapters. For
        // example, java.util.Date returns false, while a class in an application package returns
        // true.
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("kotlin.") || name.startsWith("com.google.gson."));
    }

    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        Type declaredType = type.getType();
        // Walks up the superclass chain and stops at Object.
        while (raw != Object.class && raw != null) {
            for (Field field : raw.getDeclaredFields()) {
                // The two directions are checked separately, so a field can be write-only or
                // read-only, and a field excluded both ways is skipped.
                boolean serialize = !excluder.excludeField(field, true);
                boolean deserialize = !excluder.excludeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                // Needed so that private fields can be read and set later.
                field.setAccessible(true);
                // Resolves type variables against the current type; for example, field T v in
                // Box<T> seen as Box<String> gets the type String.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                // Each field's adapter is resolved once, at factory time, and nested beans may
                // come back through this same factory.
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(fieldType));
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String name = serializedName == null ? fieldNamingPolicy.translateName(field) : serializedName.value();
                BoundField boundField = new BoundField(gson, field, name, adapter, serialize, deserialize);
                //子类的同名字段优先
                if (!result.containsKey(name)) {
                    result.put(name, boundField);
                }
                // Alternate names are read-only entries whose serialize flag is false, so output
                // uses only the primary name.
                if (serializedName != null && deserialize) {
                    for (String alternate : serializedName.alternate()) {
                        if (!result.containsKey(alternate)) {
                            result.put(alternate, new BoundField(gson, field, alternate, adapter, false, true));
                        }
                    }
                }
            }
            // Moves to the superclass with its generics resolved; for example, Child extends
            // Base<Integer> makes Base's T resolve to Integer.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    /**
     * Ties one JSON name to one field, with its adapter and direction flags; alternate names share
     * the field and the adapter.
     */
    static class BoundField {
        final Gson gson;
        final Field field;
        final String name;
        /**
         * Raw type so that Object values can be read and written without casts.
         */
        final TypeAdapter adapter;
        final boolean serialized;
        final boolean deserialized;

        BoundField(Gson gson, Field field, String name, TypeAdapter<?> adapter, boolean serialized, boolean deserialized) {
            this.gson = gson;
            this.field = field;
            this.name = name;
            this.adapter = adapter;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        @SuppressWarnings("unchecked")
        void write(JsonWriter out, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = field.get(value);
            TypeAdapter a = adapter;
            //按运行时类型写出(例如字段声明为Object或父类)
            if (fieldValue != null && fieldValue.getClass() != field.getType() && !field.getType().isPrimitive()) {
                a = gson.getAdapter(fieldValue.getClass());
            }
            // The name is written first; when the writer has serializeNulls off, JsonWriter drops
            // this name together with a null value.
            out.name(name);
            a.write(out, fieldValue);
        }

        void read(JsonReader in, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = adapter.read(in);
            // A JSON null for a primitive field is skipped, so the field keeps the value set by
            // the constructor and Field.set does not throw.
            if (fieldValue != null || !field.getType().isPrimitive()) {
                field.set(value, fieldValue);
            }
        }
    }

    /**
     * Reads and writes one bean type using the field map built in create.
     */
    static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_ARRAY) {//类型不匹配,跳过
                // The stray array is handed to XJsonUtils.readArray, and null stands in for the
                // bean.
                XJsonUtils.readArray(in);
                return null;
            }
            if (token != JsonToken.BEGIN_OBJECT) {//类型不匹配,跳过
                // Strings, numbers and booleans are skipped; for example, "user": "" leaves the
                // bean as null.
                in.skipValue();
                return null;
            }
            // The instance is built before any field is read, so {} yields an object with only
            // constructor defaults.
            T instance = constructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = boundFields.get(name);
                    // Unknown keys and fields that are not deserialized are skipped, so extra JSON
                    // keys never cause a failure.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        // If a key repeats, the later value wins, because the field is simply set
                        // again.
                        field.read(in, instance);
                    }
                }
                in.endObject();
            } catch (IllegalAccessException e) {
                // Every bound field was made accessible in getBoundFields, so an access failure is
                // treated as impossible.
                throw new AssertionError(e);
            }
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                // Iteration follows the map's insertion order, with subclass fields first and then
                // superclass fields, each in getDeclaredFields order.
                for (BoundField field : boundFields.values()) {
                    // Skips alternate-name entries and fields that are excluded from
                    // serialization.
                    if (field.serialized) {
                        field.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
