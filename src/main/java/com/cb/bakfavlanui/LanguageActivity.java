/*
 * Lets the user pick an app language from LanguageBean.createList and preselects the row that
 * matches the current app locale. On save it applies the chosen Locale through MultiLanguages and
 * opens the main screen. The chosen pair is kept in the language and country fields, which the
 * adapter's click listener updates.
 */
package com.cb.bakfavlanui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakfavlanui.adapter.LanguageAdapter;
import com.cb.bakfavlanui.databinding.ActivityLanguageBinding;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.router.RouteHelper;
import com.library.common.language.MultiLanguages;
import com.net.httpworker.entity.LanguageBean;

import java.util.List;
import java.util.Locale;

/**
 * 语言设置, 默认找不到本地语言时加载英文
 */
@Route(path = "/langu/set/activity")
public class LanguageActivity extends BaseActivity {

    private ActivityLanguageBinding viewBinding;

    /**
     * Fallback pair that is kept when no row matches the app locale.
     */
    private String language = "en";
    private String country = "US";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    public void initViewBinding(View root) {
        viewBinding = ActivityLanguageBinding.bind(root);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.app_language);
        List<LanguageBean> data = LanguageBean.createList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        LanguageAdapter adapter = new LanguageAdapter(this);
        adapter.setOnItemClickListener((position, item) -> {
            this.language = item.getLanguage();
            this.country = item.getCountry();
        });
        // 设置默认值
        final Locale appLanguage = MultiLanguages.getAppLanguage();
        final String defLanguage = appLanguage.getLanguage();
        final String defCounty = appLanguage.getCountry();
        for (int i = 0; i < data.size(); i++) {
            LanguageBean item = data.get(i);
            // Matches on language only and takes the first hit, so an app locale of fr_CA selects
            // the first "fr" row and later saves that row's country. Any app country of CN skips
            // every row, which keeps en/US and the adapter's default checkedPosition of 0.
            if (item.getLanguage().equals(defLanguage) && !defCounty.equalsIgnoreCase("CN")) {
                // 用户保存的语言存在则用
                adapter.checkedPosition = i;
                this.language = item.getLanguage();
                this.country = item.getCountry();
                break;
            }
        }
        // checkedPosition is set before the rows are added, so the first bind already marks the
        // preselected row.
        adapter.addAll(data);
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.btnSave.setOnClickListener(view -> onClickSave());
    }

    @Override
    public void initData() {
    }

    public void onClickSave() {
        //设置多语言
        if (MultiLanguages.setAppLanguage(this, new Locale(this.language, this.country))) {
            DataReportUtil.onLanguageClick(this.language);
            RouteHelper.INSTANCE.startMainActivity();
        }
    }
}
