/*
 * Draws a row or column of radio buttons as one segmented control. Each child gets a rounded,
 * stroked background whose outer corners depend on its position, a text color that follows its
 * checked state, and a crossfade between unchecked and checked fills. updateBackground rebuilds
 * these backgrounds for every child: once when inflation finishes and again after each color
 * setter. It also records each child's crossfade by view id. A wrapper listener on the group uses
 * that map to animate the newly checked and previous buttons, then forwards the event to the
 * caller's listener.
 */
package com.jalmetec.mycommunity.ui.widget.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalmetec.mycommunity.R;

import java.util.HashMap;

/**
 * 分段控件
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Tint colors fill the checked and unchecked segments, the text colors follow the checked
     * state, and the stroke color outlines both fill shapes.
     */
    private int mTintColor, mUnCheckedTintColor, mUnCheckedTextColor, mCheckedTextColor, mStrokeColor;
    private Float mCornerRadius;
    /**
     * Used both as the stroke width of every segment and as the negative gap between neighbors, so
     * adjacent strokes overlap into a single line.
     */
    private int mMarginDp;

    private int mLastCheckId;
    private Resources resources;
    private LayoutSelector mLayoutSelector;

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener;
    /**
     * Maps each child's view id to its unchecked-to-checked crossfade; buttons need distinct ids
     * for setChecked to find the right drawables.
     */
    private HashMap<Integer, TransitionDrawable> mDrawableMap = new HashMap<Integer, TransitionDrawable>();

    public SegmentedGroup(Context context) {
        super(context);
        resources = getResources();
        mTintColor = resources.getColor(R.color.color_37c107);
        mUnCheckedTintColor = resources.getColor(R.color.white);

        mCheckedTextColor = resources.getColor(R.color.white);
        mUnCheckedTextColor = resources.getColor(R.color.color_37c107);

        mStrokeColor = resources.getColor(R.color.color_37c107);

        mMarginDp = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        mCornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);

        mLayoutSelector = new LayoutSelector(mCornerRadius);
        mLastCheckId = 0;
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        mTintColor = resources.getColor(R.color.color_37c107);
        mUnCheckedTintColor = resources.getColor(R.color.white);

        mCheckedTextColor = resources.getColor(R.color.white);
        mUnCheckedTextColor = resources.getColor(R.color.color_37c107);

        mStrokeColor = resources.getColor(R.color.color_37c107);

        mMarginDp = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        mCornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);


        // Attribute values override the defaults above and must be read before the LayoutSelector
        // is built, because it keeps the corner radius it is given.
        initAttrs(attrs);

        mLayoutSelector = new LayoutSelector(mCornerRadius);
        mLastCheckId = 0;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SegmentedGroup,
                0, 0);

        try {
            // The numeric indexes are positions within R.styleable.SegmentedGroup, so they must
            // follow that attribute array's order; each falls back to the resource default when
            // unset.
            mMarginDp = (int) attributeArray.getDimension(0, getResources().getDimension(R.dimen.radio_button_stroke_border));
            mCornerRadius = attributeArray.getDimension(3, getResources().getDimension(R.dimen.radio_button_conner_radius));
            mTintColor = attributeArray.getColor(2, getResources().getColor(R.color.color_37c107));
            mUnCheckedTintColor = attributeArray.getColor(6, getResources().getColor(R.color.white));
            mCheckedTextColor = attributeArray.getColor(1, getResources().getColor(R.color.white));
            mUnCheckedTextColor = attributeArray.getColor(5, getResources().getColor(R.color.color_37c107));

            mStrokeColor = attributeArray.getColor(4, getResources().getColor(R.color.color_37c107));

        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only from this point, so backgrounds are first built
        // here; buttons added later get none until updateBackground runs again.
        updateBackground();
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        updateBackground();
    }

    // Set selected tint and text color
    public void setTintColor(int tintColor, int checkedTextColor) {
        mTintColor = tintColor;
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    // Set unselected  tint and text color
    public void setUnCheckedTintColor(int unCheckedTintColor, int unCheckedTextColor) {
        mUnCheckedTintColor = unCheckedTintColor;
        mUnCheckedTextColor = unCheckedTextColor;
        updateBackground();
    }

    public void setChecked(int checkedId) {
        if (mLastCheckId != checkedId) {
            RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
            if (checkedRadioButton != null) {
                checkedRadioButton.setChecked(true);
            }

            // Layer 0 of each crossfade is the unchecked fill and layer 1 the checked fill;
            // reverseTransition flips direction, so the new button fades to checked while the old
            // one fades back over 200 ms. With no drawable for the previous id, such as 0 before
            // anything was checked, the new button switches at once.
            TransitionDrawable checked = mDrawableMap.get(checkedId);
            TransitionDrawable unChecked = mDrawableMap.get(mLastCheckId);
            if (checked != null) {
                if (unChecked == null) {
                    checked.reverseTransition(0);
                } else {
                    checked.reverseTransition(200);
                    unChecked.reverseTransition(200);
                }
            }
            mLastCheckId = checkedId;
        }
    }

    /**
     * This is the last id passed through setChecked, or the id of a button found checked when the
     * backgrounds were built, and 0 before either.
     */
    public int getChecked() {
        return mLastCheckId;
    }

    public void updateBackground() {
        mDrawableMap = new HashMap<Integer, TransitionDrawable>();
        // Each child is cast to Button and RadioButton while it is restyled, so all children must
        // be radio buttons.
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            updateBackground(child);
            // All but the last child get a negative trailing margin equal to the stroke width: on
            // the right when horizontal, on the bottom when vertical. The new params copy only
            // width, height and weight.
            if (i < count - 1) {
                final RadioGroup.LayoutParams currentLP = (RadioGroup.LayoutParams) child.getLayoutParams();
                final RadioGroup.LayoutParams newLP = new LayoutParams(
                        currentLP.width, currentLP.height, currentLP.weight);
                if (getOrientation() == HORIZONTAL) {
                    newLP.setMargins(0, 0, -mMarginDp, 0);
                } else {
                    newLP.setMargins(0, 0, 0, -mMarginDp);
                }
                child.setLayoutParams(newLP);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void updateBackground(View view) {
        int checked = mLayoutSelector.getSelected();
        int unChecked = mLayoutSelector.getUnselected();
        // States are matched in order, so unchecked buttons get mUnCheckedTextColor and checked
        // ones mCheckedTextColor.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        }, new int[]{
                mUnCheckedTextColor, mCheckedTextColor
        }
        );

        ((Button) view).setTextColor(colorStateList);

        // mutate() gives each button its own drawable state, so coloring one copy leaves other
        // buttons loaded from the same resource alone; the casts below require both resources to
        // be gradient shapes.
        final Drawable checkedDrawable = resources.getDrawable(checked).mutate();
        final Drawable unCheckedDrawable = resources.getDrawable(unChecked).mutate();

        ((GradientDrawable) checkedDrawable).setColor(mTintColor);
        ((GradientDrawable) checkedDrawable).setStroke(mMarginDp, mStrokeColor);
        ((GradientDrawable) unCheckedDrawable).setStroke(mMarginDp, mStrokeColor);
        ((GradientDrawable) unCheckedDrawable).setColor(mUnCheckedTintColor);


        ((GradientDrawable) checkedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) unCheckedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));

        // The pressed look reuses the unchecked shape with a tint-colored stroke and, after the
        // second setColor, a tint fill at alpha 50 of 255; the LayerDrawable draws it over the
        // plain unchecked fill.
        final Drawable pressedDrawable = resources.getDrawable(unChecked).mutate();
        ((GradientDrawable) pressedDrawable).setStroke(mMarginDp, mTintColor);
        ((GradientDrawable) pressedDrawable).setColor(mUnCheckedTintColor);
        ((GradientDrawable) pressedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));


        ((GradientDrawable) pressedDrawable).setColor(
                Color.argb(
                        50, Color.red(mTintColor), Color.green(mTintColor), Color.blue(mTintColor)
                )
        );

        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{unCheckedDrawable, pressedDrawable});

        Drawable[] drawables = new Drawable[]{
                unCheckedDrawable,
                checkedDrawable
        };
        // Starts on layer 0, the unchecked fill; a button already checked jumps to its checked
        // fill and is recorded as the current selection.
        final TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        if (((RadioButton) view).isChecked()) {
            transitionDrawable.reverseTransition(0);
            mLastCheckId = view.getId();
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        // A StateListDrawable uses the first matching entry, so pressed unchecked buttons show the
        // tinted overlay, and every other state falls through to the crossfade.
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed},
                layerDrawable
        );

        stateListDrawable.addState(StateSet.WILD_CARD, transitionDrawable);
        mDrawableMap.put(view.getId(), transitionDrawable);

        // setBackground exists from API 16; older releases use the deprecated call that the
        // warning suppression covers.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(stateListDrawable);
        } else {
            view.setBackgroundDrawable(stateListDrawable);
        }

        // Set on the superclass because the overridden setter below only stores the caller's
        // listener; the wrapper ignores repeated ids, updates the fills, then notifies that
        // listener.
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mLastCheckId != checkedId) {
                    setChecked(checkedId);
                    if (mCheckedChangeListener != null) {
                        mCheckedChangeListener.onCheckedChanged(group, checkedId);
                    }
                }
            }
        });
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Drops the removed button's crossfade so setChecked no longer finds it.
        mDrawableMap.remove(child.getId());
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    /**
     * Picks the shape resources for both states and a child's corner radii by its position, so
     * only the control's outer corners are fully rounded.
     */
    private class LayoutSelector {

        private final int SELECTED_LAYOUT = R.drawable.segment_radio_checked;
        private final int UNSELECTED_LAYOUT = R.drawable.segment_radio_unchecked;
        private float[] radii;
        /**
         * Each array holds x and y radii for the top-left, top-right, bottom-right and bottom-left
         * corners, the order GradientDrawable.setCornerRadii uses; inner corners get r1, which is
         * 0.1 dp in pixels.
         */
        private final float[] rLeft, rRight, rMiddle, rDefault, rTop, rBot;
        private final float r1 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.1f, SegmentedGroup.this.getResources().getDisplayMetrics()
        );

        private float r;
        private int children = -1;
        private int child = -1;

        public LayoutSelector(float radius) {
            this.r = radius;
            rLeft = new float[]{r, r, r1, r1, r1, r1, r, r};
            rRight = new float[]{r1, r1, r, r, r, r, r1, r1};
            rMiddle = new float[]{r1, r1, r1, r1, r1, r1, r1, r1};
            rDefault = new float[]{r, r, r, r, r, r, r, r};
            rTop = new float[]{r, r, r, r, r1, r1, r1, r1};
            rBot = new float[]{r1, r1, r1, r1, r, r, r, r};
        }


        private int getChildren() {
            return SegmentedGroup.this.getChildCount();
        }

        private int getChildIndex(View child) {
            return SegmentedGroup.this.indexOfChild(child);
        }

        // Set this button radii
        private void setChildRadii(int children, int index) {
            // The -1 starting values make the first call always compute; later calls with the same
            // count and index keep the previous radii.
            if (this.children == children && this.child == index) return;
            this.children = children;
            this.child = index;

            // With three horizontal children, index 0 gets rLeft, 1 gets rMiddle and 2 gets
            // rRight; a lone child is rounded on all four corners.
            if (this.children == 1) {
                radii = rDefault;
            } else if (this.child == 0) {
                if (SegmentedGroup.this.getOrientation() == HORIZONTAL) {
                    radii = rLeft;
                } else {
                    radii = rTop;
                }
            } else if (this.child == this.children - 1) {
                if (SegmentedGroup.this.getOrientation() == HORIZONTAL) {
                    radii = rRight;
                } else {
                    radii = rBot;
                }
            } else {
                radii = rMiddle;
            }
        }

        public float[] getChildRadii(View child) {
            setChildRadii(getChildren(), getChildIndex(child));
            return radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }

    }
}
