/*
 * Lets a list page supply the views placed above its rows.
 */
package com.talvonia.tryshopping.ui.base;

import android.view.View;

import java.util.List;

/**
 * 提供列表头部View
 */
public interface IncludeHeaderView {

    List<View> getHeaderViews();
}
