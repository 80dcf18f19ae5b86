/*
 * Shows a centered dialog that asks for a user ID and a password. When the login button is pressed
 * with neither value empty, it passes both trimmed values to a registered listener. initView wires
 * everything, looking views up by ID on the inflated layout. It dims the login button until both
 * fields hold text and lets the eye icon switch the password field between masked and visible
 * input. Dismissal inside this class happens only through btn_close.
 */
package com.cb.bakloginui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bakloginui.R$id;
import com.cb.bakloginui.R$layout;
import com.cb.bakloginui.R$string;
import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;

public class PasswordLoginDialog extends BaseCenterDialog {

    /**
     * The bundle is ignored, so the dialog takes no arguments.
     */
    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R$layout.dialog_password_login,container,false);
    }

    @Override
    public void initView(@NonNull View v) {
       setDialogCancelable(false);
       setDialogCanceledOnTouchOutside(false);

       EditText etUserId = (EditText) v.findViewById(R$id.et_user_id);
       EditText etPassword = (EditText) v.findViewById(R$id.et_password);
       // Alpha is only visual and the click listener stays active, so onClick checks for empty
       // fields again.
       v.findViewById(R$id.btn_login).setAlpha(0.3f);//不可点击不透明度为0.3
       v.findViewById(R$id.btn_close).setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View v) {
               dismissDialog();
           }
       });
       v.findViewById(R$id.btn_login).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Values are trimmed before the check, so a user ID of "  " counts as empty and
               // shows the toast. The watchers test untrimmed text, so they will already have set
               // alpha to 1 in that case.
               String userId = etUserId.getText().toString().trim();
               String password = etPassword.getText().toString().trim();
               if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)){
                 CommonToast.makeText().show(R$string.login_account_or_pwd_empty);
               }else{
                   // The listener is read at click time, so setting it after initView still works.
                   // If none is set, a valid click does nothing.
                   if(null!=listener){
                       listener.onClickLogin(userId,password);
                   }
               }
           }
       });

      ImageView ivPwdEye = (ImageView) v.findViewById(R$id.iv_pwd_eye);
      ivPwdEye.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The selected state is the toggle: the first tap shows the password as visible
              // text, and the next tap restores the masked password type.
              ivPwdEye.setSelected(!ivPwdEye.isSelected());
              if(ivPwdEye.isSelected()){
                  etPassword.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
              }else{
                  etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
              }
          }
      });
      etPassword.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {
              // Alpha is 1 only when both fields are non-empty. For example, user ID "a" with an
              // empty password gives 0.3.
              if(TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etUserId.getText().toString())){
                  v.findViewById(R$id.btn_login).setAlpha(0.3f);
              }else{
                  v.findViewById(R$id.btn_login).setAlpha(1f);
              }
          }
      });
      etUserId.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {
              // Same check as the password watcher, so editing either field updates the button.
              if(TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etUserId.getText().toString())){
                  v.findViewById(R$id.btn_login).setAlpha(0.3f);
              }else{
                  v.findViewById(R$id.btn_login).setAlpha(1f);
              }
          }
      });
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    /**
     * Receives the trimmed user ID and password, neither of them empty.
     */
    public interface OnLoginClickListener{
        void onClickLogin(String userId, String pwd);
    }
    /**
     * Null until setOnLoginClickListener is called; a later call replaces the earlier listener.
     */
    private OnLoginClickListener listener;

    public void setOnLoginClickListener(
            OnLoginClickListener listener) {
        this.listener = listener;
    }
}
