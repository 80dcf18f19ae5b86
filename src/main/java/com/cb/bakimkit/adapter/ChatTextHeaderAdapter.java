/*
 * Shows one fixed tip as a single header cell, laid out by a SingleLayoutHelper, built from a
 * string resource with the app name filled in. No anchor data is read, so the count stays at one
 * whatever the list holds.
 */
package com.cb.bakimkit.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cb.bakimkit.R;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;

public class ChatTextHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {

    public ChatTextHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Fixed at one even for an empty list, which is possible because binding uses no list
        // data.
        return 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_text_header;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.tvTipsContent);
        // tip_chat_header is used as a format pattern, and its first placeholder receives the
        // app_name string.
        String content = String.format(mContext.getString(R.string.tip_chat_header), mContext.getString(R.string.app_name));
        textView.setText(content);
    }
}
