/*
 * Centered agreement dialog that does not close on outside taps. Agree calls the AgreeListener,
 * stores false under Constants.isFirstOpenApp, opens LoginActivity and finishes SplashActivity;
 * exit closes the app through AppManager. Its text comes from a string resource styled with spans
 * at fixed character offsets, and two of those spans open WebActivity with the user policy or
 * privacy URL.
 */
package com.galtabex.xy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galtabex.xy.R;
import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.databinding.DialogAgreementBinding;
import com.galtabex.xy.ui.activity.LoginActivity;
import com.galtabex.xy.ui.activity.SplashActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.utils.AppManager;

/**
 * 描述: 显示用户协议弹窗
 */
public class DialogPrivateAgreement extends Dialog {

    /**
     * Kept because the handlers and spans use it to read strings and colors and to start
     * activities.
     */
    private final Context mContext;
    private DialogAgreementBinding binding;
    private AppManager appManager;
    private AgreeListener agreeListener;

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public DialogPrivateAgreement(@NonNull Context context) {
        // Applies the R.style.Dialog theme instead of the default dialog theme.
        super(context, R.style.Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps are ignored, so the user has to answer with one of the buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Must be assigned before initView, because every click handler and link span goes through
        // appManager.
        appManager = AppManager.getInstance();
        initView();
    }


    private void initView() {
        binding.btnAgree.setOnClickListener(v -> {
            // agreeListener must be set before the user taps agree. The order is: close, notify,
            // save the flag, then replace SplashActivity with LoginActivity.
            dismiss();
            agreeListener.onAgree();
            XYApplication.spUtil.putBoolean(Constants.isFirstOpenApp, false);
            appManager.startActivity(mContext, LoginActivity.class);
            appManager.finishActivity(SplashActivity.class);
        });
        binding.tvExit.setOnClickListener(v -> {
            dismiss();
            appManager.AppExit(mContext);
        });
        // 协议文本中需要高亮及可点击部分的位置
        final int highlightStart = 144;
        // Every offset indexes into R.string.text_agreement_content and must stay within its
        // length. If that text is edited, these numbers have to move with it.
        final int highlightEnd = 168;
        // With highlightEnd at 168, userPolicyEnd is 174 and privacyStart is 175. So the user
        // policy link covers 168–174, one character is skipped, and the privacy link covers
        // 175–181.
        final int userPolicyEnd = highlightEnd + 6;
        final int privacyStart = userPolicyEnd + 1;
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans, and the
        // transparent highlight hides the tint a pressed link would otherwise get.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        String content = mContext.getString(R.string.text_agreement_content);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_666666));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // This range gets the gray color and bold style. The link span starts at highlightEnd and
        // span ends are exclusive, so the two parts touch without overlapping.
        stringBuilder.setSpan(colorSpan, highlightStart, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(boldSpan, highlightStart, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(@NonNull View widget) {
                                      Bundle bundle = new Bundle();
                                      bundle.putString(WebActivity.URL, Constants.userPolicy);
                                      appManager.startActivity(mContext, WebActivity.class, bundle);
                                  }

                                  @Override
                                  public void updateDrawState(@NonNull TextPaint ds) {
                                      super.updateDrawState(ds);
                                      // Recolors the link with R.color.color_699E0E and removes
                                      // the underline that ClickableSpan draws by default.
                                      ds.setColor(mContext.getColor(R.color.color_699E0E));
                                      ds.setUnderlineText(false);
                                  }
                              }, highlightEnd,
                userPolicyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Works like the user policy span, but passes Constants.privacy as WebActivity.URL.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString(WebActivity.URL, Constants.privacy);
                appManager.startActivity(mContext, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.color_699E0E));
                ds.setUnderlineText(false);
            }
        }, privacyStart,
                privacyStart + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvContent.setText(stringBuilder);
    }

    public interface AgreeListener {
        void onAgree();
    }
}
