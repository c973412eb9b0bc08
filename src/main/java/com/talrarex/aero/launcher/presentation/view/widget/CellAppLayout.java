/*
 * Shows a page of app shortcuts as a grid of square cells, sized by column and row from styled
 * attributes. notifyDataStateChanged rebuilds one child per slot from the AppBaseModel given to
 * setAppBaseModel. A slot whose index matches a model gets an icon, a label, and focus, click and
 * long-press handlers. onMeasure derives the cell size and grid offsets from the available size
 * and HomeActivity.USERCODE, and onLayout then places the children row by row with a PADDING gap
 * between cells. The addView overrides cap the child count at row times column.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;
import com.talrarex.aero.launcher.presentation.utils.AnimUtils;
import com.talrarex.aero.launcher.presentation.utils.BitmapUtils;
import com.talrarex.aero.launcher.presentation.utils.StartAppsUtils;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;

import java.util.List;

public class CellAppLayout extends ViewGroup {
    private Context mContext;
    private final static String TAG = "CellLayout";

    /**
     * Grid size from the cellAppLayoutColumn and cellAppLayoutRow attributes. row*column is the
     * child cap in addView, and column decides where onLayout wraps to a new row.
     */
    private int column;
    private int row;

    /**
     * Position of the grid's top-left cell inside this view, recomputed by each onMeasure and read
     * by onLayout.
     */
    private int leftOffset = 0;
    private int topOffset = 0;
    /**
     * Gap in pixels between neighbouring cells. It is static, so when onMeasure assigns 27 in the
     * second USERCODE branch, that value holds for every instance from then on.
     */
    private static int PADDING = 4;
    /**
     * The open long-press popup, or null. Long presses do nothing while it is non-null, and its
     * dismiss listener sets it back to null.
     */
    private AppLongClickPopWindow mMultiPop;

    private AppBaseModel appBaseModel;

    public CellAppLayout(Context context) {
        this(context, null);
    }

    public CellAppLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBaseModel getAppBaseModel() {
        return appBaseModel;
    }

    public void setAppBaseModel(AppBaseModel appBaseModel) {
        this.appBaseModel = appBaseModel;
    }

    public CellAppLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attributes are read through the CellAppLayout styleable, and the TypedArray is
        // recycled as soon as the two values are taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellAppLayout, defStyleAttr, 0);
        // Column defaults to 6 and row to 3.
        column = a.getInteger(R.styleable.CellAppLayout_cellAppLayoutColumn, 6);
        row = a.getInteger(R.styleable.CellAppLayout_cellAppLayoutRow, 3);
        a.recycle();
    }

    /**
     * Rebuilds every child from appBaseModel and does nothing while it is null. The given context
     * supplies resources and the package manager, and the listeners keep a reference to it for
     * launching apps and opening the popup.
     */
    public void notifyDataStateChanged(final Context context) {
        if(appBaseModel != null) {
            // removeAllViewsInLayout drops the old children without requesting a layout; the
            // addView calls below request one.
            removeAllViewsInLayout();
            PackageManager m = context.getPackageManager();
            List<AppDataModel> mAppDataModel = appBaseModel.getAppDataModelList();
            // One AppView is made for each slot from 0 to getMax()-1. A slot with no matching
            // model stays an empty cell with no listeners, so later apps keep their indexed
            // positions.
            for (int i = 0; i < appBaseModel.getMax(); i++) {
                final AppView view = new AppView(context);
                view.setGravity(Gravity.CENTER);
                // Linear search for the model whose getIndex equals the slot. Because of the break
                // after setup, only the first model with a given index is used.
                for (AppDataModel model : mAppDataModel) {
                    if (model.getIndex() != i)
                        continue;
                    // The model is kept as the tag, and the click and long-press handlers read it
                    // back to find the package.
                    view.setTag(model);
                    ActivityInfo activityInfo = model.getResolveInfo().activityInfo;
                    Drawable icon;
                    // A non-zero resource id overrides the activity's own icon; the title below
                    // follows the same rule.
                    if (model.getIconResid() != 0) {
                        Resources resources = context.getResources();
                        icon = resources.getDrawable(model.getIconResid());
                    } else {
                        icon = activityInfo.loadIcon(m);
                    }

                    String title;
                    if (model.getTitleResid() != 0) {
                        Resources resources = context.getResources();
                        title = resources.getString(model.getTitleResid());
                    } else {
                        title = activityInfo.loadLabel(m).toString();
                    }

                    View viewItem;
                    // The item layout variant depends on HomeActivity.USERCODE, and any other
                    // value uses app_list_item. Each variant must contain app_imageview_bg,
                    // app_imageview and app_textview.
                    if ("KONKA".equals(HomeActivity.USERCODE)) {
                        viewItem = LayoutInflater.from(context).inflate(R.layout.app_list_item_konka, null);
                    } else if ("HAIKANG".equals(HomeActivity.USERCODE))
                    {
                        viewItem = LayoutInflater.from(context).inflate(R.layout.app_list_item_haikang, null);
                    } else {
                        viewItem = LayoutInflater.from(context).inflate(R.layout.app_list_item, null);
                    }

                    final ImageView bgImageView = viewItem.findViewById(R.id.app_imageview_bg);
                    final ImageView imageView = viewItem.findViewById(R.id.app_imageview);
                    // The Drawable itself is kept as the tag, while the ImageView shows the bitmap
                    // made from it by BitmapUtils.
                    imageView.setTag(icon);
                    imageView.setImageBitmap(BitmapUtils.drawableToBitmap(icon));
                    final TextView textView = viewItem.findViewById(R.id.app_textview);
                    textView.setText(title);

                    view.addView(viewItem);
                    view.setVisibility(VISIBLE);
                    view.setFocusable(true);
                    view.setOnFocusChangeListener(new OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            Resources resources = context.getResources();
                            if (hasFocus) {
                                // On focus, a glow is drawn behind the icon. The icon's alpha
                                // channel is extracted with a blur mask of radius 2, painted in
                                // the app_logo_mask colour, shifted 2 px up and left, and shown in
                                // the background ImageView.
                                Bitmap bm = BitmapUtils.drawableToBitmap(imageView.getDrawable());
                                int h = bm.getHeight();
                                int w = bm.getWidth();
                                Bitmap ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                                Canvas canvas = new Canvas(ret);
                                Paint mPaint = new Paint();
                                BlurMaskFilter bf = new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL);
                                mPaint.setColor(resources.getColor(R.color.app_logo_mask));
                                mPaint.setMaskFilter(bf);
                                canvas.drawBitmap(bm.extractAlpha(mPaint, null), -2, -2, mPaint);
                                bgImageView.setImageBitmap(ret);
                                textView.setTextColor(resources.getColor(R.color.app_title));
                                bm.recycle();
                            } else {
                                // Losing focus removes the glow and resets the label to opaque
                                // white.
                                bgImageView.setImageBitmap(null);
                                textView.setTextColor(0xFFFFFFFF);
                            }
                        }
                    });
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The launch happens in onAnimationEnd, so the app starts only after
                            // the 250 ms fade from alpha 0 to 1 has finished.
                            v.startAnimation(AnimUtils.getAlphaAnimation(0.0F, 1.0F, 250, new Animation.AnimationListener(){

                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Object obj = v.getTag();
                                    // Only a cell whose tag is an AppDataModel launches anything;
                                    // the package name comes from the resolve info's activity.
                                    if (obj != null && obj instanceof AppDataModel) {
                                        AppDataModel model = (AppDataModel) obj;
                                        ActivityInfo activityInfo = model.getResolveInfo().activityInfo;
                                        StartAppsUtils.startAppForPackageName(context, activityInfo.packageName);
                                    }
                                    // Cancelling and clearing leaves the cell with no attached
                                    // animation, so the next click starts a fresh one.
                                    animation.cancel();
                                    v.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            }));
                        }
                    });

                    view.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            // While a popup is showing, a long press does nothing but is still
                            // consumed.
                            if(mMultiPop == null) {
                                v.startAnimation(AnimUtils.getRotateAnimation(3, -15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 60, new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // The label is hidden while the icon rotates and is shown
                                        // again in onAnimationEnd.
                                        textView.setVisibility(INVISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        Object obj = v.getTag();
                                        if (obj!= null && obj instanceof AppDataModel) {
                                            AppDataModel model = (AppDataModel)obj;
                                            // Four action labels from string resources are passed
                                            // to the popup together with the app's resolve info,
                                            // in this order.
                                            String[] items = new String[] {context.getResources().getString(R.string.uninstall_item), context.getResources().getString(R.string.stop_item), context.getResources().getString(R.string.del_setting_item), context.getResources().getString(R.string.clear_data_item)};
                                            mMultiPop = new AppLongClickPopWindow(context, items, model.getResolveInfo());
                                            // Resetting mMultiPop on dismiss is what lets the next
                                            // long press open a popup again.
                                            mMultiPop.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                                public void onDismiss(DialogInterface dialog) {
                                                    mMultiPop = null;
                                                }
                                            });
                                            mMultiPop.show();
                                            mMultiPop.init();
                                        }

                                        animation.cancel();
                                        v.clearAnimation();
                                        textView.setVisibility(VISIBLE);

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                }));
                            }
                            // Returning true consumes the long press, so the click listener does
                            // not also fire for it.
                            return true;
                        }
                    });
                    break;
                }
                // Empty cells are added too. Once row*column children exist, addView ignores the
                // rest, so with the default 6 by 3 grid every slot from 18 up is dropped.
                addView(view);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children in row-major order at the cell size from the last onMeasure. Each
        // child's own measured size and the l, t, r, b bounds are not used.
        int count = getChildCount();
        int currentLeft = 0;
        int currentTop = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i == 0) {
                currentLeft = 0;
                currentTop = 0;
            } else {
                // Every column-th child starts a new row: x goes back to 0 and y moves down one
                // cell.
                if (i % column == 0) {
                    currentLeft = 0;
                    currentTop += childHeight;
                }
            }

            // The gap grows with the column and row index. Example with the default 6 columns and
            // PADDING 4: child 7 is in column 1, row 1, so it goes at leftOffset + childWidth + 4
            // and topOffset + childHeight + 4.
            int paddingLeft = (PADDING) * (i % column);
            int paddingTop = (PADDING) * (i / column);
            int childLeft = leftOffset + currentLeft + paddingLeft;
            int childTop = topOffset + currentTop + paddingTop;
            int childBottom = childTop + childHeight;
            int childRight = childLeft + childWidth;
            child.layout(childLeft, childTop, childRight, childBottom);
            currentLeft += childWidth;
        }
    }

    private int childWidth;
    private int childHeight;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used directly whatever the mode, and they become this view's own size
        // at the end.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Cells are square. When row is less than column, the side comes from the height;
        // otherwise it is the width divided by column + 0.84. Example in the default branch: a
        // height of 720 with 3 rows gives 720 / 4.4 = 163.6, rounded to 164.
        if (row < column) {
          if ("KONKA".equals(HomeActivity.USERCODE)) {
              childWidth = (int) Math.rint(height / (3.15 + row));
          } else if ("HAIKANG".equals(HomeActivity.USERCODE)) {
              childWidth = (int) Math.rint(height / (1 + row));
          } else {
              childWidth = (int) Math.rint(height / (1.4 + row));
          }
        } else {
            childWidth = (int) Math.rint(width / (0.84 + column));
        }
        childHeight = childWidth;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast relies on checkLayoutParams, which makes ViewGroup convert any other params
            // through generateLayoutParams when a child is added. The cell size is written after
            // measureChild, so it takes effect in the child's next measure.
            MyLayoutParams params = (MyLayoutParams) child.getLayoutParams();
            params.width = childWidth;
            params.height = childHeight;
            child.setLayoutParams(params);
        }
        // Centres the grid horizontally. Example: width 1920, cell 164, 6 columns and PADDING 4
        // give (1920 - 984 - 20) / 2 = 458.
        leftOffset = (int) Math.rint((width - childWidth * column - PADDING * (column-1)) / 2.0);

        // The vertical offset is a share of the leftover height: 4/7.5 in the first USERCODE
        // branch and 4/11 in the default. Example: height 720, cell 164 and 3 rows give 4 * (720 -
        // 492 - 8) / 11 = 80. The second branch replaces both offsets and the gap with fixed pixel
        // values.
        if ("KONKA".equals(HomeActivity.USERCODE)) {
            topOffset = (int) Math.rint(4*(height - childHeight * row - PADDING * (row - 1)) / 7.5);
        } else if ("HAIKANG".equals(HomeActivity.USERCODE)) {
            leftOffset = 86;
            topOffset = 60;
            PADDING = 27;
        } else {
            topOffset = (int) Math.rint(4*(height - childHeight * row - PADDING * (row - 1)) / 11.0);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void addView(View child) {
        // Once row*column children exist, both single-view overloads return without adding
        // anything.
        if (getChildCount() != row * column) {
            super.addView(child);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() != row * column) {
            super.addView(child, index);
        }
    }

    @Override
    public MyLayoutParams generateLayoutParams(AttributeSet attrs) {
        // All three factories produce MyLayoutParams, so checkLayoutParams accepts whatever they
        // return.
        return new MyLayoutParams(getContext(), attrs);
    }

    @Override
    protected MyLayoutParams generateDefaultLayoutParams() {
        return new MyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected MyLayoutParams generateLayoutParams(LayoutParams p) {
        return new MyLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MyLayoutParams;
    }

    public void setView(Context context) {
        mContext = context;
    }

    /**
     * The layout params type the children must carry; onMeasure writes the cell width and height
     * into it.
     */
    public class MyLayoutParams extends LayoutParams{

        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;

        public MyLayoutParams(int width, int height) {
            super(width, height);
        }

        public MyLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public MyLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
