/*
 * Lets a title bar view accept a new title from the page.
 */
package com.talvonia.tryshopping.ui.base;

/**
 * 可设置标题的标题栏视图
 */
public interface ConfigTitle {

    void setTitle(CharSequence title);
}
