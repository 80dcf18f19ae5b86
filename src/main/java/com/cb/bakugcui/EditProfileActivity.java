/*
 * Edits one profile field, chosen by the Intent's "type" extra: 1 for nickname, 2 for gender, 3
 * for introduction. `initView` reveals that section and pre-fills it from `UserManager`. Save
 * reads the section into `param` and sends it with the type through `UserRepo.userUpdate`. On a
 * success response it stores the value locally, refreshes the analytics user data and finishes.
 * The fields hold the edited values between the click and the callback.
 */
package com.cb.bakugcui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakugcui.databinding.ActivityEditProfileBinding;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.cb.ugc.ProfilePresenter;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.KeyboardUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

@Route(path = "/ugc/editprofile/activity")
public class EditProfileActivity extends BaseActivity<ProfilePresenter, IBaseView> {

    //视图绑定
    private ActivityEditProfileBinding viewBinding;

    /**
     * Defaults to 1. Any value other than 1, 2 or 3 reveals no section.
     */
    private int type;                   //更改内容的类型
    private String nickName = "";       //昵称
    private String introduction;       //介绍
    private String param;               //更改参数
    /**
     * Starts at 3, the value `clickBoy` sets.
     */
    private int gender = 3;             //性别

    //布局id
    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityEditProfileBinding.bind(rootView);
    }

    //Presenter
    @Nullable
    @Override
    public ProfilePresenter createPresenter() {
        return initPresenter(ProfilePresenter.class);
    }

    //初始化View
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        //获取更改类型
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            //更改昵称
            viewBinding.llNick.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.nick_name);
            String name = UserManager.instance().getName();

            // Focus is taken before the text is set and the cursor moved to its end.
            viewBinding.etNick.requestFocus(); //获取焦点

            if (!TextUtils.isEmpty(name)) {
                viewBinding.etNick.setText(name);
                //光标移动到末尾
                viewBinding.etNick.setSelection(viewBinding.etNick.getText().length());
            }
            //展示键盘
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.show(EditProfileActivity.this, viewBinding.etNick);
                }
            }, 200);


        } else if (type == 2) {
            //更改性别
            viewBinding.llGender.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.gender);
            int yourGender = UserManager.instance().getGender();
            // A stored 3 checks boy and any other value checks girl. The gender field is set
            // here to match the checked option.
            if (yourGender == 3) {
                clickBoy();
            } else {
                clickGirl();
            }
        } else if (type == 3) {
            //更改简介
            viewBinding.llIntroduction.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.introduction);
            //获取简介
            String yourIntroduction = UserManager.instance().getIntroduction();
            viewBinding.etIntroduction.requestFocus(); //获取焦点

            if (!TextUtils.isEmpty(yourIntroduction)) {
                viewBinding.etIntroduction.setText(yourIntroduction);
                //光标移动到末尾
                viewBinding.etIntroduction.setSelection(viewBinding.etIntroduction.getText().length());
            }
            //展示键盘
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.show(EditProfileActivity.this, viewBinding.etIntroduction);
                }
            }, 200);
        }

        //boy
        viewBinding.llBoy.setOnClickListener(v -> {
            clickBoy();
        });

        //girl
        viewBinding.llGirl.setOnClickListener(v -> {
            clickGirl();
        });
        //save
        viewBinding.tvSave.setOnClickListener(v -> {
            doSaveEvent();
        });

    }

    //初始化数据
    @Override
    public void initData() {

    }

    //删除昵称
    public void clearText() {
        viewBinding.etNick.setText("");
    }

    //选择性别-男
    public void clickBoy() {

        viewBinding.rbBoy.setChecked(true);
        viewBinding.rbGirl.setChecked(false);

        // 3 stands for the boy option and 2 for the girl option. `doSaveEvent` sends this number
        // as a string.
        gender = 3;
    }

    //选择性别-女
    public void clickGirl() {

        viewBinding.rbBoy.setChecked(false);
        viewBinding.rbGirl.setChecked(true);

        gender = 2;
    }


    //点击保存
    public void doSaveEvent() {
        if (type == 1) {
            //更改昵称
            nickName = viewBinding.etNick.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                return;
            } else {
                param = nickName;
            }
        }

        if (type == 2) {
            //更改性别
            param = String.valueOf(gender);
        }

        if (type == 3) {
            //更改简介
            introduction = viewBinding.etIntroduction.getText().toString().trim();
            if (TextUtils.isEmpty(introduction)) {
                return;
            } else {
                param = introduction;
            }
        }

        //更改用户信息
        UserRepo.INSTANCE.userUpdate(this, type, param, new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse resp) {
                // A response that is not a success shows no toast and leaves the screen open.
                if (resp.isSuccess()) {
                    CommonToast.makeText().show(R.string.success);

                    // Stores the value captured at click time for the same type that was sent.
                    if (type == 1) {
                        //保存名字
                        UserManager.instance().saveName(nickName);
                    } else if (type == 2) {
                        //保存性别
                        UserManager.instance().saveGender(gender);
                    } else if (type == 3) {
                        //保存介绍
                        UserManager.instance().saveIntroduction(introduction);
                    }

                    // The refresh is fired and the screen finishes at once, without waiting for
                    // the refreshed data.
                    refreshUserInfoData();
                    EditProfileActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    @Override
    public void finish() {
        // Covers every way of finishing, including after a successful save, so the keyboard never
        // outlives the screen.
        KeyboardUtil.hideForce(this);
        super.finish();
    }

    private void refreshUserInfoData() {
        UserRepo.INSTANCE.userInfo(this, new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> resp) {
                // Only the analytics user properties are updated. A failed refresh is ignored.
                UserData user = resp.getData();
                if (user == null) {
                    return;
                }
                Analytics.INSTANCE.setUser(user.toTrackMap());
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
}
