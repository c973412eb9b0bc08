/*
 * Keeps a row of small tappable indicator bars, one per page, and reports taps by page index.
 * initCheckLayout trims or extends the children to match the requested count, and hides the row
 * when it would hold at most one bar. Taps reach the nested OnClickListener given to
 * setOnClickListener.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.R;

public class CheckLinearLayout extends LinearLayout {

    private static final String TAG = "CheckLinearLayout";

    public CheckLinearLayout(Context context) {
        super(context);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Brings the child count to addPage without recreating existing bars, so the tags on kept bars
     * stay valid. Example: 5 children with addPage 3 removes children 4 and 3, while 2 children
     * with addPage 4 adds bars tagged 2 and 3.
     */
    public void initCheckLayout(Context context, int addPage) {
        int childCount = getChildCount();
        Log.i(TAG, "===check_layout " + childCount);
        if(childCount > addPage) {
            // remove from the end so the remaining indices stay valid
            for(int i = childCount - 1; i >= addPage; i--) {
                removeViewAt(i);
            }
            invalidate();
        } else if(childCount < addPage) {
            for(int i = childCount; i < addPage; i++) {
                // Each bar is a 60 by 10 px TextView with the click_item background, wrapped in a
                // LinearLayout that adds 10 px of padding on each side.
                LinearLayout checkItem = new LinearLayout(context);
                ViewGroup.LayoutParams item = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                checkItem.setLayoutParams(item);
                checkItem.setPadding(10, 0, 10, 0);
                checkItem.setGravity(Gravity.CENTER);
                TextView checkIcon = new TextView(context);
                checkIcon.setHeight(10);
                checkIcon.setWidth(60);
                checkIcon.setGravity(Gravity.CENTER);
                checkIcon.setBackground(getResources().getDrawable(R.drawable.click_item));
                // The tag holds the page index that the click handler passes on.
                checkIcon.setTag(i);
                checkIcon.setClickable(true);
                checkIcon.setFocusable(true);
                checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setting it after initCheckLayout
                        // still takes effect.
                        int tag = (Integer) v.getTag();
                        if (onClickListener != null)
                            onClickListener.onClick(tag);
                    }
                });
                checkItem.addView(checkIcon);
                addView(checkItem, i);
            }
            invalidate();
        }
        // Zero or one page needs no indicator, so the whole row is hidden.
        if (getChildCount() <= 1) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    private OnClickListener onClickListener;
    /**
     * This overload takes the nested interface, not View.OnClickListener, and the listener
     * receives bar indices rather than views.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener {
        public void onClick(int position);
    }
}
