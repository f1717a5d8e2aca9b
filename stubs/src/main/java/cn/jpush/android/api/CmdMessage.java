// Stand-in for JPush's CmdMessage: the result of a push command (the push service is not rebuilt).
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
}
