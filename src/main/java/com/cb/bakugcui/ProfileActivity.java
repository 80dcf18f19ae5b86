/*
 * Shows and edits the signed-in user's profile: nickname, gender, age, introduction, city, avatar,
 * and a grid of locally picked album media. Displayed values are re-read from UserManager on every
 * resume. Gender, birthday and avatar edits go through updateProfile, which sends a numbered type
 * and a string param to UserRepo.userUpdate. On success it stores the value locally and refreshes
 * the analytics user map. Nickname and introduction are edited in EditProfileActivity. Media
 * picking passes a camera-and-storage permission check, then opens a gallery whose result
 * onActivityResult routes by CHOOSE_MEDIA_TYPE. finish queues a background write of the adapter's
 * album items to ProfileAlbumManager.
 */
package com.cb.bakugcui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakbaseres.LoadingBarHelper;
import com.cb.bakugcui.databinding.ActivityProfileBinding;
import com.cb.base.BaseActivity;
import com.cb.report.Analytics;
import com.cb.ugc.ProfilePresenter;
import com.db.database.dao.ProfileAlbumManager;
import com.db.database.entity.ProfileAlbum;
import com.library.common.App;
import com.library.common.LocalAlbumManager;
import com.library.common.glide.ImageLoader;
import com.library.common.handler.ZThreadPool;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.PictureUtil;
import com.library.common.view.CommonToast;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/ugc/profile/activity")
public class ProfileActivity extends BaseActivity<ProfilePresenter, IBaseView> implements OpenAlbumTipDialog.ConfirmListener {

    /**
     * Gender code sent for type 2. Here 3 is shown as Boy and any other value as Girl. It changes
     * only through the gender dialog listener.
     */
    private int gender = 3;
    /**
     * Birthday string as zero-padded year-month-day, set by either date dialog and sent as param
     * for type 4.
     */
    private String birthday;
    /**
     * Base64 of the cropped avatar file, sent as param for type 5.
     */
    private String imageBase64;
    private BirthdayDialog birthdayDialog;
    private GenderDialog genderDialog;
    /**
     * nowYear and selectYear feed the age shown after a birthday update, computed as nowYear -
     * selectYear + 1.
     */
    private int nowYear; // 当前年份
    private int selectYear; // 当前选中年份
    private ActivityProfileBinding viewBinding;
    /**
     * Request codes passed to EasyPermissions. Both checkStoragePermission and
     * onPermissionsGranted compare against them to pick the avatar or album picker.
     */
    public final int REQUEST_STORAGE_CODE = 1002;
    public final int REQUEST_STORAGE_ALBUM_CODE = 1003;
    /**
     * String sent with the last update. updateProfile assigns it only for types 2, 4 and 5.
     */
    private String param;
    /**
     * Set to 2 for the avatar picker or 1 for the album picker just before the gallery opens.
     * onActivityResult switches on it rather than on the request code. While it is still -1, no
     * case matches and the results are ignored.
     */
    public int CHOOSE_MEDIA_TYPE = -1;
    private ProfileAlbumAdapter profileAlbumAdapter;
    /**
     * Local crop path of the chosen avatar, kept so the success handler can display it without
     * reloading from the server.
     */
    private String imgPath = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initViewBinding(View inflate) {
        viewBinding = ActivityProfileBinding.bind(inflate);
    }

    @Nullable
    @Override
    public ProfilePresenter createPresenter() {
        return initPresenter(ProfilePresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.profile);
        viewBinding.rlAge.setOnClickListener(v -> {
            showBirthdayDateDialog();
        });
        viewBinding.rlPortrait.setOnClickListener(v -> {
            checkStoragePermission(REQUEST_STORAGE_CODE);
        });
        viewBinding.rlNickName.setOnClickListener(v -> {
            goEditProfilePage(1);
        });
        viewBinding.rlGender.setOnClickListener(v -> {
            // The gender dialog is built once and reused. Its listener sets the field and label
            // before the server answers, then sends type 2.
            if (genderDialog == null) {
                genderDialog = new GenderDialog();
                // 3 boy, 其他 girl
                genderDialog.setListener(gender -> {
                    ProfileActivity.this.gender = gender;
                    if (gender == 3) {
                        viewBinding.tvGender.setText("Boy");
                    } else {
                        viewBinding.tvGender.setText("Girl");
                    }
                    updateProfile(2);
                });
            }
            // The dialog preselects the gender stored in UserManager, not the local gender field.
            genderDialog.showGenderDia(this, UserManager.instance().getGender());
        });
        viewBinding.rlIntroduction.setOnClickListener(v -> {
            goEditProfilePage(3);
        });
    }

    @Override
    public void initData() {
        profileAlbumAdapter = new ProfileAlbumAdapter(this, new ProfileAlbumAdapter.ProfileAlbumListener() {
            @Override
            public void lookAlbum(@Nullable String path) {
                // The preview receives a one-item list for the tapped path. The uid string is
                // parsed as an int, so a non-numeric uid throws NumberFormatException here.
                ArrayList<AlbumBean> list = new ArrayList<>();
                AlbumBean bean = new AlbumBean();
                bean.setUser_id(Integer.parseInt(UserManager.instance().getUid()));
                bean.setResource(path);
                bean.setState(0);

                list.add(bean);
                Intent intent = new Intent(App.getContext(), PhotoPreviewActivity.class);
                intent.putParcelableArrayListExtra("album", list);
                startActivity(intent);
            }

            @Override
            public void openAlbumSelector() {
                // While UserManager reports the tip flag as false, a tip dialog opens instead of
                // the picker. Confirming it reaches onClickListener with this activity as the
                // listener, and that continues to the album permission check.
                if(!UserManager.instance().isOpenAlbumTip()) {
                    OpenAlbumTipDialog openAlbumTipDialog = new OpenAlbumTipDialog();
                    openAlbumTipDialog.setConfirmListener(ProfileActivity.this);
                    openAlbumTipDialog.showDialog(ProfileActivity.this,null);
                    return;
                }
                checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE);
            }

            @Override
            public void deleteAlbum(@NonNull ProfileAlbum profileAlbum) {

            }


            @Override
            public void playVideo(@Nullable String url) {

            }
        });
        // Album items are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        viewBinding.recyclerView.setLayoutManager(manager);
        viewBinding.recyclerView.setAdapter(profileAlbumAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes edits saved in EditProfileActivity visible on return.
        refreshProfileUI();
        Analytics.INSTANCE.track("profile_edit_page");
    }

    private void refreshProfileUI() {
        viewBinding.tvNickName.setText(UserManager.instance().getName());
        if (UserManager.instance().getGender() == 3) {
            viewBinding.tvGender.setText(R.string.boy);
        } else {
            viewBinding.tvGender.setText(R.string.girl);
        }
        int age = UserManager.instance().getAge();
        // A negative stored age is displayed as 23.
        viewBinding.tvAge.setText(String.valueOf(age > -1 ? age : 23));
        String introduce = UserManager.instance().getIntroduction();
        viewBinding.tvIntroduction.setText(introduce);
        viewBinding.tvLocation.setText(UserManager.instance().getCity());
        // 用户头像
        String avatar = UserManager.instance().getAvatar();
        ImageLoader.INSTANCE.loadImgCenterCrop(this, avatar, viewBinding.ivUserAvatar);
    }

    /**
     * type selects the field to edit: 1 for nickname and 3 for introduction, per the code list
     * above updateProfile.
     */
    private void goEditProfilePage(int type) {
        Intent intent = new Intent(getBaseContext(), EditProfileActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 展示出生日期弹窗
     */
    public void showBirthdayDateDialog() {
        // The dialog and finalNowYear are fixed on the first call. Later confirms compare against
        // the year captured then, not the current one.
        if (birthdayDialog == null) {
            Calendar calendar = Calendar.getInstance();
            nowYear = calendar.get(Calendar.YEAR);
            int finalNowYear = nowYear;
            birthdayDialog = new BirthdayDialog(this);
            birthdayDialog.setOnConfirmListener(new BirthdayDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int year, int month, int day) {
                    // Any year equal to or after nowYear is rejected with a toast, and nothing is
                    // saved or sent.
                    if (year >= finalNowYear) {
                        CommonToast.makeText().show(R.string.date_error);
                        return;
                    }
                    selectYear = year;
                    // Month and day are padded to two digits; for example, month 3 and day 7 with
                    // year Y give "Y-03-07". The month is used as the dialog reports it, with no
                    // offset.
                    String m = month + "";
                    if (month < 10) {
                        m = "0" + m;
                    }
                    String d = day + "";
                    if (day < 10) {
                        d = "0" + d;
                    }
                    birthday = String.format("%s-%s-%s", year, m, d);
                    // The age is saved locally before the request is sent. With year = nowYear -
                    // 20 the saved age is 21. A successful response saves the same value again
                    // through selectYear.
                    UserManager.instance().saveAge(finalNowYear-year + 1);
                    updateProfile(4);
                }
            });
        }
        birthdayDialog.show();
    }

    /**
     * Alternative birthday picker built on DatePickerDialog. Unlike showBirthdayDateDialog, it
     * saves the age only after the server reports success.
     */
    public void selectAge(View view) {
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener mListener = (view1, year, month, dayOfMonth) -> {
            if (year >= nowYear) {
                CommonToast.makeText().show(R.string.date_error);
                return;
            }
            selectYear = year;
            // DatePickerDialog months are zero-based, so 1 is added before padding; a January pick
            // (0) becomes "01".
            String m = month + 1 + "";
            if ((month + 1) < 10) {
                m = "0" + m;
            }
            String d = dayOfMonth + "";
            if (dayOfMonth < 10) {
                d = "0" + d;
            }
            birthday = String.format("%s-%s-%s", year, m, d);
            updateProfile(4);
        };
        // The picker opens on today's date.
        DatePickerDialog mDateDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, mListener, nowYear, nowMonth, nowDay);
        // Passing the dialog itself as the button listener lets DatePickerDialog's own click
        // handling deliver the picked date to mListener on confirm.
        mDateDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.confirm), mDateDialog);
        mDateDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), mDateDialog);

        mDateDialog.show();
        Window window = mDateDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is widened to 90% of the display width after show(); a 1080-pixel-wide
        // display gives 972.
        p.width = (int) ((d.getWidth()) * 0.90);
        window.setAttributes(p);
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be held. Otherwise they are requested under
     * permissionType with an empty rationale, and the grant path in onPermissionsGranted repeats
     * the same dispatch.
     */
    public void checkStoragePermission(int permissionType) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(App.getContext(), perms)) {
            EasyPermissions.requestPermissions(
                    this, "", permissionType, perms);
        } else {
            if (permissionType == REQUEST_STORAGE_CODE) {
                showPicSelectDialog();
            }
            if (permissionType == REQUEST_STORAGE_ALBUM_CODE) {
                showAblumSelectDialog();
            }
        }
    }

    @Override
    public void onClickListener(View view) {
        // Confirmation from OpenAlbumTipDialog continues straight to the album permission check.
        checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions with this activity is what leads to onPermissionsGranted
        // being called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 显示头像选择dialog
     */
    public void showPicSelectDialog() {
        // Avatar picker: images only, cropped to 4:5, one item, compressed at quality 60.
        // onActivityResult reads the crop path.
        CHOOSE_MEDIA_TYPE = 2;
        new LocalAlbumManager.Builder()
                .setActivity(this)
                .setMimeType(SelectMimeType.ofImage())
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setEnableCompress(true)
                .setCompressQuality(60)
                .setAspectRatio(4, 5)
                .setMaxSelectNum(1)
                .setEnableZoomAnim(false)
                .openGallery();
    }

    public void showAblumSelectDialog() {
        // Album picker: images and videos, one item, no crop, so onActivityResult reads the real
        // path instead.
        CHOOSE_MEDIA_TYPE = 1;
        new LocalAlbumManager.Builder()
                .setActivity(this)
                .setMimeType(SelectMimeType.ofAll())
                .setEnableCamera(true)
                .setEnableCompress(true)
                .setCompressQuality(60)
                .setAspectRatio(4, 5)
                .setMaxSelectNum(1)
                .setEnableZoomAnim(false)
                .openGallery();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == REQUEST_STORAGE_CODE) {
            showPicSelectDialog();
        }
        if (requestCode == REQUEST_STORAGE_ALBUM_CODE) {
            showAblumSelectDialog();
        }
    }

    @Override
    public void finish() {
        // The album save is queued on ZThreadPool, and the activity finishes without waiting for
        // the write.
        ZThreadPool
                .getInstance(0)
                .execute(() -> {
                    ProfileAlbumManager.getInstance().insertOrReplace(profileAlbumAdapter.getRealData());
                });
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parsing is delegated to LocalAlbumManager. A null or empty list ends handling before
        // CHOOSE_MEDIA_TYPE is read.
        List<LocalMedia> list = LocalAlbumManager.INSTANCE.paresData(requestCode, resultCode, data);
        if (list == null || list.isEmpty()) return;
        switch (CHOOSE_MEDIA_TYPE) {
            case 1:
                // Items that are neither image nor video are skipped. Each remaining item becomes
                // a ProfileAlbum in the adapter, held there until finish writes it to the
                // database.
                for (LocalMedia media : list) {
                    boolean isImage = PictureMimeType.isHasImage(media.getMimeType());
                    boolean isVideo = PictureMimeType.isHasVideo(media.getMimeType());
                    if (!isImage && !isVideo) continue;
                    long size = media.getSize();
                    ProfileAlbum profileAlbum = new ProfileAlbum();
                    profileAlbum.setImageId(media.getId());
                    profileAlbum.setPath(media.getRealPath());
                    profileAlbum.setIsVideo(isVideo);
                    profileAlbum.setSize(size);
                    profileAlbum.setUid(UserManager.instance().getUid());
                    profileAlbumAdapter.addProfileAlbum(profileAlbum);
                }
                break;
            case 2:
                // 更新
                imgPath = list.get(0).getCutPath();
                if (!TextUtils.isEmpty(imgPath)) {
                    imageBase64 = PictureUtil.ImageToBase64(imgPath);
                    if (imageBase64 != null) {
                        updateProfile(5);
                    }
                }
                break;
        }
    }



    // 1=用户名  2=性别   3=简介   4=生日 5=头像

    private void updateProfile(int type) {
        // The loading bar is hidden in both onSuccess and onFailure.
        LoadingBarHelper.show(this);
        if (type == 4) {
            param = birthday;
        } else if (type == 5) {
            param = imageBase64;
        }else if(type == 2){
            param = String.valueOf(gender);
        }
        // type and param travel together; type 2 sends the gender code as a decimal string, for
        // example "3".
        UserRepo.INSTANCE.userUpdate(this, type, param, new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                LoadingBarHelper.hide();
                // When the response reports failure, the loading bar is hidden but no toast is
                // shown and nothing is stored.
                if (baseResponse.isSuccess()) {
                    if (type == 4) {
                        // The age is derived from nowYear and selectYear: with selectYear =
                        // nowYear - 30 both the store and the label get 31.
                        UserManager.instance().saveAge((nowYear - selectYear) + 1);
                        viewBinding.tvAge.setText(String.format("%s", (nowYear - selectYear) + 1));
                    } else if (type == 5) {
                        // The new avatar is shown from the local crop file, with a placeholder
                        // while it loads.
                        ImageLoader.INSTANCE.loadImgCenterCrop(ProfileActivity.this,
                                imgPath,
                                viewBinding.ivUserAvatar,
                                R.drawable.shape_placeholder);
                    } else if (type == 2) {
                        UserManager.instance().saveGender(gender);
                    }
                    CommonToast.makeText().show(R.string.success);
                    // Every successful update re-fetches user info so Analytics receives the
                    // current user map.
                    refreshUserInfoData();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private void refreshUserInfoData() {
        UserRepo.INSTANCE.userInfo(this, new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> baseResponse) {
                UserData data = baseResponse.getData();
                // A response without data leaves the analytics user untouched; failures are
                // ignored.
                if(data == null) return;
                Analytics.INSTANCE.setUser(data.toTrackMap());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Reports for every permission that no rationale should be shown.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }

}
