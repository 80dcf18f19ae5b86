/*
 * Builds and wires a MagicIndicator tab strip for a ViewPager2. getPopularItemNavigator makes a
 * navigator with size blank titles and a white line indicator. bind forwards the pager's scroll,
 * selection and scroll-state events to the indicator, so callers set the navigator on the
 * indicator and then call bind to make the line follow the pages.
 */
package com.cb.bakhomeui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.bakhomeui.R;
import com.library.common.utils.UIUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class ItemViewPager2Helper {

    public static CommonNavigator getPopularItemNavigator(Context context, ViewPager2 viewPager, int size) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is fixed at the size passed in, so a later change in page count is not
                // reflected until a new navigator is built.
                return size;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title views are empty placeholders, so the strip shows only the moving line.
                DummyPagerTitleView commonPagerTitleView = new DummyPagerTitleView(context);
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line is 3 dp high with a 4 dp corner radius, both converted to pixels for
                // this context.
                linePagerIndicator.setLineHeight(UIUtils.dip2px(context, 3));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.white));
                linePagerIndicator.setRoundRadius(UIUtils.dip2px(context, 4));
                return linePagerIndicator;
            }
        });

        return commonNavigator;
    }


    public static void bind(final MagicIndicator magicIndicator, final ViewPager2 viewPager) {
        // Each call registers another callback. The indicator receives the pager's position,
        // offset and state unchanged.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
