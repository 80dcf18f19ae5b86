package com.cb.bakimkit.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.cb.bakimkit.R;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.ext.ViewExtKt;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;

public class LikeAdapter extends BaseRVAdapter<AnchorBean> {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_like_visitor;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        final AnchorBean bean = mList.get(position);
        RoundedImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_video_call = holder.getView(R.id.iv_video_call);
        ImageView iv_online_status = holder.getView(R.id.iv_online_status);
        ImageView iv_level = holder.getView(R.id.iv_level);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView ivCountry = holder.getView(R.id.iv_country);

        // The avatar is requested at 400x500, with img_head shown until it loads.
        RequestOptions options = RequestOptions
                .overrideOf(400, 500)
                .placeholder(R.drawable.img_head);

        ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), iv_avatar, options);
        ImageLoader.INSTANCE.loadImg(mContext,bean.getCountry_icon(),ivCountry,R.drawable.shape_placeholder);
        iv_level.setImageResource(getLevelImageRes(bean.getLevels()));
        tv_name.setText(bean.getNickname());
        // The cast needs the avatar's parent to be a ConstraintLayout. The first card gets the
        // wider 11:13 ratio and every later card gets 10:13.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_avatar.getLayoutParams();
        if (position == 0) {
            params.dimensionRatio = "11:13";
        } else {
            params.dimensionRatio = "10:13";
        }

        // 2: busy, 3: online, anything else: offline
        switch (bean.getOnline()) {
            case 2:
                iv_online_status.setImageResource(R.drawable.ic_online_busy);
                break;
            case 3:
                iv_online_status.setImageResource(R.drawable.ic_online_online);
                break;
            default:
                iv_online_status.setImageResource(R.drawable.ic_online_offline);
                break;
        }
        // 1000 ms is passed as the throttle interval. The pay event is updated before the call
        // starts, so it already holds this anchor when the call begins. The lambda returns null
        // because the listener must give back a value.
        ViewExtKt.setThrottleListener(iv_video_call, 1000L, v -> {
            setPaySource(bean);
            CallingServiceProvider.INSTANCE.call("i_like_page",bean.getId()+"");
            return null;
        });
    }

    @Override
    public void onItemViewClick(int position, AnchorBean perBean) {
        // Opens the home page with source "like" and false as the third argument, unlike the chat
        // header, which passes true.
        RouteHelper.INSTANCE.startAnchorHomeActivity(perBean.getId(), "like",false);
    }

    @DrawableRes
    private int getLevelImageRes(int level) {
        try {
            //最大显示10个级别的图标
            if (level > 10) {
                level = 10;
            }
            int resId = mContext.getResources().getIdentifier("ic_level_"+level, "drawable", mContext.getPackageName());
            if (resId != 0) {
                return resId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no drawable has that name or the lookup throws. The level-0 icon is then shown.
        return R.drawable.ic_level_0;
    }

    private void setPaySource(AnchorBean perBean) {
        // Reads the shared pay event, overwrites its order source, anchor id and anchor type, and
        // writes it back; the other fields are left untouched. For example, id 123 and sub_item 2
        // give anchor_id "123" and anchor_type "2".
        PayEvent payEvent = PayEventKt.getPayEventValue();
        payEvent.setOrder_source("Like_list_call");
        payEvent.setAnchor_id(perBean.getId()+"");
        payEvent.setAnchor_type(perBean.getSub_item()+"");
        PayEventKt.setPayEventValue(payEvent);
    }

}
