/*
 * View callbacks for incoming courier handling: success with an address id, failure as plain text
 * or as a titled dialog, and delivery of courier company lists and receiver name and address data.
 */
package com.jalmetec.mycommunity.iview.courier;

import com.jalmetec.mycommunity.bean.CourierCompanyBean;
import com.jalmetec.mycommunity.bean.RecevierNameAndAddressBean;

import java.util.List;

public interface InCourierServiceView {
    void showSuccessResult(String addressId);

    void showFailResult(String result);

    void getCourierCompanyList(List<CourierCompanyBean> list);

    void getReceiverName(RecevierNameAndAddressBean bean);

    void showFailResultDilog(String title,String content);
}
