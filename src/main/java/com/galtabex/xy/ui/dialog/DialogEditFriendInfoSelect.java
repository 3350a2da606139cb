/*
 * Offers a bottom-sheet choice between editing a friend's nickname and phone number. In onCreate
 * it builds one DialogEditFriendInfo with the friend data, so setFriendInfoData must be called
 * before the first show. Each option sets the editor's type, shows it and then closes this
 * selector.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.databinding.DialogEditFriendInfoSelectBinding;

public class DialogEditFriendInfoSelect extends BaseDialog<DialogEditFriendInfoSelectBinding> {


    private DialogEditFriendInfo editFriendInfo;
    private FriendInfoData friendInfoData;

    public void setFriendInfoData(FriendInfoData friendInfoData) {
        this.friendInfoData = friendInfoData;
    }

    public DialogEditFriendInfoSelect(Context context) {
        super(context);
    }

    @Override
    protected DialogEditFriendInfoSelectBinding getLayoutView() {
        return DialogEditFriendInfoSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // The editor is created once per selector and reused; its onStart applies the type chosen
        // on each tap.
        editFriendInfo = new DialogEditFriendInfo(mContext);
        editFriendInfo.setFriendInfoData(friendInfoData);

        initView();
    }

    private void initView() {
        binding.ivCancel.setOnClickListener(v -> dismiss());
        binding.tvEditNikeName.setOnClickListener(v -> {
            editFriendInfo.setType(1);
            // The editor is shown before this sheet is dismissed, so the two dialogs briefly
            // overlap.
            editFriendInfo.show();
            dismiss();
        });
        binding.tvEditPhoneNumber.setOnClickListener(v -> {
            editFriendInfo.setType(2);
            editFriendInfo.show();
            dismiss();
        });
    }
}
