/*
 * Holds one usage scene for a device, with a flag for whether the user picked it; equality and
 * hashing look at the id alone.
 */
package hyl.xsdk.sdk.api.android.base;

import java.io.Serializable;
import java.util.Objects;

/**
 * 设备适用的场景,例如:外卖订单打印、后厨打印
 * 场景以id区分,id相同即为同一场景
 */
public class XBaseDeviceScene implements Serializable {
    public String id;
    public String name;
    /**
     * 是否被用户选中
     */
    public boolean isUserSelect;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // The name and isUserSelect are ignored, so a selected and an unselected scene with the
        // same id match, and two scenes with null ids are equal.
        return Objects.equals(id, ((XBaseDeviceScene) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
