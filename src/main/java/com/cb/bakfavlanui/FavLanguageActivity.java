/*
 * Shows a list of preferred languages, lets the user pick one and saves it through
 * FavLanguagePresenter. The launch helpers pass a mode in "type" and an optional preloaded list.
 * initView gives that list to the presenter or asks the presenter to fetch one. initData observes
 * the presenter's list and result LiveData to fill the adapter and to react to the save. The mode
 * decides whether back works and where a successful save leads.
 */
package com.cb.bakfavlanui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakfavlanui.adapter.FavLanguageAdapter;
import com.cb.bakfavlanui.databinding.ActivityFavLanguageBinding;
import com.cb.base.BaseActivity;
import com.cb.favlan.FavLanguagePresenter;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.structure.IBaseView;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.FavLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言选择页面
 */
@Route(path = "/langu/fav/activity")
public class FavLanguageActivity extends BaseActivity<FavLanguagePresenter, IBaseView> {

    private ActivityFavLanguageBinding viewBinding;

    /**
     * Launch mode from the "type" extra: after a save, 0 and 1 go to the main screen, while 2
     * posts an event and finishes; only 2 allows going back.
     */
    private int type = 0;

    private FavLanguageAdapter adapter;


    /**
     * The list must be an ArrayList at runtime because it is cast before being stored. A null list
     * is stored as null, and initView then has the presenter fetch the languages instead.
     */
    public static void startThis(Context context, int type, List<FavLanguage.FavLanguageBean> list) {
        Intent intent = new Intent(context, FavLanguageActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    /**
     * Always launches in mode 0. initView passes the login type to the presenter, or -1 when that
     * extra is absent.
     */
    public static void startThisByRegister(Context context, int loginType, String loginToken, List<FavLanguage.FavLanguageBean> list) {
        Intent intent = new Intent(context, FavLanguageActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("loginType", loginType);
        intent.putExtra("token", loginToken);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fav_language;
    }

    @Override
    public void initViewBinding(View root) {
        viewBinding = ActivityFavLanguageBinding.bind(root);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .titleBar(viewBinding.titleView)
                .init();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Analytics.INSTANCE.track("language_select_page");
        // A missing "type" extra gives mode 1, which hides the back button and blocks back
        // presses.
        type = getIntent().getIntExtra("type", 1);
        int loginType = getIntent().getIntExtra("loginType", -1);
        getPresenter().setLoginType(loginType);
        getPresenter().setType(type);
        ArrayList<FavLanguage.FavLanguageBean> list = getIntent().getParcelableArrayListExtra("data");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setNestedScrollingEnabled(false);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FavLanguageAdapter(this);
        adapter.setOnItemClickListener((position, item) -> {
            //选中后，按钮可以点击啦
            viewBinding.btnSave.setEnabled(true);
            viewBinding.btnSave.setAlpha(1.0f);
        });
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.btnSave.setOnClickListener(view -> onClickSave());
        viewBinding.backBtn.setOnClickListener(view -> onBackPressed());
        viewBinding.backBtn.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // A passed-in list goes straight to the presenter, otherwise the presenter loads one;
        // either way the rows reach the adapter through the getList observer in initData.
        if (list != null) {
            getPresenter().handlerLanguageList(list);
        } else {
            getPresenter().getFavLanguage();
        }
    }

    @Override
    public void initData() {
        // On true, mode 0 or 1 only starts the main screen through goMainActivity, and any other
        // mode posts ZEvent 9014 and finishes. On false, a failure toast shows and the page stays
        // open for another try.
        getPresenter().getResult().observe(this, aBoolean -> {
            if (aBoolean) {
                if (type == 0 || type == 1) {
                    goMainActivity();
                } else {
                    EventBus.getDefault().post(new ZEvent(9014));
                    finish();
                }
            } else {
                CommonToast.makeText().show(R.string.str_failure);
            }
        });
        getPresenter().getList().observe(this, favLanguageBeans -> {
            // After the rows are added, the save button is enabled only if some row already
            // arrives checked, meaning the select code is non-empty. A null list keeps it disabled
            // at 0.3 alpha.
            if (favLanguageBeans != null) {
                adapter.addAll(favLanguageBeans);
                if (TextUtils.isEmpty(adapter.getSelectCode())) {
                    viewBinding.btnSave.setEnabled(false);
                    viewBinding.btnSave.setAlpha(0.3f);
                } else {
                    viewBinding.btnSave.setEnabled(true);
                    viewBinding.btnSave.setAlpha(1.0f);
                }
            } else {
                //按钮不可点击
                viewBinding.btnSave.setEnabled(false);
                viewBinding.btnSave.setAlpha(0.3f);
            }
        });
    }

    @Nullable
    @Override
    public FavLanguagePresenter createPresenter() {
        return initPresenter(FavLanguagePresenter.class);
    }

    @Override
    public void onBackPressed() {
        // In modes 0 and 1 back presses are swallowed, so the page can only be left by a
        // successful save.
        if(type == 2){
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Map<String, Object> properties = new HashMap<>();
        properties.put("stay_duration", getStayDuration());
        Analytics.INSTANCE.track("left_language_select_page", properties);
    }
    public void onClickSave() {
        // The button is enabled only once a row is checked, so the code is normally non-empty.
        // Tracking runs right after the save request is issued, not after its result.
        String code = adapter.getSelectCode();
        //接口进行存储
        getPresenter().setFavLanguage(code);
        track();
    }

    /**
     * 去主页
     */
    private void goMainActivity() {
        RouteHelper.INSTANCE.startMainActivity();
    }

    private void track() {
        // Any exception, such as a null item when nothing is checked, is printed and dropped so
        // that tracking cannot break the save.
        try {
            FavLanguage.FavLanguageBean item = adapter.getSelectItem();
            Map<String, Object> properties = new HashMap<>();
            properties.put("language", item.getEn_name());
            Analytics.INSTANCE.track("language_select", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
