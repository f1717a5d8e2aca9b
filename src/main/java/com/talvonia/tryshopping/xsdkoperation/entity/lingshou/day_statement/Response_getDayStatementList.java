/*
 * Paged list of daily and handover statements, each row a Bean_day_statement_info. In the example,
 * all three rows fit on one page: totalCount 3 with pageSize 20 gives pageCount 1. Those rows run
 * newest first by createDate and mix statementType 1 and 2 with statementStatus 1, 2 and 3.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * Paging counters come from the Talvonia1 base class. Rows come from data.content.
 */
public class Response_getDayStatementList extends BaseResponse_Page_Talvonia1 {


    /**
     * pageIndex : 1
     * pageSize : 20
     * pageCount : 1
     * totalCount : 3
     * content : [{"cashBalance":666,"finishDate":"","statementType":2,"nextStatementId":null,"createName":"","diffCollectionChecking":666,"preCashBalance":0,"createId":"","companyName":"","adjustCashBalance":0,"checkingAmount":0,"statementStatus":1,"id":"5ac85c36397b40d3a6492c4f519ca017","companyId":"","statusName":"待审核","transferAmount":222,"collectionAmount":666,"remarks":"","statementSn":"","typeName":"交班","createDate":"2019-12-29 20:30:00","preStatementId":""},{"cashBalance":444,"finishDate":"","statementType":1,"nextStatementId":null,"createName":"","diffCollectionChecking":0,"preCashBalance":333,"createId":"","companyName":"","adjustCashBalance":0,"checkingAmount":111,"statementStatus":2,"id":"63bec6efc6d749789b80f51a6d3f10f6","companyId":"","statusName":"已审核","transferAmount":111,"collectionAmount":111,"remarks":"","statementSn":"","typeName":"日结","createDate":"2019-12-27 16:05:20","preStatementId":""},{"cashBalance":0,"finishDate":"","statementType":1,"nextStatementId":null,"createName":"","diffCollectionChecking":0,"preCashBalance":0,"createId":"","companyName":"","adjustCashBalance":0,"checkingAmount":0,"statementStatus":3,"id":"43f21e8a751f403faf37c6aa15d509da","companyId":"","statusName":"已作废","transferAmount":0,"collectionAmount":0,"remarks":"","statementSn":"","typeName":"日结","createDate":"2019-12-27 16:02:32","preStatementId":""}]
     * count : null
     */

    public Response_getDayStatementList data;
    /**
     * Each row keeps its own typeName and statusName strings, so the list can show them without
     * mapping the numeric codes; in the example, statementType 2 shows as handover and 1 as daily
     * statement.
     */
    public List<Bean_day_statement_info> content;
}
