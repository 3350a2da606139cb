/*
 * Edits either a friend's nickname (type 1) or phone number (any other type) in a centered dialog.
 * onStart sets the title, keyboard and length limit for the current type, so setType before show
 * takes effect even when the same instance is reused. Confirm rejects empty input, then
 * updateFriendInfo posts a JSON copy of the friend record carrying the new value, with a loading
 * indicator shown during the request. Only on a success code does it write the new values into the
 * caller's FriendInfoData, post an UPDATE_FRIEND_DETAILS event on the default EventBus and close
 * the dialog.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.databinding.DialogEditFriendInfoBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class DialogEditFriendInfo extends BaseDialog<DialogEditFriendInfoBinding> {

    private FriendInfoData friendInfoData;
    /**
     * Any value other than 1 is treated as the phone number case.
     */
    private int type = 1; // 1 编辑昵称 2 编辑手机号

    public void setFriendInfoData(FriendInfoData friendInfoData) {
        this.friendInfoData = friendInfoData;
    }
    public void setType(int type) {
        this.type = type;
    }

    public DialogEditFriendInfo(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        initView();
    }

    private void initView() {
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivClear.setOnClickListener(v -> binding.etContent.setText(""));

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        binding.ivConfirm.setOnClickListener(v -> {
            String content = binding.etContent.getText().toString();
            // Only a zero-length string is rejected here; text made of spaces passes.
            if (TextUtils.isEmpty(content)) {
               ToastUtil.showShortToast(mContext, "内容不能为空");
               return;
            }
            updateFriendInfo(content);
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so the limit follows the current type: 8 characters for a nickname,
        // 11 for a phone number. setFilters replaces any earlier filters.
        if (type == 1) {
            binding.tvTitle.setText(ContextCompat.getString(mContext, R.string.edit_f_nike_name));
            binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            binding.tvTitle.setText(ContextCompat.getString(mContext, R.string.edit_f_phone_number));
            binding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    private void updateFriendInfo(String content) {
        // Closed in onFinish, after either outcome of the request.
        LoadingDialog.showDialog(mContext);
        Gson gson = new Gson();
        // A copy carries the new value, so the caller's FriendInfoData object takes it only when
        // the server saves it.
        FriendInfoData edited = gson.fromJson(gson.toJson(friendInfoData), FriendInfoData.class);
        if (type == 1) {
            edited.setFriendNick(content);
        } else {
            edited.setFriendPhone(content);
        }
        // The whole record is sent, not just the changed field.
        String json = gson.toJson(edited);
        PostRequest<String> request = OkGo.<String>post(Api.modifyUserFriends)
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                LogUtils.d("updateFriendInfo = " + json);
                if (json != null) {
                    Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                    BaseBean<Object> bean = gson.fromJson(json, type);
                    if (bean.getCode() == Constants.SUCCESS) {
                        // Both fields are copied back; the one not being edited still holds its
                        // original value.
                        friendInfoData.setFriendNick(edited.getFriendNick());
                        friendInfoData.setFriendPhone(edited.getFriendPhone());
                        BusEvent<FriendInfoData> busEvent = new BusEvent<>(Constants.UPDATE_FRIEND_DETAILS);
                        busEvent.setData(friendInfoData);
                        EventBus.getDefault().post(busEvent);
                        // The dialog closes only on a success code; any other code leaves it open
                        // with no message.
                        dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so the loading indicator is hidden in both
                // cases.
                LoadingDialog.dismissDialog();
            }
        });
    }

    @Override
    protected DialogEditFriendInfoBinding getLayoutView() {
        return DialogEditFriendInfoBinding.inflate(getLayoutInflater());
    }
}
