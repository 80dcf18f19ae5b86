/*
 * Drives the home screen: it reacts to callbacks from HomePresenter by showing dialogs for new
 * users, rewards, ads, sign-in and album tips, a floating ad and a new-user pack banner. The
 * presenter's LiveData feeds the banner product and the signal to stop its countdown, and both are
 * observed with the fragment as lifecycle owner. The banner's remaining time is saved to
 * UserManager on every tick, keyed by the product's sign, so a later display resumes from the
 * saved value instead of restarting. onIntoAOrB switches the nested navigation host between two
 * list destinations and records the chosen list mode in analytics.
 */
package com.cb.bakhomeui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.databinding.FragmentHomeBinding;
import com.cb.bakhomeui.dialog.AdDialog;
import com.cb.bakhomeui.dialog.NewUserDialog;
import com.cb.home.HomePresenter;
import com.cb.home.IHomeView;
import com.cb.report.Analytics;
import com.cb.router.provider.SignServiceProvider;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.provider.UGCServiceProvider;
import com.cb.router.service.ugc.AlbumTipBtnCallback;
import com.event.bus.ZEvent;
import com.library.common.base.BaseNewDialog;
import com.library.common.glide.ImageLoader;
import com.library.common.structure.BaseFragment2;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.AdsBean;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.SayHiData;
import com.net.httpworker.entity.SignInConfig;
import com.ui.view.CountDownView;
import com.ui.view.dialog.Reward60sDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/fragment")
public class HomeFragment extends BaseFragment2<HomePresenter, IHomeView> implements IHomeView {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private boolean          isShowDiscocer = true;
    /**
     * Set in initViewBinding; every view access in this class goes through it, so it must be bound
     * before initView, initData or any presenter callback touches views.
     */
    private FragmentHomeBinding viewBinding;
    /**
     * Holds the first ad of the most recent onFloatAd call.
     */
    private AdsBean         floatAdBean;

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_home;
    }

    @Override
    public void initViewBinding(@NonNull View root) {
        viewBinding = FragmentHomeBinding.bind(root);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Sends a page-view event each time initView runs.
        Analytics.INSTANCE.track("anchor_list_page");

        // Registers for EventBus so onReceiveEvent receives ZEvent posts on the main thread.
        setNeedEventBus(true);

        viewBinding.llAdSet.setOnClickListener(v -> {
        });
    }

    @Override
    public void initData() {
        // Each emitted product rebuilds the pack banner, and a null product hides it; observing
        // with this fragment as owner stops delivery once its lifecycle ends.
        getPresenter().getProductLiveData().observe(this,product -> {
            showNewPackLayout(product);
        });
        // Any emission stops the countdown; the emitted integer is not used.
        getPresenter().getStopCountDown().observe(this,integer -> {
            viewBinding.countDownView.stopCountDown();
        });
    }

    @Nullable
    @Override
    public HomePresenter createPresenter() {
        return initPresenter(HomePresenter.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here ends the ticks, so no further saveCountTime calls happen after the
        // fragment is destroyed.
        viewBinding.countDownView.stopCountDown();
        StoreServiceProvider.INSTANCE.delete();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ZEvent event) {
    }

    @Override
    public void onSayHi(@Nullable SayHiData data, boolean isNew) {
        // A null payload shows nothing.
        if (data == null) {
            return;
        }
        // The dialog opens only when there is at least one anchor in the list.
        if (data.getList() != null && data.getList().size() > 0) {
            NewUserDialog dialog = new NewUserDialog();
            // The chosen list is forwarded to the presenter, and the null check covers a click
            // that arrives when no presenter is available.
            dialog.setOnSayHiListener(list -> {
                if (getPresenter() != null) {
                    getPresenter().sayHi(list);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putParcelable("anchorList", data);
            bundle.putBoolean("isNew", isNew);
            dialog.showDialog(getContext(), bundle);
        }
    }

    @Override
    public void onReward60sDialog(int time) {
        // Nothing is shown while the fragment has no context, for example when it is detached.
        if (getContext() != null) {
            BaseNewDialog dailogMain = new Reward60sDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("seconds", time);
            dailogMain.showDialog(getContext(), bundle);
        }
    }

    @Override
    public void onFloatAd(@NonNull List<? extends AdsBean> adsBeanList) {
        // Precondition: the list is non-empty, and only its first ad is used; the container is
        // made visible right after the image load is requested.
        floatAdBean = adsBeanList.get(0);
        ImageLoader.INSTANCE.loadImg(getContext(),floatAdBean.getWide_pic(),viewBinding.ivAdSet,R$drawable.shape_placeholder);
        viewBinding.llAdSet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDialog(@NonNull List<? extends AdsBean> adsBeanList) {
        BaseNewDialog adDialog = new AdDialog();
        Bundle bundle = new Bundle();
        // Only the first ad reaches the dialog, under the key "ads"; the list must be non-empty.
        bundle.putParcelable("ads",adsBeanList.get(0));
        adDialog.showDialog(getContext(), bundle);
    }

    @Override
    public void onIntoAOrB(@NonNull String mode) {
        HashMap<String, Object> map = new HashMap<>();
        // The list screens live in a nested NavHostFragment inside the container view, so
        // navigation uses that host's controller rather than the activity's.
        NavHostFragment mNavHostFragment = (NavHostFragment)viewBinding.fragmentContainerView.getFragment();
        NavController mNavController =  NavHostFragment.findNavController(mNavHostFragment);
        int currentid = mNavController.getCurrentDestination().getId();
        // Navigation happens only when the current destination belongs to the other mode; for
        // example, mode "a" while already on hotFragment navigates nowhere, so repeated calls with
        // the same mode are harmless.
        if (mode.equals("a") && currentid == R$id.BHotFragment){
            //A模式
            mNavController.navigate(R$id.action_BHotFragment_to_hotFragment);
        }
        if (mode.equals("b") && currentid == R$id.hotFragment){
            //B模式
            mNavController.navigate(R$id.action_hotFragment_to_BHotFragment);
        }
        // Any mode other than "a", including "b" or an unknown string, is tracked as single_list.
        if (mode.equals("a")){
            Analytics.INSTANCE.track("ab_mode", new HashMap<String,Object>() {
                {
                    put("list_mode", "double_list");
                }
            });
        }else {
            Analytics.INSTANCE.track("ab_mode", new HashMap<String,Object>() {
                {
                    put("list_mode", "single_list");
                }
            });
        }
    }

    /**
     * Hides the banner when the product is null or its discount is empty; otherwise it shows the
     * discount text and, if time remains for the product's sign, a running countdown.
     */
    private void showNewPackLayout(Product product) {
        if (product == null) {
            viewBinding.llNewPack.setVisibility(View.GONE);
            return;
        }
        // The banner is made visible first and hidden again if the discount turns out to be empty.
        viewBinding.llNewPack.setVisibility(View.VISIBLE);
        String discountStr = product.getDiscount();
        if (TextUtils.isEmpty(discountStr)) {
            viewBinding.llNewPack.setVisibility(View.GONE);
            return;
        }

        // 换行处理
        discountStr = discountStr.replace(" ","\n");
        // Each space in the discount becomes a line break, so "50% OFF" is shown on two lines.
        viewBinding.tvNewPackOff.setText(discountStr);
        // Size 10 applies while the countdown is hidden, and it is raised to 11 below when a
        // countdown starts.
        viewBinding.countDownView.setTextSize(10);
        viewBinding.countDownView.setTextColonSize(10);

        String pkgLevel = product.getSign();
        // The listener captures pkgLevel, so each tick saves to the sign of the product that was
        // bound last.
        viewBinding.countDownView.setOnTickListener(new CountDownView.OnTickListener() {
            @Override
            public void onTick(long leftTimeInMillisecond) {
                // 保存新的演示包本地结束时间
                if (leftTimeInMillisecond < 1000L) {
                    // Less than a second left is saved as 0, for example 800 ms becomes 0, so the
                    // next getCountTime check fails and the countdown is not restarted.
                    leftTimeInMillisecond = 0;
                }
                // Saving on every tick lets a later display resume from the last saved remaining
                // time.
                UserManager.instance().saveCountTime(leftTimeInMillisecond, pkgLevel);
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the timer's space in the layout, unlike the GONE used when no
                // time was left at bind time.
                viewBinding.countDownView.setVisibility(View.INVISIBLE);
                UserManager.instance().saveCountTime(0, pkgLevel);
            }
        });
        // 停掉之前倒计时
        viewBinding.countDownView.stopCountDown();
        // This reads the remaining milliseconds saved for this sign; it runs after the old
        // countdown was stopped, so no running tick overwrites the value.
        long localTime = UserManager.instance().getCountTime(pkgLevel);
        if(localTime > 0) {
            viewBinding.countDownView.setVisibility(View.VISIBLE);
            viewBinding.countDownView.setTextSize(11);
            viewBinding.countDownView.setTextColonSize(11);
            viewBinding.countDownView.setTextColonColor(Color.parseColor("#FFFFFF"));
            viewBinding.countDownView.setTextColor(Color.parseColor("#FFFFFF"));
            // Counts down from the saved time, one tick per 1000 ms.
            viewBinding.countDownView.startCountDown(localTime, 1000L);
        } else {
            viewBinding.countDownView.setVisibility(View.GONE);
        }

        // Opens the coin charge dialog with the fixed argument 13 and null.
        viewBinding.llNewPack.setOnClickListener(v -> StoreServiceProvider.INSTANCE.showCoinChargeDialog(requireActivity(), 13, null));
    }

    @Override
    public void onSignIn(SignInConfig msg) {
        // The sign dialog appears only when the config says to check in and the fragment has a
        // context.
        if (msg != null && msg.getCheckin() && getContext() != null) {
            SignServiceProvider.INSTANCE.showSignDialog(getContext(), true);
        }
    }

    @Override
    public void onAblumTips() {
        UGCServiceProvider.INSTANCE.showAlbumTipDialog(requireContext(), new AlbumTipBtnCallback() {
            @Override
            public void onConfirm(@NonNull View view) {
                // Confirm runs the presenter's resume logic again.
                getPresenter().doOnResume();
            }

            @Override
            public void onCancel(@NonNull View view) {
                // Cancel finishes the host activity.
                getActivity().finish();
            }
        });
    }
}
