/*
 * Smoke tests for the com.ui.view widgets under Robolectric. Each test puts a widget inside a
 * FrameLayout that is the content view of a fresh activity, sizes it by hand, and advances the
 * main looper with ShadowLooper so posted work and animations run. It then asserts on the
 * children, texts or listener events that result. Listener callbacks are gathered into string
 * lists, so a failing assertion prints the whole event sequence. Some tests only construct or
 * inflate views and pass as long as nothing throws.
 */
package com.ui.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.view.BroadcastView;
import com.ui.view.CountDownView;
import com.ui.view.FlowLayoutView;
import com.ui.view.LoopScrollView;
import com.ui.view.ScaleTitleView;
import com.ui.view.cardstack.*;
import com.ui.view.gift.GiftLayout;
import com.ui.view.gift.SendGiftBean;
import com.ui.view.gridpager.GridViewPagerBak;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs with the framework's base Application rather than any application class a manifest
 * declares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiViewSmokeTest {
    /**
     * The activity and root are rebuilt in setUp for each test, so no view state carries between
     * tests.
     */
    Activity activity;
    FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before any view is created, so views built from this context
        // can resolve AppCompat theme attributes.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Stands in for the layout pass a real window would run: it measures with EXACTLY specs and
     * lays out at the origin. Tests call it again after state or data changes so the new positions
     * take effect.
     */
    void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void cardStackSwipes() {
        final List<String> events = new ArrayList<>();
        CardStackListener l = new CardStackListener() {
            // Only the first drag is logged, since dragging is reported on every scroll step and
            // would flood the list.
            public void onCardDragging(Direction d, float r) { if (!events.contains("drag")) events.add("drag"); }
            public void onCardSwiped(Direction d) { events.add("swiped " + d); }
            public void onCardRewound() {}
            public void onCardCanceled() { events.add("canceled"); }
            public void onCardAppeared(View v, int p) { events.add("appeared " + p + " " + (v != null)); }
            public void onCardDisappeared(View v, int p) { events.add("disappeared " + p); }
        };
        RecyclerView rv = new RecyclerView(activity);
        CardStackLayoutManager lm = new CardStackLayoutManager(activity, l);
        lm.setStackFrom(StackFrom.Top);
        // With 3 visible out of 5 items, the manager is expected to create exactly 3 children.
        lm.setVisibleCount(3);
        lm.setDirections(Direction.FREEDOM);
        // The 10 px drag below is expected to fall short of this 0.15 threshold and be cancelled,
        // while the 150 px drag is expected to pass it and swipe.
        lm.setSwipeThreshold(0.15f);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new RecyclerView.ViewHolder(new TextView(p.getContext())) {}; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText("card " + pos); }
            public int getItemCount() { return 5; }
        });
        root.addView(rv, new FrameLayout.LayoutParams(400, 800));
        layout(root, 400, 800);
        // Lets posted callbacks such as onCardAppeared run before the first assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(3, rv.getChildCount());
        assertEquals(0, lm.getTopPosition());
        assertTrue(events.toString(), events.contains("appeared 0 true"));
        // drag a little: canceled
        rv.scrollBy(-10, 0);
        // Reporting IDLE ends the drag by hand, which is where the manager decides between
        // cancelling and swiping. A negative horizontal scroll moves the top card right, as the
        // translationX check at 178 confirms.
        lm.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // One second of looper time lets the return animation finish, so the translation is back
        // at 0 when checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(events.toString(), events.contains("canceled"));
        assertEquals(0f, lm.getTopView().getTranslationX(), 0.01f);
        // drag far right: swiped
        rv.scrollBy(-150, 0);
        assertTrue(lm.getTopView().getTranslationX() > 100);
        lm.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A new layout after the swipe lays out the next stack, making position 1 the top card
        // with 3 children again.
        layout(root, 400, 800);
        ShadowLooper.idleMainLooper();
        System.out.println("CARD EVENTS " + events);
        assertTrue(events.toString(), events.contains("swiped Right"));
        assertTrue(events.toString(), events.contains("disappeared 0"));
        assertEquals(1, lm.getTopPosition());
        assertTrue(events.toString(), events.contains("appeared 1 true"));
        assertEquals(3, rv.getChildCount());
        // Reloading the data is expected to reset the top position to 0 rather than keep the
        // swiped position.
        rv.getAdapter().notifyDataSetChanged();
        layout(root, 400, 800);
        assertEquals(0, lm.getTopPosition());
    }

    @Test
    public void cardStackTouchSwipe() {
        final List<String> events = new ArrayList<>();
        CardStackListener l = new CardStackListener() {
            public void onCardDragging(Direction d, float r) { }
            public void onCardSwiped(Direction d) { events.add("swiped " + d); }
            public void onCardRewound() {}
            public void onCardCanceled() { events.add("canceled"); }
            public void onCardAppeared(View v, int p) { events.add("appeared " + p); }
            public void onCardDisappeared(View v, int p) { events.add("disappeared " + p); }
        };
        RecyclerView rv = new RecyclerView(activity);
        CardStackLayoutManager lm = new CardStackLayoutManager(activity, l);
        lm.setDirections(Direction.FREEDOM);
        lm.setSwipeThreshold(0.15f);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new RecyclerView.ViewHolder(new TextView(p.getContext())) {}; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText("card " + pos); }
            public int getItemCount() { return 5; }
        });
        root.addView(rv, new FrameLayout.LayoutParams(400, 800));
        layout(root, 400, 800);
        ShadowLooper.idleMainLooper();
        // The touch sequence presses at (200, 400) and makes ten moves of 30 px upward, 16 ms
        // apart. It then lifts 300 px above the start at 170 ms, and this upward drag is expected
        // to give a Top swipe.
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 400, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, 200, 400 - i * 30, 0));
        }
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 170, android.view.MotionEvent.ACTION_UP, 200, 400 - 300, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout(root, 400, 800);
        ShadowLooper.idleMainLooper();
        System.out.println("TOUCH EVENTS " + events + " state " + rv.getScrollState());
        assertTrue(events.toString(), events.contains("swiped Top"));
        // An IDLE scroll state shows the swipe animation finished within the one second of idled
        // time.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rv.getScrollState());
        assertEquals(1, lm.getTopPosition());
    }

    @Test
    public void flowWraps() {
        FlowLayoutView flow = new FlowLayoutView(activity);
        for (int i = 0; i < 5; i++) {
            View v = new View(activity);
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(100, 40);
            lp.setMarginEnd(10);
            v.setLayoutParams(lp);
            flow.addView(v);
        }
        root.addView(flow);
        // Each child is 100 px wide plus a 10 px end margin, so in 340 px three children take 330
        // and the fourth, needing 440, wraps to x 0 on a second row at y 40. Two rows of 40 give a
        // height of 80, and child 1 starts at 100 + 10 = 110. The UNSPECIFIED height lets the view
        // choose that height itself.
        flow.measure(View.MeasureSpec.makeMeasureSpec(340, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 340, flow.getMeasuredHeight());
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(3).getLeft());
        assertEquals(40, flow.getChildAt(3).getTop());
        assertEquals(110, flow.getChildAt(1).getLeft());
    }

    @Test
    public void countDownCounts() {
        CountDownView cd = new CountDownView(activity);
        root.addView(cd);
        final List<String> ev = new ArrayList<>();
        cd.setTextSize(10);
        cd.setTextColonSize(10);
        cd.setOnTickListener(new CountDownView.OnTickListener() {
            public void onTick(long left) { ev.add("tick"); }
            public void onFinish() { ev.add("finish"); }
        });
        // 3,661,000 ms is 1 h 1 min 1 s, so the hours and minutes fields in children 0 and 2 both
        // read 01.
        cd.startCountDown(3_661_000L, 1000L);
        assertEquals("01", ((TextView) cd.getChildAt(0)).getText().toString());
        assertEquals("01", ((TextView) cd.getChildAt(2)).getText().toString());
        // Stops the first count so its ticks cannot overwrite the second one.
        cd.stopCountDown();
        cd.startCountDown(2500L, 1000L);
        // Four seconds of looper time runs past the 2.5 s count, so onFinish fires and child 4
        // reads 00.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        System.out.println("COUNTDOWN " + ev);
        assertTrue(ev.contains("finish"));
        assertEquals("00", ((TextView) cd.getChildAt(4)).getText().toString());
    }

    @Test
    public void giftLayoutCombosAndLeaves() {
        GiftLayout gl = new GiftLayout(activity);
        root.addView(gl);
        final List<String> ev = new ArrayList<>();
        // onInit sets the row count to the bean's send size and onUpdate adds each new bean's
        // size. Two puts of the same gift from the same user therefore show x2 in a single row.
        gl.setGiftAdapter(new GiftLayout.GiftAdapter<SendGiftBean>() {
            public View onInit(View view, SendGiftBean bean) { bean.setTheGiftCount(bean.getTheSendGiftSize()); ((TextView) view.findViewById(com.ui.view.R.id.tv_gift_amount)).setText("x" + bean.getTheGiftCount()); return view; }
            public View onUpdate(View view, SendGiftBean bean, SendGiftBean nb) { bean.setTheGiftCount(bean.getTheGiftCount() + nb.getTheSendGiftSize()); ((TextView) view.findViewById(com.ui.view.R.id.tv_gift_amount)).setText("x" + bean.getTheGiftCount()); return view; }
            public void addAnim(View view) {}
            public AnimationSet outAnim() { return com.ui.view.gift.anim.AnimUtils.getOutAnimation(activity); }
            // Rows merge only when both the gift id and the user id match.
            public boolean checkUnique(SendGiftBean a, SendGiftBean b) { return a.getTheGiftId() == b.getTheGiftId() && a.getTheUserId() == b.getTheUserId(); }
            public void onComboEnd(SendGiftBean g) { ev.add("end " + g.giftId); }
            public void onKickEnd(SendGiftBean g) { ev.add("kick " + g.giftId); }
            // Hands the layout a clone, or null if cloning is refused.
            public SendGiftBean generateBean(SendGiftBean b) { try { return (SendGiftBean) b.clone(); } catch (CloneNotSupportedException e) { return null; } }
        });
        gl.put(new SendGiftBean(1, 10, "rose", null, 3000));
        gl.put(new SendGiftBean(1, 10, "rose", null, 3000));
        assertEquals(1, gl.getChildCount());
        assertEquals("x2", ((TextView) gl.getChildAt(0).findViewById(com.ui.view.R.id.tv_gift_amount)).getText().toString());
        // Three more distinct gifts arrive with a short pause before the last one. The row count
        // is expected to stay at 3, and the first row added, gift 10, is expected to be pushed out
        // through onKickEnd.
        gl.put(new SendGiftBean(1, 11, "a", null, 3000));
        gl.put(new SendGiftBean(1, 12, "b", null, 3000));
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        gl.put(new SendGiftBean(1, 13, "c", null, 3000));
        assertEquals(3, gl.getChildCount());
        assertTrue(ev.toString(), ev.contains("kick 10"));
        // After five seconds of looper time, no rows are expected to remain.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, gl.getChildCount());
        System.out.println("GIFT " + ev);
        // These calls only check that the animation helpers build and start without throwing.
        com.ui.view.gift.anim.AnimUtils.getInAnimation(activity);
        new com.ui.view.gift.anim.NumAnim().start(gl);
    }

    @Test
    public void gridPagerPages() {
        GridViewPagerBak g = new GridViewPagerBak(activity);
        root.addView(g, new FrameLayout.LayoutParams(400, 300));
        final List<Integer> clicks = new ArrayList<>();
        // Ten items are expected to make 2 pages with 8 cells on the first. The click listener
        // receives the item's position.
        g.setDataAllCount(10).setBackgroundImageLoader(iv -> {}).setImageTextLoaderInterface((iv, vip, tv, dec, lay, pos) -> { tv.setText("p" + pos); dec.setText("g" + pos); }).setGridItemClickListener(clicks::add).show();
        layout(root, 400, 300);
        // Layout runs twice with an idle between them, so views added by posted work are measured
        // and placed too.
        ShadowLooper.idleMainLooper();
        layout(root, 400, 300);
        // Reaches the paging RecyclerView by its position in the view tree, so a change in the
        // widget's child order breaks these casts.
        RecyclerView inner = (RecyclerView) ((ViewGroup) g.getChildAt(1)).getChildAt(0);
        assertEquals(2, inner.getAdapter().getItemCount());
        ViewGroup page = (ViewGroup) inner.getChildAt(0);
        assertEquals(8, page.getChildCount());
        // Clicking the fourth cell of the first page is expected to report position 3.
        page.getChildAt(3).performClick();
        assertEquals(Integer.valueOf(3), clicks.get(0));
    }

    @Test
    public void magicIndicatorTitles() {
        MagicIndicator mi = new MagicIndicator(activity);
        root.addView(mi, new FrameLayout.LayoutParams(400, 60));
        CommonNavigator nav = new CommonNavigator(activity);
        // Adjust mode spreads the three titles across the 400 px width instead of letting them
        // scroll.
        nav.setAdjustMode(true);
        nav.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() { return 3; }
            public IPagerTitleView getTitleView(android.content.Context c, int i) {
                ScaleTitleView t = new ScaleTitleView(c);
                t.setSelectedColor(0xFF333333); t.setNormalColor(0xFF999999); t.setTextSize(14f);
                t.setSelectTypeface(Typeface.DEFAULT_BOLD); t.setNormalTypeface(Typeface.DEFAULT);
                t.setText("T" + i); return t;
            }
            public IPagerIndicator getIndicator(android.content.Context c) {
                LinePagerIndicator ind = new LinePagerIndicator(c); ind.setMode(LinePagerIndicator.MODE_EXACTLY); ind.setLineWidth(20); return ind;
            }
        });
        mi.setNavigator(nav);
        layout(root, 400, 60);
        // Selecting page 1 is expected to give title 1 the selected color and bold typeface while
        // title 0 keeps the normal color.
        mi.onPageSelected(1);
        ScaleTitleView t1 = (ScaleTitleView) nav.getPagerTitleView(1);
        assertEquals(0xFF333333, t1.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, t1.getTypeface());
        assertEquals(0xFF999999, ((TextView) nav.getPagerTitleView(0)).getCurrentTextColor());
        // A half-way scroll only checks that the scroll callbacks run without throwing.
        mi.onPageScrolled(1, 0.5f, 100);
    }

    @Test
    public void broadcastAndLoop() {
        BroadcastView bv = new BroadcastView(activity);
        root.addView(bv);
        bv.setTypeText("Gift");
        bv.setData();
        LoopScrollView loop = new LoopScrollView(activity);
        loop.addView(new View(activity));
        root.addView(loop, new FrameLayout.LayoutParams(200, 400));
        layout(root, 200, 400);
        // Scrolls for two seconds of looper time and then stops, asserting nothing beyond the
        // absence of exceptions.
        loop.startScroll();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        loop.stopScroll();
        // The rest constructs views and inflates each generated binding and one layout, so a
        // broken resource or binding fails the test.
        new com.ui.view.BorderTextView(activity).setText("x");
        new com.ui.view.RecyclerViewAtViewPager2(activity);
        new com.ui.view.dialog.SuperLikeDialog();
        android.view.LayoutInflater inf = android.view.LayoutInflater.from(activity);
        com.ui.view.databinding.DialogReward60sBinding.inflate(inf);
        com.ui.view.databinding.DialogSuperLikeBinding.inflate(inf);
        com.ui.view.databinding.DialogSuperLikeBakBinding.inflate(inf);
        com.ui.view.databinding.DialogUpdateLayoutBinding.inflate(inf);
        com.ui.view.databinding.EnhanceTabLayoutBinding.inflate(inf);
        com.ui.view.databinding.GridpagerItemBinding.inflate(inf);
        com.ui.view.databinding.ViewBroadcastBinding.inflate(inf);
        inf.inflate(com.ui.view.R.layout.layout_broadcast_marquee, root, false);
    }
}
