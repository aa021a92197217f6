/*
 * Callbacks that deliver courier search results as SearchCourierBean items, or an error message.
 */
package com.jalmetec.mycommunity.iview.courier;

import com.jalmetec.mycommunity.bean.SearchCourierBean;

import java.util.List;

public interface ISearchCourierListView {
    void onSearchCourierListSuccess(List<SearchCourierBean> list);
    void onSearchCourierListError(String result);
}
