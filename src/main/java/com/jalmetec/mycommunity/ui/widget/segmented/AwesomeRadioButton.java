/*
 * Plain RadioButton subclass with no added behavior; each of its three constructors passes its
 * arguments straight to the matching RadioButton constructor.
 */
package com.jalmetec.mycommunity.ui.widget.segmented;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AwesomeRadioButton extends RadioButton {

    public AwesomeRadioButton(Context context) {
        super(context);
    }

    public AwesomeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwesomeRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


}
