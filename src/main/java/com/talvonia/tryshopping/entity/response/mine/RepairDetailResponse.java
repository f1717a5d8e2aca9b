/*
 * Adds a repair record's typeName, status, details, images and createTime, all strings, plus a
 * list of ReplyBean entries named replysl. Each getter returns its field unchanged, and nothing in
 * the class assigns them.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.ReplyBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class RepairDetailResponse extends BaseResponse {
    private String typeName;
    private String status;
    private String details;
    /**
     * A single String, not a list; this class does no parsing of it.
     */
    private String images;
    private String createTime;
    private List<ReplyBean> replysl;

    public String getTypeName() {
        return typeName;
    }

    public String getStatus() {
        return status;
    }

    public String getDetails() {
        return details;
    }

    public String getImages() {
        return images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ReplyBean> getReplysl() {
        return replysl;
    }
}
