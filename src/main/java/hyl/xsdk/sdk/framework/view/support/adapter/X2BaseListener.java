/*
 * Adds one abstract callback, taking an item position, to X1BaseListener.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

public abstract class X2BaseListener extends X1BaseListener {
    public abstract void onFloatTopGroupItemClick(int itemPosition);
}
