/*
 * Request for the Business/Combination/Edit path. It has the same fields as AddStackRequest plus a
 * leading cbId.
 */
package com.talvonia.tryshopping.entity.request.stack;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.UniIdsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Combination/Edit")
public class EditStackRequest extends BaseRequest {

    private String cbId;
    private String typeCode;
    private String typeName;
    private String title;
    private String detail;
    private int isOpen;
    private List<ImageBean> imageList;
    private List<UniIdsBean> itemList;

    /**
     * Five leading Strings (cbId, typeCode, typeName, title, detail) share one type, so a
     * misordered call still compiles. isOpen is not range-checked, and both lists are kept by
     * reference.
     */
    public EditStackRequest(String cbId, String typeCode, String typeName, String title, String detail,
                            int isOpen, List<ImageBean> imageList, List<UniIdsBean> itemList) {
        this.cbId = cbId;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.title = title;
        this.detail = detail;
        this.isOpen = isOpen;
        this.imageList = imageList;
        this.itemList = itemList;
    }
}
