/*
 * Reply with a Labels list in DataLine, private and read only through getDataLine.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.entity.model.Labels;
import java.util.List;

public class LabelResponse extends BaseResponse {
    private List<Labels> DataLine;

    public List<Labels> getDataLine() {
        return DataLine;
    }
}
