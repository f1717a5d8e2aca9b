/*
 * Gson factory that supplies an adapter for every Collection type, built from the element type's
 * adapter and a constructor for the concrete collection. Reading tolerates a JSON value of the
 * wrong kind by consuming it and returning null instead of failing. Writing emits an array and
 * picks each element's adapter from its runtime class. It relies on Gson internals, namely the
 * ConstructorConstructor passed in by whoever builds the Gson and $Gson$Types.
 */
package hyl.xsdk.sdk.api.android.utils.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 全局自定义的集合适配器
 * 当json中集合字段的值不是数组(例如""、{}、数字)时,跳过该值并解析为null,不抛出异常
 */
public class XTypeAdapterFactoryOfCollection implements TypeAdapterFactory {
    /**
     * Gson's lookup that creates the concrete collection for a requested type, for example an
     * ArrayList for List.
     */
    private final ConstructorConstructor constructorConstructor;

    public XTypeAdapterFactoryOfCollection(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson to try its next factory, so types that are not collections are
        // left alone.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // Resolves E from a type such as List<String>; for a raw List the element type is Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        // The element adapter is looked up once when the adapter is created and reused for every
        // element.
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return (TypeAdapter<T>) new Adapter(gson, elementType, elementTypeAdapter, constructor);
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final Gson gson;
        private final Type elementType;
        private final TypeAdapter<E> elementTypeAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        Adapter(Gson gson, Type elementType, TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            this.gson = gson;
            this.elementType = elementType;
            this.elementTypeAdapter = elementTypeAdapter;
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT) {//类型不匹配,跳过
                // The stray object is handed to XJsonUtils.readObject, and null stands in for the
                // collection.
                XJsonUtils.readObject(in);
                return null;
            }
            if (token != JsonToken.BEGIN_ARRAY) {//类型不匹配,跳过
                // Strings, numbers and booleans are skipped, so parsing continues with the next
                // field; for example, "tags": "" yields null.
                in.skipValue();
                return null;
            }
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                // Each element goes through the element adapter, so JSON nulls become null
                // entries, and a malformed element still fails through that adapter.
                collection.add(elementTypeAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // A null collection is written as JSON null.
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) {
                TypeAdapter a = elementTypeAdapter;
                //按运行时类型写出
                if (element != null && element.getClass() != elementType) {
                    a = gson.getAdapter(element.getClass());
                }
                a.write(out, element);
            }
            out.endArray();
        }
    }
}
