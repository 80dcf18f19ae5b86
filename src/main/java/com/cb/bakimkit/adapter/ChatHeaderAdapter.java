/*
 * Renders one chat header cell, laid out by a SingleLayoutHelper, with the peer anchor's avatar,
 * country flag, nickname and height/weight. The item count is fixed at one, so binding reads the
 * first list entry and does nothing while the list is empty. Tapping the avatar opens that
 * anchor's home page, unless the anchor is the official account or the current user.
 */
package com.cb.bakimkit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cb.bakimkit.R;
import com.cb.router.RouteHelper;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.user.ConfigCenter;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.AnchorBean;

public class ChatHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {

    public ChatHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_header;
    }

    @Override
    public int getItemCount() {
        // Reported as one even when the list is empty, which is why onBindItemView has to guard
        // against an empty list; position is then always 0.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        // Needed because getItemCount never reports zero; without this check mList.get(0) would
        // throw on an empty list.
        if (mList.size() == 0) return;
        AnchorBean anchor = mList.get(position);
        ImageView iv_peer_avatar = holder.getView(R.id.iv_peer_avatar);
        TextView tv_peer_name = holder.getView(R.id.tv_peer_name);
        TextView tv_remote_age = holder.getView(R.id.tv_remote_age);
        TextView tv_height_weight = holder.getView(R.id.tv_height_weight);
        ImageView iv_country = holder.getView(R.id.iv_country);

        ImageLoader.INSTANCE.loadImg(mContext, anchor.getAvatar(), iv_peer_avatar, R.drawable.shape_placeholder);
        ImageLoader.INSTANCE.loadImg(mContext, anchor.getCountry_icon(), iv_country);
        tv_peer_name.setText(anchor.getNickname());
        tv_remote_age.setBackgroundResource(R.drawable.shape_age_bg);
        // The age tag gets the same background and girl icon for every anchor; its text is not set
        // here.
        tv_remote_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chat_tag_girl, 0, 0, 0);
        // Only height is checked. For example, height "165cm" and weight "48kg" give "165cm/48kg".
        if (!TextUtils.isEmpty(anchor.getHeight())) {
            tv_height_weight.setText(String.format("%s/%s", anchor.getHeight(), anchor.getWeight()));
        } else {
            tv_height_weight.setText(String.format("%s/%s", "170cm", "50kg"));
        }

        //跳转主播主页
        iv_peer_avatar.setOnClickListener(view -> {
            String officeAccount = ConfigCenter.Companion.get().getOfficeAccount();
            // Turned into a string so it can be compared with the official account and the current
            // uid, which are both compared as strings.
            String uid = anchor.getId() + "";

            if (!officeAccount.equals(uid) && !uid.equals(UserManager.instance().getUid())) {
                RouteHelper.INSTANCE.startAnchorHomeActivity(anchor.getId(), "chat", true);
            }
        });
    }
}
