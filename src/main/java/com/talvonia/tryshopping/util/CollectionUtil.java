/*
 * Null-safe emptiness checks for collections, maps, arrays and arbitrary objects, plus predicate
 * helpers built on Guava's Function. firstOrNull and filter both treat a null or empty collection
 * as having no elements. The constructor is private, so only the static methods are used.
 */
package com.talvonia.tryshopping.util;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Describe: 自定义集合工具类
 */
public class CollectionUtil {

    private CollectionUtil(){}

    public static boolean isNullOrEmpty(Collection collection){
        return collection==null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map map){
        return map==null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] objs){
        return objs==null || objs.length==0;
    }

    /**
     * Treats an object as empty when it is null or its toString() is "", so a string of spaces
     * counts as not empty. Arguments declared as Collection, Map or array bind to the more
     * specific overloads above.
     */
    public static boolean isNullOrEmpty(Object str){
        return str==null||str.toString().equals("");
    }

    public static boolean isNotEmpty(Collection collection){
        return !isNullOrEmpty(collection);
    }

    public static boolean isNotEmpty(Map map){
        return !isNullOrEmpty(map);
    }

    public static boolean isNotEmpty(Object[] objs){
        return !isNullOrEmpty(objs);
    }

    /**
     * Returns the first element in iteration order for which f returns true; null means either no
     * match or a null or empty collection.
     */
    public static <E> E firstOrNull(Collection<E> collection, Function<E, Boolean> f){
        if(isNotEmpty(collection)){
            for (E item: collection) {
                if(f.apply(item)){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Always returns a new ArrayList, never null; it is empty for null or empty input and keeps
     * matching elements in iteration order.
     */
    public static <E> ArrayList<E> filter(Collection<E> collection, Function<E, Boolean> f){
        ArrayList<E> entities = Lists.newArrayList();
        if(isNotEmpty(collection)){
            for (E item: collection) {
                if(f.apply(item)){
                    entities.add(item);
                }
            }
        }
        return entities;
    }
}
