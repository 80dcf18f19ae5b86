/*
 * Bottom dialog that shows string options from its arguments as full-width tappable rows, followed
 * by a cancel row. initView builds the rows into the layout's linear_layout container. Tapping an
 * option reports its index to the BottomOptionsClick listener, and tapping cancel dismisses the
 * dialog.
 */
package com.library.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.R;
import com.library.common.utils.UIUtils;

public class BottomOptionDialog extends BaseBottomDialog {
    private String[] options;
    private BottomOptionsClick click;

    private int width = 0;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Expects a non-null bundle whose options entry holds the row labels that addView
        // iterates.
        options = bundle.getStringArray("options");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_bottom_options, container,false);
    }

    @Override
    public void initView(@NonNull View view) {
        ViewGroup group = view.findViewById(R.id.linear_layout);
        addView(group);
    }

    @Override
    public void initData() {

    }

    private int getWidth(){
        if(width == 0) {
            // The display width is read on first use and cached for every row and divider, so the
            // dialog's window must exist by then.
            width = getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        }
        return width;
    }

    private void addView(ViewGroup group){
        for (int i=0;i<options.length;i++) {
            group.addView(generateTextView(i,options[i]));
            // Thin 0.5dp dividers separate the options and a 6dp band sits before cancel. With two
            // options the order is option 0, thin line, option 1, thick band, cancel.
            group.addView(i == options.length-1? generateLine(6f):generateLine(0.5f));
        }
        group.addView(generateCancelTextView());
    }

    private TextView generateTextView(int index, String content){
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(getWidth());
        textView.setHeight(UIUtils.dip2px(getContext(),60));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(content);
        // The listener gets the row's index in options; the dialog stays open unless the listener
        // closes it.
        textView.setOnClickListener(v -> {
            if(this.click != null) this.click.onOptionClick(v,index);
        });
        return textView;
    }

    private TextView generateCancelTextView(){
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(getWidth());
        textView.setHeight(UIUtils.dip2px(getContext(),60));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(R.string.cancel);
        textView.setOnClickListener(v -> {
            dismissDialog();
        });
        return textView;
    }

    private View generateLine(float dp){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getWidth(), UIUtils.dip2px(getContext(),dp));
        View line = new View(getContext());
        line.setLayoutParams(params);
        line.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return line;
    }

    /**
     * Can be set after the rows are built, since the click handlers read the field at tap time.
     */
    public void setClick(BottomOptionsClick click) {
        this.click = click;
    }

    public interface BottomOptionsClick{
        void onOptionClick(View view,int index);
    }
}
