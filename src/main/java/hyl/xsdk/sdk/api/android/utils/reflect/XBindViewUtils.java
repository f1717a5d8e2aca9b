/*
 * Injects views into an object's View-typed fields marked with XView, then binds its XViewOnClick
 * methods as listeners, resolving each id from the activity or fragment root or from a passed
 * parent view whose tag equals the belongTo value.
 */
package hyl.xsdk.sdk.api.android.utils.reflect;

import android.view.View;

import hyl.xsdk.sdk.api.android.utils.proxy.XProxyUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * XBind相关
 *
 */
public class XBindViewUtils {
    /**
     * 自动通过注解使用反射和代理将View和对应的参数一一对应上
     * @param activityFrameSelf
     * @param activity
     * @param fragment
     */
    public static void autoBindView(Object activityFrameSelf, XActivity activity, XFragment fragment, View... views){
        // Fields are filled before listeners are attached, and both steps use the same view lookup
        // rules.
        autoSupportFieldBindView( activityFrameSelf,activity, fragment,views);
        XProxyUtils.autoSupportMethodBindViewOnClickListener( activityFrameSelf, activity, fragment,views);
    }


    /**
     * 自动通过注解使用反射将View和对应的参数一一对应上
     * @param viewHolderSelf
     * @param activity
     * @param fragment
     */
    private static void autoSupportFieldBindView(Object viewHolderSelf, XActivity activity, XFragment fragment, View... views) {
        List<Field> fields = null;
        /**
         * 来自Activity，依次倒退知道没有父类
         */
        if (viewHolderSelf == activity) {
            // For the activity itself, fields come from its class plus each superclass assignable
            // to XActivity; a fragment is handled the same way with XFragment, and any other
            // object gets only its own declared fields.
            fields = XReflectUtils.getFields(viewHolderSelf, XActivity.class);
        } else {
            if (viewHolderSelf == fragment) {
                fields = XReflectUtils.getFields(viewHolderSelf, XFragment.class);
            } else {
                fields = XReflectUtils.getSelfFields(viewHolderSelf);
            }
        }
        //通过注解扫描全部字段并初始化view,开始查找字段注解
        for (Field field : fields) {
            // Fields that are not View-typed, lack XView, or have viewId 0 are skipped.
            boolean isFieldTypeView = XReflectUtils.isChildrenClass(XReflectUtils.getFieldType(field), View.class);
            if (!isFieldTypeView) {
                continue;
            }

            XView fieldAnnotation = XReflectUtils.getFieldAnnotation(field, XView.class);
            if(fieldAnnotation==null){
                continue;
            }
            int viewId = fieldAnnotation.viewId();//获取对应的viewId
            int belongTo = fieldAnnotation.belongTo();//获取对应的viewId属于的Id值

            if (viewId == 0) {
                continue;
            }
            View element = null;
            //根据viewId找到指定的view
            if (belongTo == 0) {
                //绑定到根上
                if (activity != null) {
                    // The activity takes precedence over the fragment.
                    element = activity.getItemView(viewId);
                } else if (fragment != null) {
                    element = fragment.getItemView(viewId);
                }
            } else {
                //绑定到父View上
                if (views != null) {
                    for (View item : views) {
                        // The tag is compared as text ignoring case, and only the first matching
                        // parent is searched.
                        if (String.valueOf(belongTo).equalsIgnoreCase(String.valueOf(item.getTag() == null ? "" : item.getTag()))) {
                            element = item.findViewById(viewId);
                            break;
                        }
                    }
                }
            }

            // If no view is found, the field keeps its current value.
            if (element != null) {
                //为对应的字段进行赋值
                XReflectUtils.setFieldValue(field, viewHolderSelf, element);
            }
        }
    }
}
