/*
 * Holds one report's details on top of BaseResponse: the strings reportNo, reportDate,
 * companyName, question and projectDetail, plus three separate image lists. Each list element is
 * the nested ImgBean, which wraps a single imgUrl string. Every getter returns its stored
 * reference unchanged.
 */
package com.talvonia.tryshopping.entity.response.member;

import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CheckResultDetailResponse extends BaseResponse {
    private String reportNo;
    private String reportDate;
    private String companyName;
    private String question;
    private List<ImgBean> imgList;
    private List<ImgBean> imgList2;
    private List<ImgBean> imgList3;
    private String projectDetail;

    public String getReportNo() {
        return reportNo;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getQuestion() {
        return question;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public List<ImgBean> getImgList2() {
        return imgList2;
    }

    public List<ImgBean> getImgList3() {
        return imgList3;
    }

    public String getProjectDetail() {
        return projectDetail;
    }

    /**
     * Static nested class, so an instance needs no enclosing CheckResultDetailResponse; it has
     * only a getter and no way to set imgUrl itself.
     */
    public static class ImgBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
