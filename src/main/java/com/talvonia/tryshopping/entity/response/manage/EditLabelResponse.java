/*
 * PageResponse subclass adding a list of Labels entries, which its getter returns by reference.
 */
package com.talvonia.tryshopping.entity.response.manage;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class EditLabelResponse extends PageResponse {
    private List<Labels> DataLine;

    public List<Labels> getDataLine() {
        return DataLine;
    }
}
