/*
 * Serializable pair of an id and a name, plus a flag for whether the user chose it. The
 * two-argument constructor leaves isUserSelect at its default of false.
 */
package hyl.xsdk.sdk.api.android.base;

import java.io.Serializable;

public class XBaseDeviceSerialNumber implements Serializable {

    /***
     * 是否是用户主动选择
     *
     */
    public boolean isUserSelect;

    /***
     * 编号
     *
     */
    public String id;

    /***
     *  名称
     */

    public String name;

    public XBaseDeviceSerialNumber(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public XBaseDeviceSerialNumber(String id, String name, boolean isUserSelect) {
        this.id = id;
        this.name = name;
        this.isUserSelect = isUserSelect;
    }
}
