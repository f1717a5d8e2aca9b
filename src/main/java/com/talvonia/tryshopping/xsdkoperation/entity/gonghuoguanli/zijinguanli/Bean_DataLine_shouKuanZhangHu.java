/*
 * Serializable holder whose equality rests only on bankAccount, receivableAccount and bankName, so
 * two instances match even when isDefault or isSelect differ.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.io.Serializable;

public class Bean_DataLine_shouKuanZhangHu implements Serializable {
    public String receivableAccount;
    public String bankAccount;
    public String  bankName;
    public int isDefault;

    public boolean isSelect ;

    public Bean_DataLine_shouKuanZhangHu() {
    }

    /**
     * Compares the three Strings so that two nulls count as equal and a single null counts as
     * different; getClass means a subclass instance never equals this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bean_DataLine_shouKuanZhangHu that = (Bean_DataLine_shouKuanZhangHu) o;

        if (bankAccount != null ? !bankAccount.equals(that.bankAccount) : that.bankAccount != null)
            return false;
        if (receivableAccount != null ? !receivableAccount.equals(that.receivableAccount) : that.receivableAccount != null)
            return false;
        return bankName != null ? bankName.equals(that.bankName) : that.bankName == null;
    }

    /**
     * Folds the same three fields with multiplier 31, with a null field adding 0; all three null
     * gives 0.
     */
    @Override
    public int hashCode() {
        int result = bankAccount != null ? bankAccount.hashCode() : 0;
        result = 31 * result + (receivableAccount != null ? receivableAccount.hashCode() : 0);
        result = 31 * result + (bankName != null ? bankName.hashCode() : 0);
        return result;
    }
}
