/*
 * One row of the daily statement list, as held in Response_getDayStatementList's content. It
 * carries the statement's amounts as doubles, its type and status codes with their display names,
 * and creator, store and date strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

public class Bean_day_statement_info {

    /**
     * cashBalance : 0.0
     * finishDate : 2019-12-23 16:13:22
     * statementType : 1
     * nextStatementId : null
     * diffCollectionChecking : -1.0
     * preCashBalance : 0.0
     * createId : 296_Auto6d2a773bf24c4cd687a6eeb382d8349e
     * adjustCashBalance : 0.0
     * checkingAmount : 0.0
     * statementStatus : 3
     * companyId : 296_Companye0520758455948698f1be4ed61847010
     * statusName : 已作废
     * transferAmount : -1.0
     * collectionAmount : 0.0
     * remark :
     * typeName : 日结
     * createDate : 2019-12-21 13:52:38
     * preStatementId :
     */

    public double cashBalance;
    public String finishDate;
    /**
     * In the list example, 1 pairs with the daily statement typeName and 2 with the handover one.
     */
    public int statementType;
    /**
     * Typed Object rather than String, so whatever the payload holds here, null in the example,
     * fits the field; preStatementId stays a String.
     */
    public Object nextStatementId;
    public String createName;
    public double diffCollectionChecking;
    public double preCashBalance;
    public String createId;
    public String companyName;
    public double adjustCashBalance;
    public double checkingAmount;
    public int statementStatus;//1待审核，2已审核，3已作废
    public String id;
    public String companyId;
    public String statusName;
    public double transferAmount;
    public double collectionAmount;
    public String remark;
    public String statementSn;
    public String typeName;
    public String createDate;
    public String preStatementId;


}
