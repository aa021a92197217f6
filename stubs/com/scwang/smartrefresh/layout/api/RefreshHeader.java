// Stand-in for SmartRefreshLayout's header type: a view shown while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
