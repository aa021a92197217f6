// Stand-in for SmartRefreshLayout's footer type: a view shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
