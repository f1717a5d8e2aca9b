/*
 * Runtime method annotation naming an event listener interface and the view ids whose events call
 * the annotated method; belongTo defaults to empty and pairs with viewIds by index.
 */
package hyl.xsdk.sdk.api.android.utils.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法绑定View的事件:interfaceClass为事件接口(例如View.OnClickListener),
 * viewIds为绑定的view,belongTo为每个view所属父View的tag(与viewIds一一对应,0表示根)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XViewOnClick {
    Class<?> interfaceClass();

    int[] viewIds();

    int[] belongTo() default {};
}
