/*
 * Removes elements that equal given values from a caller's list, in place. The values arrive
 * either as a List or as varargs, and both overloads run the same loop.
 */
package hyl.xsdk.sdk.api.android.utils;

import java.util.List;
import java.util.ListIterator;

public class XJavaUtils implements Cloneable{

    /**
     * 从一个已知的list中移除此list中某个元素值所对应的相同元素值的所有元素;
     *
     * @param list              需要操作的目标list
     * @param isRemoveAllSameElement    true表示移除所有符合要求的相同元素，false表示仅移除第一个符合要求的元素;
     * @param elementValues     需要移除的元素值;
     */
    public <T> void delObjectFromList(List<T> list,boolean isRemoveAllSameElement, List<T> elementValues){
        // For each value, a fresh iterator scans from the start and removes through itself, so the
        // list must support removal. With [a, b, a] and value a, false leaves [b, a] and true
        // leaves [b]. Repeating a value removes one more match in single mode.
        if(list==null||elementValues==null)return;
        for(T elementValue:elementValues){
            ListIterator<T> listIterator = list.listIterator();
            while(listIterator.hasNext()){
                T n = listIterator.next();
                if(n.equals(elementValue)){
                    listIterator.remove();
                    if(!isRemoveAllSameElement){
                        break;
                    }
                }
            }
        }
    }

    public <T> void delObjectFromList(List<T> list,boolean isRemoveAllSameElement, T... elementValues){
        if(list==null||elementValues==null)return;
        for(T elementValue:elementValues){
            ListIterator<T> listIterator = list.listIterator();
            while(listIterator.hasNext()){
                T n = listIterator.next();
                if(n.equals(elementValue)){
                    listIterator.remove();
                    if(!isRemoveAllSameElement){
                        break;
                    }
                }
            }
        }
    }
}
