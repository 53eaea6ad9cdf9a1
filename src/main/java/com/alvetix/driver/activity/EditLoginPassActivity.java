/*
 * Collects the old, new and confirmed login passwords and checks them before showing the success
 * text. The whole flow sits in onClick, which trims all three inputs and runs the checks in order,
 * stopping at the first failure with its own toast.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.util.ToastUtils;

public class EditLoginPassActivity extends BaseActivity {

    @BindView(R.id.tvEditLoginPassNext)
    public TextView tvEditLoginPassNext;
    @BindView(R.id.edit_old_pass)
    public EditText edit_old_pass;
    @BindView(R.id.edit_new_pass)
    public EditText edit_new_pass;
    @BindView(R.id.edit_confirm_new_pass)
    public EditText edit_confirm_new_pass;

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.edit_pass_text));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_login_pass;
    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.tvEditLoginPassNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEditLoginPassNext:
                // Inputs are trimmed first, so a field of only spaces counts as empty and " abc "
                // compares equal to "abc".
                String oldPass = edit_old_pass.getText().toString().trim();
                String newPass = edit_new_pass.getText().toString().trim();
                String confirmPass = edit_confirm_new_pass.getText().toString().trim();
                // Each check returns on failure, so one tap shows at most one message; the old
                // password is only checked for being non-empty.
                if (TextUtils.isEmpty(oldPass)) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.edit_oldpass_text));
                    return;
                }
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.edit_newpass_text));
                    return;
                }
                if (TextUtils.isEmpty(confirmPass)) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.edit_confirmpass_text));
                    return;
                }
                // This is a case-sensitive exact match after trimming: "Abc123" and "abc123" fail
                // with the mismatch message.
                if(!newPass.equals(confirmPass)){
                    ToastUtils.showMessage(this, getResources().getString(R.string.pass_unlike_text));
                    return;
                }
                // Reached only when all four checks pass.
                ToastUtils.showMessage(this, getResources().getString(R.string.edit_successful_text));
                break;
            default:
                break;
        }
    }
}
