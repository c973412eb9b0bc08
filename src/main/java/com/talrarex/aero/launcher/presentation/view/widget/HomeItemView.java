/*
 * A single home-screen item: a FrameLayout inflated from home_item that holds an icon ImageView
 * and a label TextView. It exposes setters for their size, content, padding and click handling.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.R;

public class HomeItemView extends FrameLayout {
    private static final String TAG = "HomeItemView";

    private Context mContext;
    private ImageView app_iv;
    private TextView app_tv;



    public HomeItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors inflate into this frame. The layout must contain app_iv and app_tv, since
     * every setter uses them.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(mContext, R.layout.home_item,this);
        app_iv = findViewById(R.id.app_iv);
        app_tv = findViewById(R.id.app_tv);
    }

    /**
     * Changes only the icon's layout params and relies on inflation having set them; the new size
     * applies at the next layout.
     */
    public void setImageWidth(int width) {
        ViewGroup.LayoutParams layoutParams = app_iv.getLayoutParams();
        layoutParams.width = width;
        app_iv.setLayoutParams(layoutParams);
    }

    public void setImageHeight(int height) {
        ViewGroup.LayoutParams layoutParams = app_iv.getLayoutParams();
        layoutParams.height = height;
        app_iv.setLayoutParams(layoutParams);

    }


    public void setImageResource(int resId) {
        app_iv.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        app_iv.setImageBitmap(bitmap);
    }

    public void setIconBackgroundResource(int resId) {
        app_iv.setBackgroundResource(resId);
    }

    public void setIconBackground(Drawable drawable) {
        app_iv.setBackground(drawable);
    }



    /**
     * The size is taken as raw pixels, not scaled sp.
     */
    public void setTextSize(float sizePx) {
        app_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizePx);
    }

    /**
     * Replaces all of the label's padding, so left, right and bottom become 0.
     */
    public void setTextPaddingTop(int height) {
        app_tv.setPadding(0,height,0,0);
    }

    public void setText(String textStr) {
        app_tv.setText(textStr);
    }

    public void setText(int resId) {
        app_tv.setText(resId);
    }

    /**
     * Only the icon is clickable through this method, and the view passed to the listener is the
     * icon.
     */
    public void setOnIconClickListener(OnClickListener listener) {
        app_iv.setOnClickListener(listener);
    }

    /**
     * The tag is stored on the icon, not on this frame. A listener set with setOnIconClickListener
     * can read it from its view, but getTag on this view does not return it.
     */
    @Override
    public void setTag(Object obj) {
        app_iv.setTag(obj);
    }
}
