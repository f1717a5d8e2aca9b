package hyl.xsdk.sdk.api.android.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Bean_City;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Response_Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server answers parsed by XJsonUtils go through the sdk's own bean and collection adapters: a
 * value of the wrong JSON kind (a string or an object where a list is expected, an array where a
 * bean is expected) is skipped as null, and the fields after it are still read.
 */
@RunWith(RobolectricTestRunner.class)
public class XJsonUtilsTypeMismatchTest {

    @Test
    public void mismatchedValuesBecomeNullAndTheRestIsRead() {
        String json = "{\"provinces\":["
                + "{\"province\":\"广东\",\"cities\":\"\"},"
                + "{\"cities\":[{\"city\":\"杭州\",\"areas\":{\"x\":1}},[1,2]],\"province\":\"浙江\"}]}";

        Response_Address response = XJsonUtils.json2Obj(json, Response_Address.class);

        assertEquals(2, response.provinces.size());
        assertEquals("广东", response.provinces.get(0).province);
        assertNull(response.provinces.get(0).cities);
        assertEquals("浙江", response.provinces.get(1).province);
        Bean_City city = response.provinces.get(1).cities.get(0);
        assertEquals("杭州", city.city);
        assertNull(city.areas);
        // an array in place of a city object is read as a null element
        assertNull(response.provinces.get(1).cities.get(1));

        String out = XJsonUtils.obj2String(response.provinces.get(1).cities.get(0));
        assertTrue(out, out.contains("\"city\":\"杭州\""));
    }
}
