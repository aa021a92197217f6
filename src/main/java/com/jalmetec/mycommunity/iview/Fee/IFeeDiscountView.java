/*
 * Callbacks for a fee discount result: an office number and sum, or a failure message.
 */
package com.jalmetec.mycommunity.iview.Fee;

public interface IFeeDiscountView {
    void onFeeDiscountSuccess(String officeNumber,int sum);
    void onFeeDiscountFailure(String result);
}
