/*
 * Copies the values of annotated fields on a view-model object into the views of an XActivity or
 * XFragment by reflection, then may call a named method on that screen's viewUpdateSupport object.
 * Each XViewModel field lists view ids plus parallel arrays: owner class names, insert-view tags
 * and method names. Each array is read by index only when its length equals the number of view
 * ids. updateActivityVM and updateFragmentVM pick the screen and its insertViews, then delegate
 * with uiArea 0, which applies fields of every area. Only TextView targets get text; other view
 * types are logged.
 */
package hyl.xsdk.sdk.api.android.utils.reflect;

import android.view.View;
import android.widget.TextView;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.view.support.update.YActivityUIViewUpdateSupport;
import hyl.xsdk.sdk.framework2.view.support.update.YFragmentUIViewUpdateSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// 注意：如果该数据允许为空，请初始化字段值
public class XViewModelUpdateUtils {

    /**
     * With no insertViews the varargs arrive as an empty array; otherwise the activity's own array
     * is passed through as the varargs.
     */
    public static void updateActivityVM(Object vmObject, XActivity activity) {

        if (activity.insertViews == null)
            updateVMSupportInsertView(vmObject, activity, null, 0);
        else
            updateVMSupportInsertView(vmObject, activity, null, 0, activity.insertViews);
    }


    /**
     * Fragment counterpart of updateActivityVM; activity is null, so every lookup below takes the
     * fragment branch.
     */
    public static void updateFragmentVM(Object vmObject, XFragment fragment) {

        if (fragment.insertViews == null)
            updateVMSupportInsertView(vmObject, null, fragment, 0);
        else
            updateVMSupportInsertView(vmObject, null, fragment, 0, fragment.insertViews);
    }

    /**
     * 更新
     * 注意：如果该数据允许为空，请初始化字段值
     */
    public static void updateVMSupportInsertView(Object vmObject, XActivity activity,
                                                 XFragment fragment, int uiArea, View... newItemViewSubs) {

        // A null view model is a no-op; activity is tested before fragment wherever both are
        // checked.
        if (vmObject == null) return;

        // 变量
        for (Field field : XReflectUtils.getSelfFields(vmObject)) {
            XViewModel xViewModel = XReflectUtils.getFieldAnnotation(field, XViewModel.class);
            if (xViewModel == null) continue;
            int[] viewIds = xViewModel.viewIds();
            // Fields without view ids are skipped, and a non-zero uiArea keeps only fields whose
            // annotation declares that same area.
            if (viewIds.length == 0 || (uiArea != 0 && uiArea != xViewModel.uiArea())) continue;
            // 变量值
            Object variableValue = XReflectUtils.getFieldValue(field, vmObject);
            String[] belongActivityFragments = xViewModel.belongActivityFragmentClassNames(); // 从属于某个activity或fragment
            int[] belongInsertViews = xViewModel.belongInsertViews(); // 从属于activity或fragment的某个insertView下
            // 更新数据
            for (int i = 0, len = viewIds.length; i < len; i++) {

                int viewId = viewIds[i];
                // A zero id keeps the parallel arrays aligned while updating nothing at that
                // index.
                if (viewId == 0) continue;

                // Owner filtering uses the screen's simple class name, compared
                // case-insensitively: names {"LoginActivity","HomeActivity"} in a HomeActivity
                // update only index 1.
                if (viewIds.length == belongActivityFragments.length) {
                    String belongA = belongActivityFragments[i];
                    if (activity != null) {
                        if (!activity.getClass().getSimpleName().equalsIgnoreCase(belongA))
                            continue;
                    } else if (fragment != null && !fragment.getClass().getSimpleName().equalsIgnoreCase(belongA))
                        continue;
                }

                View itemViewX = null;
                // When belongInsertViews does not line up with viewIds, or its entry is 0, the
                // view is looked up on the screen itself through getItemView.
                if (viewIds.length != belongInsertViews.length) {
                    if (activity != null)
                        itemViewX = activity.getItemView(viewId);
                    else if (fragment != null)
                        itemViewX = fragment.getItemView(viewId);
                } else if (belongInsertViews[i] == 0) {
                    if (activity != null)
                        itemViewX = activity.getItemView(viewId);
                    else if (fragment != null)
                        itemViewX = fragment.getItemView(viewId);
                } else {
                    // A non-zero entry selects the first insert view whose tag, as a string,
                    // equals the number: entry 2 matches a tag of Integer 2 or "2"; with no match
                    // itemViewX stays null.
                    if (newItemViewSubs != null) {
                        for (View newItemViewSub : newItemViewSubs) {
                            if (String.valueOf(belongInsertViews[i]).equalsIgnoreCase(String.valueOf(newItemViewSub.getTag()))) {
                                itemViewX = newItemViewSub.findViewById(viewId);
                                break;
                            }
                        }
                    }
                }
                if (itemViewX != null) {
                    // String.valueOf turns a null field into the text "null", hence the advice to
                    // initialise fields that may be empty.
                    if (itemViewX instanceof TextView)
                        ((TextView) itemViewX).setText(String.valueOf(variableValue));
                    else
                        L.sdk("---更新数据除TextView外暂不支持");
                }
                // 数据改变，调用
                String[] mNames = xViewModel.methodNames();
                // The callback runs even when no view was found for this index, provided
                // methodNames lines up with viewIds and the name at i is non-empty.
                if (viewIds.length == mNames.length) {
                    String mName = mNames[i];
                    if (!XStringUtils.isEmpty(mName)) {
                        Object yactivityView = null;
                        Field yactivityView_field = null;
                        if (activity != null) {
                            yactivityView_field = XReflectUtils.getField(activity, "viewUpdateSupport", XActivity.class);
                        } else if (fragment != null) {
                            yactivityView_field = XReflectUtils.getField(fragment, "viewUpdateSupport", XFragment.class);
                        }
                        if (yactivityView_field == null)
                            L.sdk("---在activity/fragment中不存在viewUpdateSupport变量名");
                        else {
                            // The declared type of viewUpdateSupport must pass isChildrenClass
                            // against the activity or the fragment support class; otherwise only a
                            // log line is written.
                            boolean is = XReflectUtils.isChildrenClass(XReflectUtils.getFieldType(yactivityView_field), YActivityUIViewUpdateSupport.class);
                            if(!is){
                                is = XReflectUtils.isChildrenClass(XReflectUtils.getFieldType(yactivityView_field), YFragmentUIViewUpdateSupport.class);
                            }
                            if (!is) {
                                L.sdk("---不是YUIViewUpdateSupport类型");
                            } else {
                                if (activity != null) {
                                    yactivityView = XReflectUtils.getFieldValue(yactivityView_field, activity);
                                } else if (fragment != null) {
                                    yactivityView = XReflectUtils.getFieldValue(yactivityView_field, fragment);
                                }
                                if (yactivityView != null) {
                                    Method method = null;
                                    if (activity != null) {
                                        method = XReflectUtils.getMethod(yactivityView, mName, XActivity.class);
                                    } else if (fragment != null) {
                                        method = XReflectUtils.getMethod(yactivityView, mName, XFragment.class);
                                    }
                                    if (method != null) {
                                        try {
                                            Class[] mpcs = XReflectUtils.getMethodParameterType(method);
                                            // Zero parameters invokes with nothing; a single
                                            // parameter must have exactly the field's declared
                                            // type, compared with ==, so a method taking Object
                                            // for a String field is rejected. Two or more
                                            // parameters are only logged.
                                            if (mpcs == null || mpcs.length == 0) {
                                                method.invoke(yactivityView);
                                            } else if (mpcs.length == 1) {
                                                Class fieldType = XReflectUtils.getFieldType(field);
                                                if (mpcs[0] == fieldType) {
                                                    method.invoke(yactivityView, variableValue);
                                                } else {
                                                    L.sdk("---调用的方法名:" + method.getName() + ",入参类型不对");
                                                }
                                            } else {
                                                L.sdk("---调用的方法名:" + method.getName() + ",入参数量不对,0/1");
                                            }
                                        } catch (Exception e) {
                                            // Invocation failures are logged and do not stop the
                                            // remaining view ids or fields.
                                            L.sdk(e);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
