/*
 * Shows a single image full screen, loaded by Glide from the img value, with a close button. The
 * image is loaded in onCreate, which runs once per dialog, so setImg must be called before the
 * first show.
 */
package com.galtabex.xy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.galtabex.xy.R;
import com.galtabex.xy.databinding.DialogImageDetailsBinding;

public class DialogImageDetails extends Dialog {
    private String img;

    public void setImg(String img) {
        this.img = img;
    }

    protected final Context mContext;
    public DialogImageDetails(Context context) {
        // The DialogImage style is applied through the Dialog constructor's theme argument.
        super(context, R.style.DialogImage);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogImageDetailsBinding binding = DialogImageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            // Both dimensions use MATCH_PARENT, so the window fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }

        binding.ivClose.setOnClickListener(v -> dismiss());
        // Glide is bound to the context given to the constructor, and img is passed to it as is.
        Glide.with(mContext).load(img).into(binding.ivImgShow);
    }
}
