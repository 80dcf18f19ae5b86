/*
 * A date picker dialog that opens with `BottomDialogAnimStyle` and is sized to the full display
 * width. Confirm dismisses it and passes the picked year, month and day to the registered
 * listener. Cancel only dismisses.
 */
package com.cb.bakugcui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.library.common.utils.UIUtils;
import com.ycuwq.datepicker.date.DatePicker;

public class BirthdayDialog extends Dialog {

    /**
     * Captured in the constructor so that `onCreate` can set the window width from it.
     */
    public final Display display;
    public BirthdayDialog.OnConfirmListener listener;

    public BirthdayDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogAnimStyle);

        // 获取Window管理器对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取一个Display对象，用来获取设备屏幕的大小信息
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_layout);

        DatePicker datePicker = findViewById(R.id.datePicker1);
        // Shows one item above and one below the selection, with the curtain and its border drawn
        // in color 0 (fully transparent).
        datePicker.setHalfVisibleItemCount(1);
        datePicker.setBackgroundColor(0);
        datePicker.setCurtainBorderColor(0);
        datePicker.setCurtainColor(0);
        datePicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.black1));
        datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black4));
        datePicker.setItemHeightSpace(UIUtils.dip2px(getContext(), 20));
        datePicker.setBackgroundColor(Color.TRANSPARENT);

        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reads the picker's values and reports them. With no
                // listener set, confirm just closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
                }
            }
        });
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window is as wide as the default display and centered.
        lp.width = (int) (display.getWidth()); //宽度
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * The listener is read only when confirm is clicked, so it may be set before or after the
     * dialog is shown.
     */
    public void setOnConfirmListener(BirthdayDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        /**
         * The values are exactly what the picker's `getYear`, `getMonth` and `getDay` return.
         */
        void onConfirm(int year, int monthOfYear, int dayOfMonth);

    }
}
