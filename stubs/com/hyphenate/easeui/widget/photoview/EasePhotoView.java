// Stand-in for EaseUI's zoomable photo view, on the served PhotoView.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class EasePhotoView extends PhotoView {
    public EasePhotoView(Context context) {
        super(context);
    }
}
