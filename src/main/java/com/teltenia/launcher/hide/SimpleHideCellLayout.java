/*
 * Shows one page of hidden apps as a fixed grid of icon cells. The constructor picks the cell size
 * from the h boolean resource, the grid size from the screen diagonal and orientation, and the
 * gaps between cells. showPage takes one page-sized slice of appsView.apps and adds an AppIconView
 * for each app at a column and row worked out from its index. onMeasure gives each child its pixel
 * bounds through LayoutParams.computeBounds. onLayout reads those bounds, so measuring must happen
 * before layout, and it centres the whole grid horizontally.
 */
package com.teltenia.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import icon.AppIconView;

import com.teltenia.launcher.AppInfo;
import com.teltenia.launcher.FastBitmapDrawable;
import com.teltenia.launcher.HideAppsShowActivity;
import com.teltenia.launcher.PageContainer;
import com.teltenia.launcher.R;

import java.util.ArrayList;

import font.FontUtils;

/**
 * A simplified version of CellLayout that shows one page of hidden apps in a grid.
 */
public class SimpleHideCellLayout extends ViewGroup implements PageContainer {

    @Override
    public int getPageChildCount() {
        return 0;
    }

	private int cellHeight;
	/**
	 * Source of the app list and host activity, and the click and touch listener set on every
	 * icon.
	 */
	private SimpleHideAppsView appsView;
	/**
	 * Set once in the constructor; columns times rows is the number of icons on one page.
	 */
	private int rows;
	/**
	 * Gap in pixels between cells, set in the constructor and used by both measuring and layout.
	 */
	private int verticalGap;
	private int horizontalGap;
	private int columns;
	private int cellWidth;

    /**
     * Applies the FontUtils typeface and style only when one is returned, so the view keeps its
     * default font otherwise.
     */
    private void setTypeface(AppIconView v) {
        Typeface customFont = FontUtils.getTypeface(getContext());
        if (customFont != null) {
            int typefaceStyle = FontUtils.getTypefaceStyle(getContext());
            v.setTypeface(customFont, typefaceStyle);
        }
    }

	@Override
	public void clearCells() {
		removeAllViewsInLayout();	
	}
	
	/**
	 * Accepts a cell only if its column and row fall inside the grid and returns false without
	 * adding it otherwise; showPage ignores the result because its positions are always in range.
	 */
	public boolean addCell(View cell, LayoutParams lp) {
        if (lp.column >= 0 && lp.column <= columns - 1 && lp.row >= 0 && lp.row <= rows - 1) {
            addView(cell, lp);

            return true;
        }

        return false;
    }
	
	/**
     * Show current page.
     */
	public void showPage(int page) {
		// Rebuilds the page from scratch, so calling it again for the same page does not stack
		// duplicate icons.
		clearCells();
		int appsPerPage = columns * rows;
		// With 4 columns and 4 rows a page holds 16 apps, so page 1 starts at index 16.
		int startIndex = page * appsPerPage; 
		ArrayList<AppInfo> apps = appsView.apps;
		// When no list is loaded yet, the host activity is asked to reload, and the field is read
		// again; this relies on reloadApps filling appsView.apps before it returns.
		if (apps == null) {
			((HideAppsShowActivity)appsView.hostActivity).reloadApps();
			apps = appsView.apps;
		}
		// Clamps the last page: with 20 apps and 16 per page, page 1 shows indexes 16 to 19 only.
		int endIndex = Math.min(startIndex + appsPerPage, apps.size());
		for (int i = startIndex; i < endIndex; i++) {
			AppInfo app = apps.get(i);
		    AppIconView appIconView = new AppIconView(getContext());
            FastBitmapDrawable iconDrawable = new FastBitmapDrawable(app.iconBitmap);
            appIconView.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable,
                    null, null);
            // When the h resource is true the icon gets no label, matching the larger h cell size
            // chosen in the constructor.
            if(!getResources().getBoolean(R.bool.h)) {
            CharSequence label = app.title;
            appIconView.setText(label);
            if(label != null) {
                appIconView.setTextColor(getResources().getColor(android.R.color.white));
                setTypeface(appIconView);
            }
            }

            appIconView.setOnClickListener(appsView);
            appIconView.setOnTouchListener(appsView);

            // The tag carries the AppInfo because one appsView listener serves every icon on the
            // page.
            appIconView.setTag(app);
            // Fills row by row: with 4 columns, index 18 on page 1 is slot 2, so column 2 of row
            // 0.
            int xPos = (i - startIndex) % columns;
            int yPos = (i - startIndex) / columns;
            addCell(appIconView, new LayoutParams(xPos, yPos));
		}
		
		// Requests a redraw after the children change.
		invalidate();
	}

	/**
	 * The context must be an Activity, because its window manager is read for the display size.
	 */
	public SimpleHideCellLayout(Context context, SimpleHideAppsView parent) {
		super(context);
		appsView = parent;
        Resources res = context.getResources();
        if (!res.getBoolean(R.bool.h)) {
            cellWidth = res.getDimensionPixelSize(R.dimen.l);
            cellHeight = res.getDimensionPixelSize(R.dimen.j);
        } else {
            cellWidth = res.getDimensionPixelSize(R.dimen.m);
            cellHeight = res.getDimensionPixelSize(R.dimen.k);
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        
        // grid size depends on the screen diagonal in inches and the orientation
        Activity launcherActivity = (Activity)context;
        Display display = launcherActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int dpi = metrics.densityDpi;
        int width = display.getWidth();
        int height = display.getHeight();
        // For example 1080 by 1920 pixels at 480 dpi gives a diagonal of about 2203 pixels, which
        // is about 4.59 inches, so the grid is 4 by 4 in portrait.
        double diagonal = Math.sqrt(width * width + height * height);
        float diagonalInches = (float) diagonal / dpi;
        // Screens under 4.1 inches get 4 by 2 in landscape or 3 by 3 in portrait; larger screens
        // get 4 columns and 3 or 4 rows.
        boolean smallScreen = diagonalInches < 4.1f;
        if (smallScreen) {
	        if (landscape) {
	        	columns = 4; rows = 2;
	        } else {
	        	columns = 3; rows = 3;
	        }
        } else {
        	columns = 4;
        	rows = landscape ? 3 : 4;
        }

        if (!res.getBoolean(R.bool.h)) {
            Point screenSize = new Point();
            Display d = launcherActivity.getWindowManager().getDefaultDisplay();

            // If getRealSize throws an Error, getSize is used instead.
            try {
                d.getRealSize(screenSize);
            } catch (Error ex){
                d.getSize(screenSize);
            }

            DisplayMetrics m = new DisplayMetrics();
            d.getMetrics(m);
            // The shorter screen side is used, so the gaps stay the same whatever the orientation.
            int fullWidth = Math.min(screenSize.x, screenSize.y);
            int systemUiHeight = 0;
            // On larger screens in landscape, twice the h0 dimension is taken off the space used
            // for the vertical gap.
            if(landscape && !smallScreen){
                systemUiHeight = 2*(res.getDimensionPixelSize(R.dimen.h0));
            }
            // Splits the space left after the cells into columns plus 3 parts: 1080 pixels and
            // four 200 pixel cells give (1080 - 800) / 7 = 40 pixels.
            horizontalGap = (fullWidth - columns * cellWidth) / (columns + 3);
            verticalGap =  (fullWidth - systemUiHeight - columns * cellWidth) / (columns + 3);
        }
        else {
            // With the h resource set, the gaps come from the i0 dimension instead, and the
            // horizontal gap is twice the vertical one.
            verticalGap = context.getResources().getDimensionPixelSize(R.dimen.i0);
            horizontalGap =(verticalGap * 2);
        }
	}
	
	/**
	 * Holds an item's grid position and, after computeBounds, its pixel position and size.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		/**
	     * Horizontal location of the item in the grid.
	     */
	    public int column;

	    /**
	     * Vertical location of the item in the grid.
	     */
	    public int row;
	    
	    /**
	     * X coordinate of the view in the layout.
	     */
	    int pixelX;
	    
	    /**
	     * Y coordinate of the view in the layout.
	     */
	    int pixelY;
	    
	    public LayoutParams(Context c, AttributeSet attrs) {
	        super(c, attrs);
	    }
	    
	    /**
	     * Constructs a new LayoutParams with a specific column and row.
	     */
	    public LayoutParams(int column, int row) {
	        // MATCH_PARENT is only a starting value; computeBounds replaces width and height in
	        // every onMeasure.
	        super(MATCH_PARENT, MATCH_PARENT);
	        this.column = column;
	        this.row = row;
	    }
	    
	    public LayoutParams(ViewGroup.LayoutParams source) {
	        super(source);
	    }
	    
	    /**
	     * Sets the item's pixelX and pixelY with the given cell dimensions
	     */
	    public void computeBounds(int cellWidth, int cellHeight, int horizontalGap, int verticalGap, int paddingLeft, int paddingTop) {
	    	   // Example: cell width 200, gap 40, padding 0 and column 2 give pixelX = 2 * 240 =
	    	   // 480, plus the left margin.
	    	   width = cellWidth - leftMargin - rightMargin;
	    	   height = cellHeight - topMargin - bottomMargin;
	    	   
	    	pixelX = paddingLeft + column * (cellWidth + horizontalGap) + leftMargin;
	    	pixelY = paddingTop  + row    * (cellHeight + verticalGap) + topMargin;

	    }
	    
	    @Override
	    public String toString() {
	    	return "(" + column + ", " + row + ")";
	    }
		
	}
	
	/**
	 * Only this class's LayoutParams are accepted, because onMeasure and onLayout cast every
	 * child's params to it.
	 */
	@Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
       return p instanceof LayoutParams;
     }
	
	@Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    
    // Override to allow type-checking of LayoutParams. 
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Offset that centres the grid: measured width 1080, no padding, and 4 cells of 200 with
        // 40 gaps use 920 pixels, so x = (1080 - 920) / 2 = 80.
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int cellNum = this.columns;
        int x = (getMeasuredWidth() - (horizontalPadding + cellNum
                * (this.cellWidth + this.horizontalGap) - this.horizontalGap)) / 2;
    	final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp =
                        (LayoutParams) child.getLayoutParams();
                
                int childLeft = lp.pixelX + x;
                // No vertical centring: rows start at the top padding already included in pixelY.
                int childTop = lp.pixelY;
                child.layout(childLeft, childTop,
                        childLeft + lp.width, childTop + lp.height);
            }
        }
    }
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize =  MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
 
        // The grid has no natural size to fall back on, so either dimension unspecified is an
        // error.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SimpleCellLayout cannot have UNSPECIFIED dimensions");
        }
 
        final int widthPadding = getPaddingLeft() + getPaddingRight();
        final int heightPadding = getPaddingTop() + getPaddingBottom();
 
        int borderX = widthSpecSize;
        int borderY = heightSpecSize;
        // With AT_MOST width the view wraps the whole grid, cells plus gaps between them; the
        // height is also replaced here, whatever the height mode.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            borderX = widthPadding + cellWidth * columns + (columns - 1) * horizontalGap;
            borderY = heightPadding + cellHeight * rows + (rows - 1) * verticalGap;
        }
 
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
        	View child = getChildAt(i);
 
        	LayoutParams lp = (LayoutParams) child.getLayoutParams();
        	// Each child gets the exact cell size, less its margins, as an EXACTLY spec.
        	lp.computeBounds(cellWidth, cellHeight, horizontalGap, verticalGap, getPaddingLeft(), getPaddingTop());
            int childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            int childheightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childheightSpec);
        }
 
        setMeasuredDimension(borderX, borderY);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
            if (child != null) {
                Rect r = new Rect();
                child.getDrawingRect(r);
                requestRectangleOnScreen(r);
            }
    }


}
