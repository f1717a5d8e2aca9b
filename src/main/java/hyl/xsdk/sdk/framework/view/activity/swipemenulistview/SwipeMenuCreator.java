package hyl.xsdk.sdk.framework.view.activity.swipemenulistview;

/**
 * 为 SwipeMenuListView 的每一行创建侧滑菜单(向 menu 中添加 SwipeMenuItem)
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
