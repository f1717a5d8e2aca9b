package hyl.xsdk.sdk.framework.view.support.recyclerview;

/**
 * Every index is a data-list index with header rows subtracted. isListItemCanDrag and
 * isListItemCanSwipe can receive negative or past-the-end values for header and footer rows.
 */
public interface XInterceptor_RecyclerViewItemTouchOnMoveOnSwipe {
    /**拖动列表Item时，被拖动列表Item是否可拖动，通常用于判断该Item是组类型，不可拖动.
     *
     * @param listIndex
     * @return
     */
    boolean isListItemCanDrag(int listIndex);
    /**被拖动列表Item是否可交换位置，交换的列表Item位置不能是组类型。
     *
     * @param dragFromListIndex
     * @param dragToListIndex
     * @return true则交换Item位置，false时不交换Item列表位置
     */
    boolean isListItemCanMoveToTheListPosition(int dragFromListIndex, int dragToListIndex);

    /**列表Item侧滑方向是否可用
     *
     * @param listIndex
     * @return
     */
    boolean isListItemCanSwipe(int listIndex);
    /**列表Item侧滑监听
     *
     * @param listIndex
     * @param direction
     */
    void listItemOnSwipe(int listIndex, int direction);
    /**列表Item拖动完成后的监听
     *
     */
    void listItemDragFinish();
}
