// Stand-in for Tencent TRTC's CallModel: an incoming audio/video call invitation (the call service is not rebuilt).
package com.tencent.liteav.model;

import java.io.Serializable;

public class CallModel implements Serializable {
    public String sender;
}
