// Stand-in for JPush's NotificationMessage: a pushed notification (the push service is not rebuilt).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationExtras;
}
