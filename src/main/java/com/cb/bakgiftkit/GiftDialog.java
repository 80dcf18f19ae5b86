/*
 * Shows a bottom sheet where the user picks a gift from a paged grid, sets a quantity and sends
 * it, and it also shows the diamond balance, a free-gift count and a broadcast banner. getRootView
 * inflates the layout, initView wires the views and click handlers, and initData asks GiftManager
 * for gifts with this dialog as the OnGiftLoadListener. The results come back through
 * onLoadGiftSuccess, onMyBalance and onFreeGift, and the send button passes quantity and selection
 * to the registered OnSendClickListener. The dialog registers with EventBus in onViewCreated to
 * receive sticky broadcast events, and onDestroyView undoes the registration along with the
 * listeners.
 */
package com.cb.bakgiftkit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.gift.GiftManager;
import com.cb.gift.OnGiftLoadListener;
import com.cb.report.Analytics;
import com.cb.router.provider.GiftServiceProvider;
import com.library.common.BuildConstant;
import com.library.common.base.BaseBottomDialog;
import com.library.common.glide.ImageLoader;
import com.net.httpworker.entity.BroadcastDataList;
import com.net.httpworker.entity.BroadcastInfo;
import com.net.httpworker.entity.FreeGiftData;
import com.net.httpworker.entity.GiftsBean;
import com.ui.view.BroadcastView;
import com.ui.view.dialog.SuperLikeDialogBak;
import com.ui.view.gridpager.GridViewPagerBak;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialog extends BaseBottomDialog implements OnGiftLoadListener {
    /**
     * Selected gift: the first gift when a non-empty list arrives, then whichever grid item is
     * clicked. It stays null until then, and sending does nothing while it is null.
     */
    private GiftsBean mCheckedGift;
    //礼物数量
    private int giftNum = 1;
    //用户钻石余额
    private int mBalance;
    private TextView tv_balance;
    private TextView tv_send;
    private BroadcastView broadcastView;
    private View free_gift_layout;
    private TextView tv_free_gift_count;
    private ImageView iv_free_gift;

    /**
     * setGiftListData gives the grid its size and the item loader and click handler read this list
     * by position, so it must keep the size passed to setDataAllCount.
     */
    private List<GiftsBean> giftList;

    private GridViewPagerBak gridViewPager;

    /**
     * Cleared in onDestroyView, so sends after that point reach no one.
     */
    private OnSendClickListener listener;

    //用户是否正在获取用户信息
    private boolean isLoadingUserAccount = false;

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gift_layout, container, false);
    }

    @Override
    public void initView(@Nullable View view) {
        tv_balance = view.findViewById(R.id.tv_balance_diamonds);
        tv_send = view.findViewById(R.id.tv_send_gift);
        free_gift_layout = view.findViewById(R.id.free_gift_layout);
        tv_free_gift_count = view.findViewById(R.id.tv_free_gift_count);
        iv_free_gift = view.findViewById(R.id.iv_free_gift);
        gridViewPager = view.findViewById(R.id.gridpager);
        broadcastView = view.findViewById(R.id.broadcastView);
        TextView num_tv = view.findViewById(R.id.num_tv);
        ImageView reduce_btn = view.findViewById(R.id.reduce_btn);
        ImageView add_btn = view.findViewById(R.id.add_btn);

        num_tv.setText(giftNum + "");
        // The quantity never drops below 1; the add button below has no upper limit.
        reduce_btn.setOnClickListener((v) -> {
            if (giftNum > 1) {
                giftNum = giftNum - 1;
                num_tv.setText(giftNum + "");
            }
        });
        add_btn.setOnClickListener((v) -> {
            giftNum = giftNum + 1;
            num_tv.setText(giftNum + "");
        });
        tv_send.setOnClickListener((view1) -> {
            if (mCheckedGift == null) {
                return;
            }
            // Queues an account reload 1000 ms later on the grid view's message queue, while the
            // listener below runs at once.
            gridViewPager.postDelayed(() -> GiftManager.instance().loadUserAccount(), 1000);
            if (listener != null) {
                listener.onSendClick(giftNum, mCheckedGift);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscriber is sticky, so the last BroadcastDataList posted before this registration
        // is delivered right after it. The registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        // On a fresh dialog giftList is still null, so this returns at once; the grid is drawn
        // when onLoadGiftSuccess sets the list.
        setGiftListData();


        // This dialog is the OnGiftLoadListener, so gift, balance and free-gift results arrive
        // through the callbacks below until clearListener runs in onDestroyView.
        GiftManager.instance().loadGift(this);
    }

    @Override
    public void parseBundle(@Nullable @org.jetbrains.annotations.Nullable Bundle arguments) {

    }

    @Override
    public void onLoadGiftSuccess(List<GiftsBean> giftsBeans) {
        giftList = giftsBeans;
        setGiftListData();
    }

    @Override
    public void onLoadGiftError() {

    }

    @Override
    public void onMyBalance(String currentBalance) {
        // Non-empty all-digit strings are parsed and anything else shows 0. For example, "250"
        // gives 250, while "", "-5" or "12.5" give 0. A digit string too large for int makes
        // parseInt throw NumberFormatException.
        int balance = 0;
        if (!TextUtils.isEmpty(currentBalance) && TextUtils.isDigitsOnly(currentBalance)) {
            setBalance(Integer.parseInt(currentBalance));
        } else {
            setBalance(balance);
        }
    }

    @Override
    public void onFreeGift(@Nullable @org.jetbrains.annotations.Nullable FreeGiftData freeGiftData) {
        // The free-gift row is hidden when there is no data, when the count is zero or negative,
        // or when there is no gift detail; a count of 3 shows "x 3".
        if (freeGiftData == null || freeGiftData.getProp_num() <= 0 || freeGiftData.getExtra_info() == null) {
            free_gift_layout.setVisibility(View.GONE);
        } else {
            free_gift_layout.setVisibility(View.VISIBLE);
            GiftsBean gift = freeGiftData.getExtra_info();
            tv_free_gift_count.setText(String.format("x %s", freeGiftData.getProp_num()));
            ImageLoader.INSTANCE.loadImg(getContext(), gift.getMid_pic(), iv_free_gift, R.drawable.icon_gift_default);
        }
    }

    private void setGiftListData() {
        // A null context means the dialog is not attached, so drawing is skipped.
        if (giftList == null || getContext() == null) {
            return;
        }
        // On an empty list the previous selection is kept.
        if (giftList.size() > 0)
            mCheckedGift = giftList.get(0);
        gridViewPager.setDataAllCount(giftList.size())
                //设置背景图加载器
                .setBackgroundImageLoader((imageView -> {
                }))
                //设置图片 描述 价格 加载器
                .setImageTextLoaderInterface((imageView, vipImageView, textView, textDec, layout, position) -> {
                    GiftsBean giftsBean = giftList.get(position);
                    // Each time an item is bound, a gift whose app_id differs from
                    // BuildConstant.APP_ID shows the VIP badge and is marked super with send type
                    // 1. The other gifts are marked not super, and their send type is left
                    // unchanged.
                    if (BuildConstant.APP_ID != giftsBean.getApp_id()) {
                        vipImageView.setVisibility(View.VISIBLE);
                        giftsBean.setSuper(true);
                        giftsBean.setSendType(1);
                    } else {
                        vipImageView.setVisibility(View.GONE);
                        giftsBean.setSuper(false);
                    }
                    ImageLoader.INSTANCE.loadImg(getContext(), giftList.get(position).getMid_pic(), imageView, R.drawable.icon_gift_default);
                    textView.setText(String.valueOf(giftsBean.getPrice()));
                    textDec.setText(giftsBean.getName());
                    layout.setBackgroundResource(R.drawable.shape_gift_item_bg);
                }).setGridItemClickListener((position) -> {
            mCheckedGift = giftList.get(position);
        }).show();


    }

    /**
     * The balance is always stored, but the text is updated only after initView has set
     * tv_balance.
     */
    public void setBalance(int balance) {
        mBalance = balance;
        if (tv_balance != null) {
            tv_balance.setText(String.valueOf(balance));
        }
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    public interface OnSendClickListener {
        void onSendClick(int num, GiftsBean gifts);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the send listener and the EventBus and GiftManager registrations so that later
        // events and load results do not reach a destroyed view.
        listener = null;
        EventBus.getDefault().unregister(this);
        GiftServiceProvider.INSTANCE.dismissGiftDialog();
        GiftManager.instance().clearListener();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveBroadcastEvent(BroadcastDataList data) {
        // Events without a gift list are ignored, and the banner keeps its current state.
        if (data.getGift() == null) {
            return;
        }
        List<BroadcastInfo> list = data.getGift();
        broadcastView.setVisibility(View.VISIBLE);
        // Each event replaces the click handler; a tap records "click_broadcast" with source_page
        // "gift_drawer" and opens SuperLikeDialogBak.
        broadcastView.setOnClickListener(v -> {
            HashMap map = new HashMap<>();
            map.put("source_page", "gift_drawer");
            Analytics.INSTANCE.track("click_broadcast", map);
            new SuperLikeDialogBak().showDialog(requireContext(), null);
        });
        // The item callback does nothing and returns Unit.INSTANCE, the value a Kotlin function
        // type returning Unit expects.
        broadcastView.showBroadcast(true, R.color.white, list, (position, info) -> Unit.INSTANCE);
    }
}
