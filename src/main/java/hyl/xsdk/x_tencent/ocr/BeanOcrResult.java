/*
 * Implements Serializable so instances can travel in Intent extras or Bundles.
 */
package hyl.xsdk.x_tencent.ocr;

import java.io.Serializable;

/**
 * 腾讯OCR识别结果:是否成功,识别出的车架号(VIN),失败时的错误信息
 */
public class BeanOcrResult implements Serializable {
    public boolean isSucceed;
    public String CarVin;
    public String errorMsg;
}
