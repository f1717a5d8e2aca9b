/*
 * Read-only title, detail and ImageFullBean list; the list getter hands out the stored reference,
 * which may be null.
 */
package com.talvonia.tryshopping.entity.model.stack;

import com.talvonia.tryshopping.entity.model.ImageFullBean;
import java.util.List;

public class StackBean {
    private List<ImageFullBean> imageList;
    private String title;
    private String detail;

    public List<ImageFullBean> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
