/*
 * Reply with a CommonTypeBean list in DataLine, a public field also returned by getDataLine; this
 * reply is not paged.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import java.util.List;

public class CommonTypeResponse extends BaseResponse {
    public List<CommonTypeBean> DataLine;

    public List<CommonTypeBean> getDataLine() {
        return DataLine;
    }
}
