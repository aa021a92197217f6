/*
 * ImageView that clears its drawable when it is detached from the window; PicAddView uses it for
 * its grid cells.
 */
package com.jalmetec.mycommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclableImageView extends ImageView {
    public RecyclableImageView(Context context) {
        super(context);
    }

    public RecyclableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A view that is attached again stays empty until an image is set once more.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release the drawable once the view leaves the window.
        setImageDrawable(null);
    }
}
