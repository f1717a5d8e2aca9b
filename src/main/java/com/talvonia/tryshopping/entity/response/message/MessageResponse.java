/*
 * PageResponse subclass adding a list of MessageBean entries, which its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.message;

import com.talvonia.tryshopping.entity.model.MessageBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MessageResponse extends PageResponse {
    private List<MessageBean> DataLine;

    public List<MessageBean> getDataLine() {
        return DataLine;
    }
}
