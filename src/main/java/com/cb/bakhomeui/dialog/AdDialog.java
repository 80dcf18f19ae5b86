/*
 * Shows a non-cancellable centred dialog with one advert image taken from an AdsBean passed in the
 * arguments bundle. parseBundle must run before initView, because initView loads the bean's wide
 * picture into the image and wires the close button, which is the only way out.
 */
package com.cb.bakhomeui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.library.common.base.BaseCenterDialog;
import com.library.common.glide.ImageLoader;
import com.net.httpworker.entity.AdsBean;

public class AdDialog extends BaseCenterDialog {

    private ImageView adImg;
    private AdsBean adsBean;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Requires a non-null bundle; a missing "ads" entry leaves adsBean null, which initView
        // then dereferences.
        adsBean = bundle.getParcelable("ads");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R$layout.dialog_ad_home, parent, false);
    }

    @Override
    public void initView(@NonNull View view) {
        // Back presses and outside taps are both disabled, so the close button is the only way to
        // dismiss.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        adImg = view.findViewById(R$id.iv_ad_home);
        // The refresh placeholder is shown until the wide picture loads, and it is the image
        // passed to the loader.
        ImageLoader.INSTANCE.loadImg(getContext(), adsBean.getWide_pic(), adImg, R$drawable.icon_refresh_placeholder);
        view.findViewById(R$id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R$id.iv_ad_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        // Returns the MATCH_PARENT constant rather than a fraction such as the 0.9 and 0.95 used
        // by the other dialogs.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
