/*
 * Shows a centered confirm-or-cancel dialog for deleting a friend. Cancel only closes it. Confirm
 * calls the DeleteFriendListener and then closes it, so setListener must be called before the
 * confirm button can be tapped.
 */
package com.galtabex.xy.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.databinding.DialogDeleteFriendHintBinding;

@SuppressLint("NonConstantResourceId")
public class DialogDeleteFriendHint extends BaseDialog<DialogDeleteFriendHintBinding> {

    private DeleteFriendListener listener;

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }

    public DialogDeleteFriendHint(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        initView();
    }

    private void initView() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.ivConfirm.setOnClickListener(v -> {
            // The listener runs before dismiss, so its work starts while the dialog is still
            // showing.
            listener.onClick();
            dismiss();
        });
    }

    @Override
    protected DialogDeleteFriendHintBinding getLayoutView() {
        return DialogDeleteFriendHintBinding.inflate(getLayoutInflater());
    }

    /**
     * Callback fired once per confirm tap; it takes no arguments, so the caller must already know
     * which friend is meant.
     */
    public interface DeleteFriendListener {
        void onClick();
    }
}
