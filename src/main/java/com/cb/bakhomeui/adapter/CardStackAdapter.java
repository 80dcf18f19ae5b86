/*
 * Binds anchor cards for a card stack, showing avatar, name, flag, online badge, like animation,
 * call button, price and location. A bind with no payload goes through onBindItemView and fills
 * every view and listener. A bind with any payload refreshes only the online badge and the like
 * view. Tapping the like view sends ProfileRepo.likeAnchor; on success the bean's like flag flips
 * and the row is rebound with a payload, so only that partial path runs. likingIdList holds the
 * ids of like requests in flight, so repeated taps on the same anchor are dropped.
 */
package com.cb.bakhomeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.R$string;
import com.cb.bakhomeui.holder.DiscoverHolder;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.ext.ViewExtKt;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.LocationBean;
import com.net.httpworker.repository.ProfileRepo;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends BaseRVAdapter<AnchorBean> {
    /**
     * String forms of anchor ids whose like request is in flight; each entry is removed on both
     * success and failure.
     */
    private List<String> likingIdList = new ArrayList<>();

    public CardStackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R$layout.item_discover_list;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder is created here as a DiscoverHolder, which the cast in onBindItemView
        // depends on.
        View rowView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new DiscoverHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Any payload, such as the "" sent by
        // doBeLikeAnchor, takes the lighter path that leaves images, texts and listeners as they
        // were.
        if (payloads.isEmpty()) {
            onBindItemView(holder, position);
        } else {
            ZLog.d("devtag", "refresh online");
            AnchorBean anchorBean = mList.get(position);
            ImageView ivOnlineStatus = holder.getView(R$id.iv_online_status);
            LottieAnimationView lottieLikeView = holder.getView(R$id.lottieLikeView);
            // Online codes map 1 to offline, 2 to busy and 3 to online. Any other value leaves the
            // existing background in place, which may come from a recycled row.
            switch (anchorBean.getOnline()) {
                case 1:
                    ivOnlineStatus.setBackgroundResource(R$drawable.icon_offline);
                    break;
                case 2:
                    ivOnlineStatus.setBackgroundResource(R$drawable.icon_online_busy);
                    break;
                case 3:
                    ivOnlineStatus.setBackgroundResource(R$drawable.icon_online);
                default:
                    break;
            }

            // A liked anchor plays the aixin.json Lottie animation; an unliked anchor shows the
            // static unlike drawable.
            if (anchorBean.isLike_state()) {
                lottieLikeView.setAnimation("aixin.json");
                lottieLikeView.playAnimation();
            } else {
                lottieLikeView.setImageResource(R$drawable.icon_anchor_unlike);
            }
        }
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView ivAvatar = holder.getView(R$id.iv_avatar);
        View llVideoCall = holder.getView(R$id.ll_video_call);
        ImageView ivOnlineStatus = holder.getView(R$id.iv_online_status);
        TextView tvLocation = holder.getView(R$id.tv_location);
        TextView tvPrice = holder.getView(R$id.tv_price);
        TextView tvName = holder.getView(R$id.tv_name);
        LottieAnimationView lottieLikeView = holder.getView(R$id.lottieLikeView);
        ImageView ivCountry = holder.getView(R$id.iv_country);
        LottieAnimationView ivCallLottieView = holder.getView(R$id.iv_call_lottieview);
        TextView tvFreeText = holder.getView(R$id.tv_free_text);

        AnchorBean anchorBean = mList.get(position);

        DiscoverHolder discoverHolder = (DiscoverHolder) holder;
        // The position and bean are handed to the holder before the views below are filled.
        discoverHolder.onBind(position, anchorBean);

        tvName.setText(anchorBean.getNickname());
        ImageLoader.INSTANCE.loadImg(mContext, anchorBean.getAvatar(), ivAvatar, R$drawable.icon_refresh_placeholder);
        ImageLoader.INSTANCE.loadImg(mContext, anchorBean.getCountry_icon(), ivCountry, R$drawable.shape_placeholder);

        if (anchorBean.isLike_state()) {
            lottieLikeView.setAnimation("aixin.json");
            lottieLikeView.playAnimation();
        } else {
            lottieLikeView.setImageResource(R$drawable.icon_anchor_unlike);
        }

        switch (anchorBean.getOnline()) {
            case 1:
                ivOnlineStatus.setBackgroundResource(R$drawable.icon_offline);
                break;
            case 2:
                ivOnlineStatus.setBackgroundResource(R$drawable.icon_online_busy);
                break;
            case 3:
                ivOnlineStatus.setBackgroundResource(R$drawable.icon_online);
            default:
                break;
        }

        // Only is_free equal to 1 gets the free-call animation and label; 0 or any other value
        // shows the normal call.
        if (anchorBean.getIs_free() != 1) {
            ivCallLottieView.setAnimation("normal_call.json");
            ivCallLottieView.playAnimation();
            tvFreeText.setText(R$string.call);
        } else {
            ivCallLottieView.setAnimation("free_call.json");
            ivCallLottieView.playAnimation();
            tvFreeText.setText(R$string.free_call);
        }

        LocationBean locationBean = anchorBean.getLocation();
        // Location text falls back from city to country name to the india string resource. For
        // example, an empty city with a country name set shows the country name, and a null
        // location shows the india string.
        if (locationBean != null) {
            if (!TextUtils.isEmpty(locationBean.getCity())) {
                tvLocation.setText(locationBean.getCity());
            } else if (!TextUtils.isEmpty(locationBean.getCountry_name())) {
                tvLocation.setText(locationBean.getCountry_name());
            } else {
                tvLocation.setText(R$string.india);
            }
        } else {
            tvLocation.setText(R$string.india);
        }
        // The numeric price is turned into a string by concatenation and inserted into the
        // call_price format.
        tvPrice.setText(mContext.getString(R$string.call_price, anchorBean.getPrice() + ""));

        // The call tap goes through setThrottleListener with a 1000 ms argument and starts a call
        // tagged vcall_discover for this anchor's id; the lambda returns null to satisfy its
        // return type.
        ViewExtKt.setThrottleListener(llVideoCall, 1000L, (v) -> {
            CallingServiceProvider.INSTANCE.call("vcall_discover", String.valueOf(anchorBean.getId()));
            return null;
        });

        // An avatar tap opens the anchor's home page with source "profile_discover" and false as
        // the last argument.
        ivAvatar.setOnClickListener((v) -> RouteHelper.INSTANCE.startAnchorHomeActivity(anchorBean.getId(), "profile_discover", false));
        // The position and bean are captured at bind time, so the later notifyItemChanged targets
        // the position the row had at that moment.
        lottieLikeView.setOnClickListener((v) -> doBeLikeAnchor(position, anchorBean));
    }

    private void doBeLikeAnchor(int position, AnchorBean anchorBean) {
        final int likeId = anchorBean.getId();
        // A tap is ignored while a request for the same id is pending, which keeps one request per
        // anchor at a time.
        if (likingIdList.contains("" + likeId)) {
            return;
        }
        likingIdList.add("" + likeId);
        ProfileRepo.INSTANCE.likeAnchor(likeId, "discover", new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                likingIdList.remove("" + likeId);
                // The like flag flips only when the response reports success; for example, true
                // becomes false. The row is then rebound with the "" payload, so only the badge
                // and like view redraw.
                if (response.isSuccess()) {
                    anchorBean.setLike_state(!anchorBean.isLike_state());
                    notifyItemChanged(position, "");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failure only releases the id so the user can tap again; the like state stays
                // unchanged.
                likingIdList.remove("" + likeId);
            }
        });
    }
}
