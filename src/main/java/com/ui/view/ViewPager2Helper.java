package com.ui.view;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Links a MagicIndicator to a ViewPager2: MagicIndicator's own helper only knows the older
 * ViewPager, so the page events are passed on by hand.
 */
public class ViewPager2Helper {

    /**
     * Each call registers one more callback and none is removed. With either side null nothing is
     * linked.
     */
    public static void bind(final MagicIndicator magicIndicator, final ViewPager2 viewPager) {
        if (magicIndicator == null || viewPager == null) {
            return;
        }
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
