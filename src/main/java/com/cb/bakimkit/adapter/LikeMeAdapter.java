/*
 * Lists the anchors who liked the user below a header row that shows the total like count.
 * Position 0 is always the header, so every content row is shifted by one: adapter position n
 * binds mList entry n-1. The isVip flag chooses between clear avatars with a normal call button
 * and blurred avatars with a faded button. For non-VIP users, card taps and call-button taps go to
 * onBlurAnchorClickListener instead of starting a call or opening the profile. The setters only
 * store values, which take effect when rows are next bound.
 */
package com.cb.bakimkit.adapter;

import android.content.Context;
import android.view.View;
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
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LikeMeAdapter extends BaseRVAdapter<AnchorBean> {

    /**
     * View type codes returned by getItemViewType and mapped to layouts in getLayoutId.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * Read both at bind time and inside the click handlers at click time, so a change reaches
     * existing listeners even without a rebind, while the avatar blur waits for the next bind.
     */
    private boolean isVip = false;
    /**
     * Shown in the header; zero or a negative value hides both header texts.
     */
    private int totalCount = 0;

    public LikeMeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_HEADER) {
            return R.layout.item_like_me_header;
        }
        return R.layout.item_like_visitor;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields one row.
        return mList.size() + 1;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_CONTENT:
                // Offset by one for the header: position 3 binds mList.get(2).
                final AnchorBean bean = mList.get(position - 1);
                RoundedImageView iv_avatar = holder.getView(R.id.iv_avatar);
                ImageView iv_video_call = holder.getView(R.id.iv_video_call);
                ImageView iv_online_status = holder.getView(R.id.iv_online_status);
                ImageView iv_level = holder.getView(R.id.iv_level);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView ivCountry = holder.getView(R.id.iv_country);
                if (isVip) {
                    RequestOptions options = RequestOptions
                            .overrideOf(400, 500)
                            .placeholder(R.drawable.img_head);
                    ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), iv_avatar, options);
                    iv_video_call.setImageResource(R.drawable.icon_video_call_common);

                } else {
                    // Non-VIP avatars use the same size and placeholder plus a blur of radius 50
                    // with sampling 1.
                    ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), iv_avatar, RequestOptions.overrideOf(400, 500).placeholderOf(R.drawable.img_head)
                            .transform(new BlurTransformation(50, 1)));
                    iv_video_call.setImageResource(R.drawable.btn_like_videocall_alpha);
                }
                ImageLoader.INSTANCE.loadImg(this.mContext, bean.getCountry_icon(), ivCountry, R.drawable.shape_placeholder);
                iv_level.setImageResource(getLevelImageRes(bean.getLevels()));
                tv_name.setText(bean.getNickname());

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_avatar.getLayoutParams();
                // Position 1 is the first content row, so it gets the wider 11:13 ratio, as the
                // first card does in LikeAdapter.
                if (position == 1) {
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
                // Both branches set the pay source first. Only a VIP tap starts the call; a
                // non-VIP tap records "click_like_me" and hands off to the listener.
                ViewExtKt.setThrottleListener(iv_video_call, 1000, view -> {
                    if (isVip) {
                        setPaySource("Like_list_call", bean);
                        CallingServiceProvider.INSTANCE.call("i_like_page", "" + bean.getId());
                    } else {
                        setPaySource("click_like_me", bean);
                        if (listener != null) {
                            listener.onBlurClick();
                        }
                    }
                    return null;
                });

                // A new listener is set on every bind and replaces the one left from the holder's
                // previous item, so a recycled view always acts on its current bean.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVip) {
                            RouteHelper.INSTANCE.startAnchorHomeActivity(bean.getId(), "like", false);
                        } else {
                            if (listener != null) listener.onBlurClick();
                        }
                    }
                });
                break;
            case TYPE_HEADER:
                TextView tvLikeMeNum = holder.getView(R.id.tvLikeMeNum);
                TextView tvLikeDesc = holder.getView(R.id.tvLikeDesc);

                // Built as the count in red, then a gap, then the likes string. For example,
                // totalCount 5 gives a red "5" followed by the likes text.
                SpanUtils.with(tvLikeMeNum)
                        .append(String.valueOf(totalCount))
                        .setForegroundColor(UIUtils.getColor(this.mContext, R.color.color_ff2d2b))
                        .appendSpace(3)
                        .append(this.mContext.getString(R.string.str_likes))
                        .create();
                // With a positive count the number is shown, and the description is shown only to
                // non-VIP users.
                if (this.totalCount <= 0) {
                    tvLikeDesc.setVisibility(View.GONE);
                    tvLikeMeNum.setVisibility(View.GONE);
                } else {
                    if (isVip) {
                        tvLikeDesc.setVisibility(View.GONE);
                    } else {
                        tvLikeDesc.setVisibility(View.VISIBLE);
                    }
                    tvLikeMeNum.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @DrawableRes
    private int getLevelImageRes(int level) {
        try {
            //最大显示10个级别的图标
            if (level > 10) {
                level = 10;
            }
            int resId = mContext.getResources().getIdentifier("ic_level_" + level, "drawable", mContext.getPackageName());
            if (resId != 0) {
                return resId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.drawable.ic_level_0;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setIsVip(boolean vip) {
        this.isVip = vip;
    }

    /**
     * Writes the caller's source string together with the anchor's id and sub_item type into the
     * shared pay event, then stores the event back.
     */
    private void setPaySource(String source, AnchorBean perBean) {
        PayEvent payEvent = PayEventKt.getPayEventValue();
        payEvent.setOrder_source(source);
        payEvent.setAnchor_id(perBean.getId() + "");
        payEvent.setAnchor_type(perBean.getSub_item() + "");
        PayEventKt.setPayEventValue(payEvent);
    }

    /**
     * May be null, and every use checks it first. With no listener, a non-VIP card tap does
     * nothing, while the call button still updates the pay source.
     */
    private onBlurAnchorClickListener listener;

    public void setListener(onBlurAnchorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for non-VIP taps on a blurred card or its faded call button.
     */
    public interface onBlurAnchorClickListener {
        void onBlurClick();
    }
}
