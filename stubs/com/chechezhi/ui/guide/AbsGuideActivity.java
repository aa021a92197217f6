// Stand-in for the guide library's intro screen: a ViewPager (id getPagerId()) of the pages from buildGuideContent();
// a page shows its custom fragment, else its background. Page dots are not drawn.
package com.chechezhi.ui.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsGuideActivity extends FragmentActivity {
    private List<SinglePage> pages;

    public abstract boolean drawDot();

    public abstract Bitmap dotDefault();

    public abstract Bitmap dotSelected();

    public abstract int getPagerId();

    public abstract List<SinglePage> buildGuideContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pages = buildGuideContent();
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(getPagerId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment custom = pages.get(position).mCustomFragment;
                return custom != null ? custom : PageFragment.of(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        setContentView(pager);
    }

    /** A page showing the background of page "index" of its guide activity. */
    public static class PageFragment extends Fragment {
        static PageFragment of(int index) {
            PageFragment f = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = new View(getContext());
            v.setBackground(((AbsGuideActivity) getActivity()).pages.get(getArguments().getInt("index")).mBackground);
            return v;
        }
    }
}
