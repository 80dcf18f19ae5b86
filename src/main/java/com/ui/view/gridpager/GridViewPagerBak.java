/*
 * Lays out a grid of cells across pages that swipe sideways, stacking a background ImageView, a
 * ViewPager2 whose pages are FlexboxLayouts, and a row of dots at the bottom. The setters only
 * store values; show() must be called after them, since it loads the background, builds a fresh
 * page adapter and rebuilds the dots from the current counts. Binding a page fills the cells in
 * its range through ImageTextLoaderInterface. A tap stores the chosen position, rebinds the pages
 * holding the old and new choice, then calls GridItemClickListener. A page-change callback
 * recolors the dots on each swipe.
 */
package com.ui.view.gridpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.ui.view.R;
import com.ui.view.databinding.GridpagerItemBinding;
import com.ui.view.databinding.GridpagerItemLayoutBinding;

/**
 * A grid of cells split over pages that swipe sideways, with dots under them for the pages (gift
 * picker). The caller gives the number of cells and fills each one through
 * ImageTextLoaderInterface; a tap marks the cell chosen and reports its position. Set everything,
 * then call show().
 */
public class GridViewPagerBak extends FrameLayout {
    private final ImageView backgroundView;
    private final ViewPager2 viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Row and column counts are kept at 1 or more, so pageSize() is never zero in the divisions of
     * pageCount() and select().
     */
    private int rowCount;
    private int columnCount;
    private boolean showIndicator;
    private int dataAllCount;
    /**
     * Index of the chosen cell over all pages, not within one page.
     */
    private int selectedPosition = 0;
    private BackgroundImageLoaderInterface backgroundImageLoader;
    private ImageTextLoaderInterface imageTextLoader;
    private GridItemClickListener gridItemClickListener;

    /** Loads the picture behind the pages. */
    public interface BackgroundImageLoaderInterface {
        void setBackgroundImg(ImageView bgImageView);
    }

    /** Fills the cell at position: picture, super mark, price, name and the cell's frame. */
    public interface ImageTextLoaderInterface {
        void displayImageTextView(ImageView imageView, ImageView vipImageView, TextView textView,
                                  TextView textDec, LinearLayout layout, int position);
    }

    /** A cell was tapped. */
    public interface GridItemClickListener {
        void click(int position);
    }

    public GridViewPagerBak(Context context) {
        this(context, null);
    }

    public GridViewPagerBak(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPagerBak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are 2 rows by 4 columns, so 8 cells a page, with dots shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridViewPagerBak);
        rowCount = Math.max(1, a.getInt(R.styleable.GridViewPagerBak_gvp_rowCount, 2));
        columnCount = Math.max(1, a.getInt(R.styleable.GridViewPagerBak_gvp_columnCount, 4));
        showIndicator = a.getBoolean(R.styleable.GridViewPagerBak_gvp_showIndicator, true);
        a.recycle();

        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The pager's bottom margin equals the dot row's height, so the last grid row is not
        // covered by the dots.
        int dotsHeight = dp(16);
        viewPager = new ViewPager2(context);
        LayoutParams pagerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.bottomMargin = dotsHeight;
        addView(viewPager, pagerParams);

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dotsHeight, Gravity.BOTTOM);
        addView(indicatorLayout, dotsParams);

        // Keeps the dot colors in step with swipes as well as with show().
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** How many cells there are in all. */
    public GridViewPagerBak setDataAllCount(int dataAllCount) {
        this.dataAllCount = Math.max(0, dataAllCount);
        return this;
    }

    public GridViewPagerBak setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        return this;
    }

    public GridViewPagerBak setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        return this;
    }

    public GridViewPagerBak setBackgroundImageLoader(BackgroundImageLoaderInterface loader) {
        this.backgroundImageLoader = loader;
        return this;
    }

    public GridViewPagerBak setImageTextLoaderInterface(ImageTextLoaderInterface loader) {
        this.imageTextLoader = loader;
        return this;
    }

    public GridViewPagerBak setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    /**
     * Builds the pages from what was set. The first cell starts out chosen, matching a caller that
     * preselects the first item; a chosen cell past the new count falls back to it too.
     */
    public void show() {
        if (backgroundImageLoader != null) {
            backgroundImageLoader.setBackgroundImg(backgroundView);
        }
        // Example: a chosen cell 9 with a new count of 8 falls back to 0. With a count of 0 it
        // stays 0 and no cell is drawn.
        if (selectedPosition >= dataAllCount) {
            selectedPosition = 0;
        }
        // A new adapter makes every page rebind, so changed row, column or cell counts only take
        // effect here.
        viewPager.setAdapter(new PageAdapter());
        buildIndicator();
        // buildIndicator gives its dots no color; this colors them at once for the page now shown.
        updateIndicator(viewPager.getCurrentItem());
    }

    private int pageSize() {
        return rowCount * columnCount;
    }

    /**
     * Rounds up: 10 cells at 8 a page gives (10 + 7) / 8 = 2 pages; 0 cells gives 0 pages.
     */
    private int pageCount() {
        return (dataAllCount + pageSize() - 1) / pageSize();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        int pages = pageCount();
        // Dots only appear when enabled and there is more than one page to move between.
        indicatorLayout.setVisibility(showIndicator && pages > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            // Each dot gets its own GradientDrawable, so setColor in updateIndicator recolors one
            // dot without touching the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void updateIndicator(int page) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // The cast holds because buildIndicator puts a GradientDrawable on every child it
            // adds.
            GradientDrawable shape = (GradientDrawable) indicatorLayout.getChildAt(i).getBackground();
            shape.setColor(getContext().getColor(i == page
                    ? R.color.uiview_indicator_selected : R.color.uiview_indicator_normal));
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.625 is 15.75 + 0.5, giving 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One page: a FlexboxLayout that wraps columnCount cells per row. */
    private final class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GridpagerItemLayoutBinding binding = GridpagerItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // ViewPager2 needs its pages to fill it.
            binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int page) {
            final FlexboxLayout flex = holder.binding.flexLayout;
            // Page views are recycled, so cells from an earlier bind are cleared before this
            // page's cells are added.
            flex.removeAllViews();
            int width = viewPager.getWidth();
            // Example: a 1080 px pager with 4 columns gives 270 px cells; integer division drops
            // any remainder pixels.
            int cellWidth = width > 0 ? width / columnCount : ViewGroup.LayoutParams.WRAP_CONTENT;
            int start = page * pageSize();
            // The last page may be partial: 10 cells at 8 a page makes page 1 run from 8 to 10.
            int end = Math.min(start + pageSize(), dataAllCount);
            LayoutInflater inflater = LayoutInflater.from(flex.getContext());
            for (int position = start; position < end; position++) {
                final GridpagerItemBinding cell = GridpagerItemBinding.inflate(inflater, flex, false);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(cellWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (width <= 0) {
                    // Not measured yet: share the row evenly instead.
                    lp.setFlexBasisPercent(1f / columnCount);
                }
                if (imageTextLoader != null) {
                    imageTextLoader.displayImageTextView(cell.ivGift, cell.ivSuper, cell.tvGiftPrice,
                            cell.tvGiftName, cell.llRoot, position);
                }
                // Cells are inflated fresh on each bind, so this sets the selected state of every
                // cell from selectedPosition alone.
                cell.llRoot.setSelected(position == selectedPosition);
                // The loop variable changes, so the listener captures its own final copy of the
                // position.
                final int clicked = position;
                cell.getRoot().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is stored before the listener runs, so the listener already
                        // sees the new selection.
                        select(clicked);
                        if (gridItemClickListener != null) {
                            gridItemClickListener.click(clicked);
                        }
                    }
                });
                flex.addView(cell.getRoot(), lp);
            }
        }

        @Override
        public int getItemCount() {
            // One item per page, so the adapter's item count is the page count.
            return pageCount();
        }
    }

    /** Marks position as the chosen cell and redraws the pages. */
    private void select(int position) {
        // The old page is read before selectedPosition is overwritten; both pages rebind so the
        // old cell loses its mark. Example at 8 a page: moving from 3 to 12 notifies pages 0 and
        // 1; within one page it notifies that page twice.
        int oldPage = selectedPosition / pageSize();
        selectedPosition = position;
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(oldPage);
            adapter.notifyItemChanged(position / pageSize());
        }
    }

    private static final class PageHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so onBindViewHolder can reach the page's flexLayout without looking
         * it up.
         */
        final GridpagerItemLayoutBinding binding;

        PageHolder(GridpagerItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
