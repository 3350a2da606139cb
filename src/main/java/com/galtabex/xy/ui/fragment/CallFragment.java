/*
 * Drives a dial-pad screen that also lists past call records and shows an optional advert banner.
 * The keypad handlers edit the shared callNumber buffer and copy it into etNumber. The call button
 * checks microphone permission, then call() checks the user's callVip flag and the number's format
 * before getCall() asks the server. The server's result code picks CallActivity, a recharge dialog
 * or FakeCallActivity. Records load in pages of 20 through recordList, driven by the refresh
 * layout, with mData holding every page loaded so far.
 */
package com.galtabex.xy.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseFragment;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.AdvertData;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.VCallRecordsData;
import com.galtabex.xy.databinding.FragmentCallBinding;
import com.galtabex.xy.ui.activity.CallActivity;
import com.galtabex.xy.ui.activity.FakeCallActivity;
import com.galtabex.xy.ui.activity.FriendListActivity;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.ui.adapter.CallListAdapter;
import com.galtabex.xy.ui.dialog.DialogPermissionHint;
import com.galtabex.xy.utils.ClickUtil;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CallFragment extends BaseFragment<FragmentCallBinding> {
    /**
     * The digits being dialled. Keypad, delete and clear handlers change it and then copy it into
     * etNumber, and call() and getCall() read it when sending the number.
     */
    private final StringBuilder callNumber = new StringBuilder();

    /**
     * Built in initView before the first load is started, so recordList's callbacks can hand it
     * data.
     */
    private CallListAdapter callListAdapter;

    /**
     * Fetched on the first tap of dialPaste and then reused.
     */
    private ClipboardManager clipboardManager;
    /**
     * Every record loaded since the last refresh, across all pages. recordList uses its size to
     * decide whether the empty-list hint shows.
     */
    private final List<VCallRecordsData> mData = new ArrayList<>();

    /**
     * Page numbers start at 1. A refresh resets this to 1, and each load-more raises it before
     * sending the request and lowers it again if that request fails.
     */
    private int mPageIndex = 1;

    /**
     * Null until getAdvert succeeds; it then holds the first advert in the response.
     */
    private AdvertData advertData;

    @Override
    public FragmentCallBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentCallBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // Only the advert banner is fetched here; the record list starts from autoRefresh at the
        // end of initView.
        getAdvert();
    }

    @Override
    protected void initView() {
        viewBinding.ivIconRight.setOnClickListener(v -> appManager.startActivity(mContext, FriendListActivity.class));
        // The keypad panel clKeyBoard is only shown or hidden here; its contents stay as they are.
        viewBinding.ivCallShow.setOnClickListener(v -> viewBinding.clKeyBoard.setVisibility(View.VISIBLE));
        viewBinding.ivHideKeyboard.setOnClickListener(v -> viewBinding.clKeyBoard.setVisibility(View.GONE));
        viewBinding.ivCall.setOnClickListener(v -> {
            // Returns without acting when ClickUtil.canClick() reports false, so that tap is
            // dropped.
            if (!ClickUtil.canClick()) {
                return;
            }
            // The hint dialog appears whenever the microphone permission is missing. Once it is
            // held, call() runs straight away: storage is asked for with it but not required,
            // since Android 13 and later never grant it.
            if (!PermissionX.isGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
                String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                DialogPermissionHint dialogPermissionHint = new DialogPermissionHint(mContext, ContextCompat.getString(mContext, R.string.record_audio_permissions_hint), permissions);
                // call() runs only when the callback reports allGranted, and the hint dialog is
                // dismissed on every outcome.
                dialogPermissionHint.setRequestCallback((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        call();
                    }
                    dialogPermissionHint.dismiss();
                });
                dialogPermissionHint.show();


            } else {
                call();
            }

        });
        viewBinding.etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear-all button ivDel while the field is empty and shows it as soon
                // as it holds any text.
                if (s.length() == 0) {
                    viewBinding.ivDel.setVisibility(View.GONE);
                } else {
                    viewBinding.ivDel.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.dialDel.setOnClickListener(v -> {
            // Delete on an empty buffer leaves it empty but still rewrites the field.
            if (callNumber.length() > 0) {
                callNumber.deleteCharAt(callNumber.length() - 1);
            }
            viewBinding.etNumber.setText(callNumber);
        });

        viewBinding.ivDel.setOnClickListener(v -> {
            // Empties the buffer in place, so the same StringBuilder keeps serving every handler.
            callNumber.setLength(0);
            viewBinding.etNumber.setText(callNumber);
        });

        viewBinding.dialN0.setOnClickListener(v -> {
            // Each digit key appends only while fewer than 11 characters are held, so the buffer
            // tops out at 11. For example, at length 11 a tap on 5 changes nothing and the field
            // is not rewritten.
            if (callNumber.length() < 11) {
                callNumber.append("0");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN1.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("1");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN2.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("2");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN3.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("3");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN4.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("4");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN5.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("5");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN6.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("6");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN7.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("7");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN8.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("8");
                viewBinding.etNumber.setText(callNumber);
            }
        });
        viewBinding.dialN9.setOnClickListener(v -> {
            if (callNumber.length() < 11) {
                callNumber.append("9");
                viewBinding.etNumber.setText(callNumber);
            }
        });

        // Copies the text now in etNumber onto the system clipboard as plain text with the label
        // "phoneNumber". An empty or null field returns before anything is copied and no toast
        // shows.
        viewBinding.dialPaste.setOnClickListener(v -> {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            }

            Editable editable = viewBinding.etNumber.getText();
            if (editable == null) {
                return;
            }
            String clipContent = editable.toString();
            if (TextUtils.isEmpty(clipContent)) {
                return;
            }
            ClipData myClip = ClipData.newPlainText("phoneNumber", clipContent);
            clipboardManager.setPrimaryClip(myClip);
            ToastUtil.showShortToast(mContext, "已复制");
        });

        viewBinding.rlNotice.setOnClickListener(v -> {
            // A link way of 1 opens the advert URL inside the app's WebActivity. Any other value
            // hands the URL to the system as an ACTION_VIEW intent.
            if (advertData.getLinkWay() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString(WebActivity.URL, advertData.getAdvertUrl());
                appManager.startActivity(mContext, WebActivity.class, bundle);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertData.getAdvertUrl())));
            }


        });

        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());

        viewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());

        // The adapter is built with mContext cast to Activity, so the fragment's context must be
        // an Activity here.
        callListAdapter = new CallListAdapter((Activity) mContext);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewBinding.recyclerView.setAdapter(callListAdapter);

        // Runs last, after the listeners and adapter exist, and starts the first page-1 load
        // through onRefresh.
        viewBinding.refreshLayout.autoRefresh();
    }

    private void onLoadMore() {
        // Raises the page before requesting it. For example, from page 1 this asks for page 2, and
        // a failure in recordList puts the index back to 1, so the next load-more asks for page 2
        // again.
        recordList(++mPageIndex, false);
    }

    private void onRefresh() {
        mPageIndex = 1;
        recordList(mPageIndex, true);
    }

    private void getAdvert() {
        // Asks for adverts for the logged-in user and ignores any failure. The banner stays hidden
        // unless the call succeeds.
        OkGo.<String>get(Api.advert).params("userId", loginInfoManager.getUserId()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.d("getAdvert = " + body);
                if (body != null) {
                    Type type = new TypeToken<BaseBean<List<AdvertData>>>() {
                    }.getType();
                    BaseBean<List<AdvertData>> baseBean = new Gson().fromJson(body, type);
                    if (baseBean.getCode() == Constants.SUCCESS) {
                        if (baseBean.getData() != null && !baseBean.getData().isEmpty()) {
                            // Only the first advert of the list is used, and the banner shows its
                            // copywriter text only when its valid flag is 1.
                            advertData = baseBean.getData().get(0);
                            if (advertData.getIsValid() == 1) {
                                viewBinding.tvNotice.setText(baseBean.getData().get(0).getCopywriter());
                                viewBinding.rlNotice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    private void recordList(int pageIndex, boolean isRefresh) {
        // Tagged with this fragment and sized at 20 records per page. isRefresh decides whether
        // the result replaces or extends mData.
        OkGo.<String>get(Api.friendCallRecordList).tag(this)
                .params("userId", loginInfoManager.getUserId())
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d("recordList = " + body);
                        if (body != null) {
                            Type type = new TypeToken<BaseBean<List<VCallRecordsData>>>() {
                            }.getType();
                            BaseBean<List<VCallRecordsData>> baseBean = new Gson().fromJson(body, type);
                            if (baseBean.getCode() == Constants.SUCCESS) {
                                // A successful response with no data counts as an empty page, so a
                                // refresh can still clear the list.
                                List<VCallRecordsData> data = baseBean.getData() != null ? baseBean.getData() : new ArrayList<>();
                                if (isRefresh) {
                                    mData.clear();
                                    mData.addAll(data);
                                    // A refresh replaces mData and gives the adapter the whole
                                    // list with true. A load-more appends to mData but passes only
                                    // the new page with false.
                                    callListAdapter.setData(mData, true);
                                } else {
                                    mData.addAll(data);
                                    callListAdapter.setData(data, false);
                                }
                                // Decided from mData, not the page just received. An empty later
                                // page keeps the hint hidden while earlier records exist.
                                if (mData.isEmpty()) {
                                    LogUtils.d("recordList = 空");
                                    viewBinding.tvNoCallRecord.setVisibility(View.VISIBLE);
                                } else {
                                    viewBinding.tvNoCallRecord.setVisibility(View.GONE);
                                }

                            } else {
                                LogUtils.d("获取通话记录失败");
                                viewBinding.tvNoCallRecord.setVisibility(View.VISIBLE);
                                // Only a failed load-more undoes the increment from onLoadMore; a
                                // refresh always asks for page 1, so nothing needs undoing.
                                if (!isRefresh) {
                                    mPageIndex--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.d("获取通话记录失败");
                        viewBinding.tvNoCallRecord.setVisibility(View.VISIBLE);
                        if (!isRefresh) {
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error and stops both indicators, whichever one
                        // started this request.
                        viewBinding.refreshLayout.finishRefresh();
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    private void getCall() {
        // The loading dialog stays up until onFinish, which runs after both success and error.
        LoadingDialog.showDialog(mContext);
        final int userId = loginInfoManager.getUserId();
        Gson gson = new Gson();
        OkGo.<String>get(Api.getNewCall).tag(this)
                .params("userId", userId)
                .params("called", callNumber.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            Type type = new TypeToken<BaseBean<Object>>() {
                            }.getType();
                            BaseBean<Object> baseBean = gson.fromJson(body, type);

                            Log.e("CallFragment", "getCall==" + body);
                            // The three code checks are separate if statements, so a code matching
                            // none of them only logs the body. SUCCESS opens CallActivity with the
                            // dialled number.
                            if (baseBean.getCode() == Constants.SUCCESS) {
                                Bundle bundle = new Bundle();
                                bundle.putString(CallActivity.CALL_NUMBER_KEY, callNumber.toString());

                                appManager.startActivity(mContext, CallActivity.class, bundle);
                            }
                            // The server's own message becomes the text of the recharge dialog.
                            if (baseBean.getCode() == Constants.NO_CALL_VIP) {
                                showDialogNoVip(baseBean.getMessage());
                            }
                            // A result code of 701 opens FakeCallActivity with the same number
                            // under its own key.
                            if (baseBean.getCode() == 701) {
                                Bundle bundle = new Bundle();
                                bundle.putString(FakeCallActivity.CALL_NUMBER_KEY, callNumber.toString());
                                appManager.startActivity(mContext, FakeCallActivity.class, bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String body = response.body();
                        // A network or server error only logs; the user sees the loading dialog
                        // close and nothing else.
                        Log.e("CallFragment", "getCall=onError=" + body);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    private void call() {

        // The callVip check comes before any number check. Any value but 1 opens RechargeActivity
        // even when nothing has been dialled.
        if (loginInfoManager.getLoginInfoData().getCallVip() != 1) {
            appManager.startActivity(mContext, RechargeActivity.class);
            return;
        }

        if (callNumber.length() > 0) {
            // A non-empty number reaches the server only when XYUtil.isMobilePhone11Number accepts
            // it; otherwise a short toast shows and no request is sent.
            if (XYUtil.isMobilePhone11Number(callNumber.toString())) {
                getCall();
            } else {
                ToastUtil.showShortToast(mContext, "请输入正确的电话号码");
            }
        } else {
            ToastUtil.showShortToast(mContext, "请输入电话号码");
        }
    }

    private void showDialogNoVip(String message) {
        // Inflated from dialog_no_vip_hint and shown in a plain Dialog styled with R.style.Dialog.
        View view = View.inflate(getContext(), R.layout.dialog_no_vip_hint, null);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);

        ImageView ivConfirm = view.findViewById(R.id.ivConfirm);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(message);

        // Confirm opens RechargeActivity and then closes the dialog; cancel only closes it.
        ivConfirm.setOnClickListener(v -> {
            appManager.startActivity(mContext, RechargeActivity.class);
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // The window size and centring are applied only when the dialog has a window, and before
        // show().
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the object the adapter returns from getMp() when the fragment is destroyed.
        // This relies on initView having created callListAdapter.
        callListAdapter.getMp().release();
    }
}
