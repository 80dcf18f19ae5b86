/*
 * Single-choice list of report reasons. Each row shows its string with a checked or unchecked box,
 * and a tap moves the selection and redraws all rows. getContent returns the selected string. The
 * selection starts at index 0, so the first item is chosen until the user taps another.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;

public class ReportAdapter extends BaseRVAdapter<String> {

    /**
     * Index of the checked row. Only a row tap changes it, and adding items does not reset it.
     */
    private int clickPosition = 0;

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView tvContent = (TextView)holder.getView(R.id.report_text);
        ImageView ivChecked = (ImageView)holder.getView(R.id.iv_checked);
        tvContent.setText(mList.get(position));

        if(clickPosition == position){
            ivChecked.setBackgroundResource(R.drawable.checkbox_sel);
        } else{
            ivChecked.setBackgroundResource(R.drawable.checkbox_unsel);
        }
    }

    @Override
    public void onItemViewClick(int position, String s) {
        clickPosition = position;
        // A full redraw is needed so the previously checked row switches back to the unchecked
        // box.
        notifyDataSetChanged();
    }

    public String getContent(){
        return mList.get(clickPosition);
    }
}
