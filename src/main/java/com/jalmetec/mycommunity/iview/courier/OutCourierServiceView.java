/*
 * View callbacks for outgoing couriers: success with an address id, failure as text or dialog, and
 * courier info.
 */
package com.jalmetec.mycommunity.iview.courier;

import com.jalmetec.mycommunity.bean.CourierInfoBean;

public interface OutCourierServiceView {
    void showSuccessResult(String addressId);

    void showFailResult(String result);

    void getCourierInfo(CourierInfoBean bean);

    void showFailResultDilog(String title,String content);
}
