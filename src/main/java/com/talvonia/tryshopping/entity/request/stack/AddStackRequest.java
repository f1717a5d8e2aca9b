/*
 * Request for the Business/Combination/Add path describing a new combination. It holds a type code
 * and name, a title and detail, an open flag, images and item ids.
 */
package com.talvonia.tryshopping.entity.request.stack;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.UniIdsBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Combination/Add")
public class AddStackRequest extends BaseRequest{

    private String typeCode;
    private String typeName;
    private String title;
    private String detail;
    /**
     * Stored as an int flag, and the constructor accepts any value with no range check.
     */
    private int isOpen;
    private List<ImageBean> imageList;
    private List<UniIdsBean> itemList;

    /**
     * The four leading parameters are all Strings, so callers must pass typeCode, typeName, title
     * and detail in exactly that order; lists are kept by reference.
     */
    public AddStackRequest(String typeCode, String typeName, String title, String detail, int isOpen, List<ImageBean> imageList, List<UniIdsBean> itemList) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.title = title;
        this.detail = detail;
        this.isOpen = isOpen;
        this.imageList = imageList;
        this.itemList = itemList;
    }
}
