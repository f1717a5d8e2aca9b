/*
 * Simple event payload sent over EventBus, where subscribers tell events apart by tag and read the
 * data from obj.
 */
package hyl.xsdk.sdk.api.android.other_api.eventbus;

/**
 * EventBus传递的事件:tag区分事件,obj为携带的数据
 */
public class XEvent_EventBus {
    public String tag;
    public Object obj;

    public XEvent_EventBus(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }
}
