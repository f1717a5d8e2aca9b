// Stand-in for JPush's CustomMessage: a pushed custom message (the push service is not rebuilt).
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String message;
}
