package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One cell of CellAppLayout, holding an app's icon and title.
 */
public class AppView extends LinearLayout {

    public AppView(Context context) {
        super(context);
    }
}
