/*
 * Collects a friend's name and phone number in a centred dialog. Each field shows a clear button
 * only while it has text. On confirm it checks that both fields are filled, builds a
 * FriendInfoData tagged with the current user id and passes it to the listener before closing.
 * setListener must be called before the user taps the add button.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.databinding.DialogAddFriendBinding;
import com.galtabex.xy.utils.ToastUtil;

public class DialogAddFriend extends BaseDialog<DialogAddFriendBinding> {
    private AddFriendListener listener;

    public void setListener(AddFriendListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is not set here; callers supply it separately through setListener.
     */
    public DialogAddFriend(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized to full width and content height only after the base onCreate has
        // run, and only if a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        initView();
    }

    private void initView() {
        binding.ivClose.setOnClickListener(view -> dismiss());
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button tracks the field's length on every edit, including edits made
                // by code, so it hides again as soon as the field becomes empty.
                int length = s.length();
                if (length > 0) {
                    binding.ivDeleteName.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDeleteName.setVisibility(View.GONE);
                }
            }
        });
        binding.etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length > 0) {
                    binding.ivDeleteNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDeleteNumber.setVisibility(View.GONE);
                }
            }
        });
        // Setting empty text fires the field's watcher, which then hides this same clear button,
        // so no separate visibility call is needed.
        binding.ivDeleteName.setOnClickListener(view -> binding.etName.setText(""));
        binding.ivDeleteNumber.setOnClickListener(view -> binding.etNumber.setText(""));
        binding.ivAddFriend.setOnClickListener(view -> {
            String name = binding.etName.getText().toString();
            String phone = binding.etNumber.getText().toString();
            // Only emptiness is checked, and the name is checked first: when both fields are
            // empty, only the name prompt is shown.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast(mContext, "请输入名称");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast(mContext, "请输入手机号");
                return;
            }
            FriendInfoData friendInfoData = new FriendInfoData();
            friendInfoData.setFriendNick(name);
            friendInfoData.setFriendPhone(phone);
            // The user id comes from the inherited loginInfoManager, so the record is tied to
            // whoever is logged in when the button is tapped.
            friendInfoData.setUserId(loginInfoManager.getUserId());
            // The listener is called before dismiss, so the caller receives the data while the
            // dialog is still showing.
            listener.addFriend(friendInfoData);
            dismiss();
        });
    }

    @Override
    protected DialogAddFriendBinding getLayoutView() {
        return DialogAddFriendBinding.inflate(getLayoutInflater());
    }

    /**
     * Implemented by the caller to receive the finished record.
     */
    public interface AddFriendListener {
        void addFriend(FriendInfoData friendInfoData);
    }
}
