/*
 * Builds a popup under an anchor view that shows a row of icon-and-title items and reports which
 * one was tapped. The constructor runs init, which inflates one app_item per icon/title pair into
 * a horizontal LinearLayout, records the anchor's screen position once, and sets up the popup
 * window. show() then places the popup using that stored position. Tapping an icon first dismisses
 * the popup, then passes the item index to the OnItemClickListener, and every dismissal is
 * forwarded to the DismissListener. initGrid sets up the same popup with a five-column
 * RecyclerView grid instead of the row.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.utils.ScreenUtil;

import java.util.ArrayList;

public class SignalPopView extends PopupWindow {
    private static final String TAG = "SignalPopView";
    private final Context context;
    private static final double DENSITY_DPI = 480;
    /**
     * Ratio of the device density to 480 dpi. The division happens in double, so 240 dpi gives
     * 0.5, not 0.
     */
    private double densityScale = 1.0;
    private View view;
    /**
     * Anchor's on-screen x and y, filled in init. show() reuses it, so if the anchor moves after
     * construction the popup still opens at the old spot.
     */
    private int[] location;
    private LinearLayout ll;
    private OnItemClickListener ItemClickListener;
    private DismissListener dismissListener;
    /**
     * iconIds and titalIds are read by the same index, so titalIds needs at least as many entries
     * as iconIds or get(i) throws. Both hold resource ids: drawables for icons, strings for
     * titles.
     */
    public SignalPopView(Context context, View view, ArrayList<Integer> iconIds, ArrayList<Integer> titalIds) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.view = view;
        init(iconIds, titalIds);
    }

    private void init(ArrayList<Integer> iconIds, ArrayList<Integer> titalIds) {
        int densityDpi = ScreenUtil.getDensityDpi();
        densityScale = densityDpi / DENSITY_DPI;
        Log.i(TAG, "v " + densityScale + " demo_layout h:" + view.getHeight());
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setGravity(Gravity.CENTER);
        for (int i = 0; i < iconIds.size(); i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Inflating with a null parent means the layout params on app_item's root are ignored;
            // the wrapping LinearLayout supplies WRAP_CONTENT params instead.
            View view = LayoutInflater.from(context).inflate(R.layout.app_item, null, false);
            ImageView imageView = view.findViewById(R.id.app_imageview);
            TextView app_tv = view.findViewById(R.id.app_tv);
            app_tv.setText(titalIds.get(i));
            imageView.setImageResource(iconIds.get(i));
            layout.addView(view);
            // A final copy of the loop counter, because the anonymous listener cannot capture the
            // changing i.
            final int index = i;
            imageView.setTag(titalIds.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the callback runs, so the DismissListener
                    // fires before the item listener gets the index.
                    dismiss();
                    if (null != ItemClickListener) {
                        ItemClickListener.onClick(v, index);
                    }
                }
            });
            // The item goes in at index i, so order on screen matches list order.
            ll.addView(layout, i);
            Log.i(TAG, "width " + view.getWidth() + " heigth " + view.getHeight());
        }
        location = new int[2];
        this.view.getLocationOnScreen(location);
        ll.setBackgroundResource(R.mipmap.demo_bg_2);
        this.ll = ll;
        this.setContentView(ll);
        // A non-null background drawable is what lets setOutsideTouchable(true) close the popup on
        // outside touches on older platform versions.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
        this.setBackgroundDrawable(new BitmapDrawable(bitmap));
        // Not focusable, so key events stay with the window underneath.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popup_anim);

        // Handles every dismissal, whether from an item tap or an outside touch.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                 if(null != dismissListener){
                     dismissListener.dismiss();
                 }
            }
        });
    }

    public void show() {
        // x centres on the anchor and then shifts left by 148 px. For example, an anchor at x=100
        // with width 200 gives 100 + 100 - 148 = 52. y is the anchor's bottom edge, so the popup
        // opens directly below it.
        this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - 148, location[1] + view.getHeight());
        View contentView = this.getContentView();
        // This content animation plays together with the popup_anim window style set in init.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.popu_in);
        contentView.startAnimation(anim);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.ItemClickListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    private void initGrid(ArrayList<Integer> iconIds, ArrayList<Integer> titalIds) {
        int densityDpi = ScreenUtil.getDensityDpi();
        densityScale = densityDpi / DENSITY_DPI;
        RecyclerView recyclerView = new RecyclerView(context);
        // Five columns, measured by MyGridLayoutManager rather than by the RecyclerView's usual
        // measurement.
        recyclerView.setLayoutManager(new MyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new PopAdpter(context, iconIds, titalIds));
        location = new int[2];
        this.view.getLocationOnScreen(location);
        recyclerView.setBackgroundResource(R.mipmap.demo_bg_2);
        this.setContentView(recyclerView);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
        this.setBackgroundDrawable(new BitmapDrawable(bitmap));
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popup_anim);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != dismissListener) {
                    dismissListener.dismiss();
                }
            }
        });
    }

    class PopAdpter extends RecyclerView.Adapter<PopAdpter.ViewHodler> {
        private final Context context;
        private final ArrayList<Integer> iconIds;
        private final ArrayList<Integer> titalIds;

        public PopAdpter(Context context, ArrayList<Integer> iconIds, ArrayList<Integer> titalIds) {
            this.context = context;
            this.iconIds = iconIds;
            this.titalIds = titalIds;
        }

        @Override
        public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.app_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHodler holder, final int position) {
            holder.app_tv.setText(titalIds.get(position));
            holder.imageView.setImageResource(iconIds.get(position));
            holder.imageView.setTag(titalIds.get(position));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before notifying, the same order as in the row layout.
                    dismiss();
                    if (null != ItemClickListener) {
                        ItemClickListener.onClick(view, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count comes from iconIds alone, so titalIds must be at least as long.
            return iconIds.size();
        }

        class ViewHodler extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView app_tv;

            public ViewHodler(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.app_imageview);
                app_tv = itemView.findViewById(R.id.app_tv);

            }
        }
    }

    class MyGridLayoutManager extends GridLayoutManager {

        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        // 先测量子view的宽高，再计算整体宽高
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // Only the first item is measured, and every cell is assumed to be that size.
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                int spanCount = getSpanCount();
                Log.i(TAG,"====getSpanCount:" + spanCount);
                // Width is one cell times the span count, and height is (cell height + 15) * 2. A
                // 100x120 cell with 5 spans gives 500 x 270. When the first view is null,
                // setMeasuredDimension is skipped.
                setMeasuredDimension(measuredWidth * spanCount, (measuredHeight + 15) * 2);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the index into the lists passed to the constructor.
         */
        void onClick(View view, int position);
    }

    public interface DismissListener {
        void dismiss();
    }
}
