/*
 * Single-method callback contract; implementers collapse their header area whenever hide() is
 * invoked.
 */
package com.talvonia.tryshopping.ui.member;

/**
 * 详情页的列表向下滚动时, 通知宿主收起顶部信息
 */
public interface MemberScrollViewLis {

    void hide();
}
