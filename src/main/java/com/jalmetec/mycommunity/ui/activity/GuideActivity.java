/*
 * Supplies the guide pages to the AbsGuideActivity base: two pages carrying only a background
 * drawable and a third that shows an EntryFragment, inside the pager with id guide_container and
 * with dot drawing turned off.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.graphics.Bitmap;

import com.chechezhi.ui.guide.AbsGuideActivity;
import com.chechezhi.ui.guide.SinglePage;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.fragment.EntryFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbsGuideActivity {
    @Override
    public boolean drawDot() {
        // Dots are turned off here, and both dot bitmaps below are left null to match.
        return false;
    }

    @Override
    public Bitmap dotDefault() {
        return null;
    }

    @Override
    public Bitmap dotSelected() {
        return null;
    }

    @Override
    public int getPagerId() {
        return R.id.guide_container;
    }

    @Override
    public List<SinglePage> buildGuideContent() {
        // Pages follow list order: the two image pages first and the EntryFragment page last.
        List<SinglePage> list = new ArrayList<SinglePage>();
        // 第一页的内容
        SinglePage page1 = new SinglePage();
        page1.mBackground = getResources().getDrawable(R.drawable.bg_page_01);
        list.add(page1);
        // 第二页的内容
        SinglePage page2 = new SinglePage();
        page2.mBackground = getResources().getDrawable(R.drawable.bg_page_02);
        list.add(page2);
        // 第三页的内容
        SinglePage page3 = new SinglePage();
        page3.mCustomFragment = new EntryFragment();
        list.add(page3);

        return list;
    }
}
