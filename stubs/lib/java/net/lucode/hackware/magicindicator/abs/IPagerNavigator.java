// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
// serves: only the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What MagicIndicator drives: it gets the pager's scroll events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the titles and the indicator from the adapter. */
    void notifyDataSetChanged();
}
