/*
 * Gives courier fragments a lazy-loading base whose layout id is 0 and whose lazyLoad is empty.
 */
package com.jalmetec.mycommunity.ui.fragment.courierService;

import com.jalmetec.mycommunity.ui.fragment.LazyLoadFragment;

/**
 * des   : 快递页面基类
 */

public class CourierBaseFragment extends LazyLoadFragment {
    @Override protected int setContentView() {
        return 0;
    }

    @Override protected void lazyLoad() {

    }
}
