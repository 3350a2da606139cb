/*
 * Runs a membership purchase screen: it loads a list of products for a product type, lets the user
 * choose one and a pay way, creates an order on the server, and hands the order to the Alipay or
 * WeChat SDK. initView reads menuType, which initData fills from the intent, to choose the header,
 * the tabs and the first product type to load. Fields set when an order is made (payingProduct,
 * orderNo, orderAmount, wxPayString) are read later by mHandler for Alipay results and by
 * onMessageEvent for WeChat success events. After a successful payment, both paths report the
 * payment through Tools.trackingPayment and then reload the stored user info.
 */
package com.galtabex.xy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.AliPayData;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.bean.PayResult;
import com.galtabex.xy.bean.PayWayData;
import com.galtabex.xy.bean.VOrdersInfoData;
import com.galtabex.xy.bean.VProductData;
import com.galtabex.xy.databinding.ActivityRechargeBinding;
import com.galtabex.xy.ui.adapter.CostAdapter;
import com.galtabex.xy.ui.dialog.DialogPayWay;
import com.galtabex.xy.utils.GsonUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.Tools;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 充值
 * </pre>
 */
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {
    private static final String TAG = "RechargeActivity";
    /**
     * Expected values of the intent extra stored under RECHARGE_KEY. Each one selects a starting
     * productType and the header text and icon.
     */
    public static final int MENU_TYPE_1 = 1;
    public static final int MENU_TYPE_2 = 2;
    public static final int MENU_TYPE_3 = 3;
    public static final String RECHARGE_KEY = "type";

    /**
     * Stays MENU_TYPE_1 when the intent has no extra.
     */
    private int menuType = MENU_TYPE_1;

    /**
     * Sent as the productType query parameter by getVipMenu. The starting value 2 is the one
     * MENU_TYPE_1 maps to, and initData and changeRecharge overwrite it.
     */
    private int productType = 2;

    /**
     * Null until a pay way is confirmed in the dialog. The Alipay and WeChat success paths
     * dereference it.
     */
    private VProductData payingProduct;
    /**
     * JSON of the last WeChat order, set by wxPay. If it is empty when the success event arrives,
     * it is rebuilt from orderNo and orderAmount.
     */
    private String wxPayString;
    /**
     * Order number and amount from the most recent successful order creation, for either pay way.
     */
    private String orderNo;
    private String orderAmount;

    /**
     * Backing list for costAdapter. getPayWay indexes it by the adapter's selected position.
     */
    private final List<VProductData> mData = new ArrayList<>();
    private CostAdapter costAdapter;
    /**
     * Kept as one instance so getVipMenu can remove it before adding it, which keeps it attached
     * at most once across repeated loads.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public ActivityRechargeBinding getLayoutView() {
        return ActivityRechargeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        menuType = intent.getIntExtra(RECHARGE_KEY, MENU_TYPE_1);
        // Maps menu type 1 to product type 2, type 2 to 3, and type 3 to 5. Any other value keeps
        // the field's starting value of 2.
        switch (menuType) {
            case MENU_TYPE_1:
                productType = 2;
                break;
            case MENU_TYPE_2:
                productType = 3;
                break;
            case MENU_TYPE_3:
                productType = 5;
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(view -> finish());
        // Both tabs go through changeRecharge, which tells them apart by view id.
        viewBinding.tvBaseCost.setOnClickListener(this::changeRecharge);
        viewBinding.tvComeOnPackage.setOnClickListener(this::changeRecharge);
        // The clickable span covers characters 7 to 13 of the agreement string, so the resource
        // must be at least 13 characters long or setSpan throws. A tap opens WebActivity with
        // Constants.renew as its URL.
        SpannableString spannableString = new SpannableString(getString(R.string.buy_agreement_content));
        viewBinding.tvAg.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link from showing a background colour on click.
        viewBinding.tvAg.setHighlightColor(Color.TRANSPARENT);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString(WebActivity.URL, Constants.renew);
                appManager.startActivity(mContext, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.color_82B346));
                ds.setUnderlineText(false);
            }

        }, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewBinding.tvAg.setText(spannableString);
        // These phone defaults apply to MENU_TYPE_1 and to any unknown menu type.
        int drawableId = R.mipmap.txt15_vip_phone;
        String description = getString(R.string.vip_phone);
        viewBinding.tvBaseCost.setVisibility(View.VISIBLE);
        viewBinding.tvComeOnPackage.setVisibility(View.VISIBLE);
        viewBinding.tvBaseCost2.setVisibility(View.GONE);
        // Menu types 2 and 3 show the two tabs. The default branch hides both tabs and shows the
        // single tvBaseCost2 label instead.
        switch (menuType) {
            case MENU_TYPE_2:
                description = getString(R.string.vip_message);
                drawableId = R.mipmap.txt15_vip_message;
                break;
            case MENU_TYPE_3:
                description = getString(R.string.vip_voice);
                drawableId = R.mipmap.txt15_vip_voice;
                break;
            default:
                viewBinding.tvBaseCost2.setVisibility(View.VISIBLE);
                viewBinding.tvBaseCost.setVisibility(View.GONE);
                viewBinding.tvComeOnPackage.setVisibility(View.GONE);
                break;
        }
        viewBinding.tvVipTypeDes.setText(description);
        viewBinding.ivTypeDes.setImageResource(drawableId);
        costAdapter = new CostAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        viewBinding.recyclerView.setLayoutManager(lm);
        viewBinding.recyclerView.setAdapter(costAdapter);
        itemDecoration = new RecyclerView.ItemDecoration() {
            // Item width and margin are converted from dp to px once, when the decoration is
            // created.
            private final int mItemWidth = XYUtil.dip2px(mContext, 132);
            private final int viewMarginStart = XYUtil.dip2px(mContext, 8);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the adapter item at position 0 gets a left inset, which pushes the row to
                // the right. For example, a 1080px wide parent with a 132dp item at 396px and an
                // 8dp margin at 24px gives (540 - 396 + 24) / 2 = 84px.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = (parent.getWidth() / 2 - (mItemWidth) + viewMarginStart) / 2;
                }
            }
        };
        viewBinding.ivImmediatelyBuy.setOnClickListener(view -> {
            // Buying needs the agreement box to be checked. Otherwise the user sees a toast and no
            // request is sent.
            if (!viewBinding.rBtnAg.isChecked()){
                ToastUtil.showShortToast(mContext, "请阅读并勾选协议");
                return;
            }
            getPayWay();
        });
        // Loads the first product list for the productType chosen in initData.
        getVipMenu();
    }

    /**
     * Fetches the pay ways for the current user and, only when the code is a success, opens the
     * pay way dialog for the selected product. The loading dialog is closed in onFinish in every
     * case.
     */
    private void getPayWay() {
        LoadingDialog.showDialog(this);
        OkGo.<String>get(Api.getPayWay)
                .params("userId", loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "getPayWay = " + body);
                        if (body == null) return;
                        BaseBean<List<PayWayData>> baseBean = new Gson().fromJson(body, new TypeToken<BaseBean<List<PayWayData>>>() {}.getType());
                        //成功，展示支付方式选择
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            DialogPayWay dialogPayWay = getDialogPayWay(baseBean);
                            dialogPayWay.show();
                        }
                    }

                    @NonNull
                    private DialogPayWay getDialogPayWay(BaseBean<List<PayWayData>> baseBean) {
                        // Captured once, when the dialog is built. This requires mData to be
                        // non-empty and the adapter's selected index to be inside it. The pay
                        // listener receives its own product argument, and that argument is the one
                        // used to place the order.
                        VProductData selectedProduct = mData.get(costAdapter.getSelected());
                        DialogPayWay dialogPayWay = new DialogPayWay(mContext);
                        dialogPayWay.setPayListener((product, way, productSetupId) -> {
                            // A productSetupId of -1 means the product has no setup for the chosen
                            // pay way, so no order is created.
                            if (productSetupId == -1) {
                                ToastUtil.showShortToast(mContext, "当前商品不支持该支付方式，请用其他方式支付");
                                return;
                            }
                            // This loop only logs the pay way of each setup. Any exception it
                            // raises, such as from a null list, is swallowed so that order
                            // creation still goes ahead.
                            try {
                                List<VProductData.VProductSetupInfo> list = selectedProduct.getProductSetupInfoList();
                                for (int j = 0; j < list.size(); j++) {
                                    Log.e(TAG, "createAliOrders =5= " + list.get(j).getPayWay());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stored before the order request so the asynchronous result handlers
                            // can read the product code and name.
                            payingProduct = product;
                            Log.e(TAG, "way == " + way);
                            Log.e(TAG, "payingProduct == __ProductName==" + payingProduct.getProductName() + "__productId==" + payingProduct.getProductId());
                            // Only the exact string "WEI_XIN" goes to the WeChat order. Every
                            // other pay way string creates an Alipay order.
                            if ("WEI_XIN".equals(way)) {
                                createWXOrders(product, way, productSetupId);
                            } else {
                                createAliOrders(product, way, productSetupId);
                            }
                        });
                        dialogPayWay.setVProductData(selectedProduct);
                        dialogPayWay.setPayWayDataList(baseBean.getData());
                        return dialogPayWay;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });

    }

    /**
     * Loads the products for the current productType. The request is tagged with this activity and
     * shows a loading dialog until onFinish.
     */
    private void getVipMenu() {
        LoadingDialog.showDialog(this);
        OkGo.<String>get(Api.getVipMenu)
                .params("productType", productType)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "getVipMenu = " + body);
                        if (body == null) return;
                        // The list is cleared as soon as a non-null body arrives. The adapter is
                        // only given new data when the response code is a success.
                        mData.clear();
                        BaseBean<List<VProductData>> baseBean = new Gson().fromJson(body, new TypeToken<BaseBean<List<VProductData>>>() {
                        }.getType());
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            // For channel "12", products whose extendInfo contains the character 周
                            // are left out. Every other channel keeps all returned products.
                            if ("12".equals(XYUtil.getChannelIdOrName(mContext,0))) {
                                for (int i = 0; i < baseBean.getData().size(); i++) {
                                    if (!baseBean.getData().get(i).getExtendInfo().contains("周")) {
                                        mData.add(baseBean.getData().get(i));
                                    }
                                }
                            }else {
                                mData.addAll(baseBean.getData());
                            }
                            // The first-item inset is applied only when exactly two products are
                            // loaded. Removing it first stops a second copy from stacking when
                            // this method runs again.
                            if (mData.size() == 2) {
                                viewBinding.recyclerView.removeItemDecoration(itemDecoration);
                                viewBinding.recyclerView.addItemDecoration(itemDecoration);
                            }
                            costAdapter.setData(mData);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Restyles the tapped tab as selected and the other as unselected, then picks productType. The
     * base tab gives 3 under MENU_TYPE_2 and 5 otherwise. The package tab gives 4 under
     * MENU_TYPE_2 and 6 otherwise.
     */
    private void changeRecharge(View view) {
        int id = view.getId();
        if (id == R.id.tvBaseCost) {
            viewBinding.tvBaseCost.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            viewBinding.tvComeOnPackage.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            viewBinding.tvBaseCost.setTextSize(18);
            viewBinding.tvComeOnPackage.setTextSize(14);
            viewBinding.tvBaseCost.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.mipmap.icon_viip_1));
            viewBinding.tvComeOnPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (menuType == MENU_TYPE_2) {
                productType = 3;
            } else {
                productType = 5;
            }
        } else if (id == R.id.tvComeOnPackage) {
            viewBinding.tvComeOnPackage.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            viewBinding.tvBaseCost.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            viewBinding.tvBaseCost.setTextSize(14);
            viewBinding.tvComeOnPackage.setTextSize(18);
            viewBinding.tvComeOnPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this, R.mipmap.icon_viip_1));
            viewBinding.tvBaseCost.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (menuType == MENU_TYPE_2) {
                productType = 4;
            } else {
                productType = 6;
            }
        }
        // Runs for every call, even for an id that matches neither tab, in which case the current
        // productType is reloaded.
        getVipMenu();
    }


    /**
     * Creates a WeChat order for the chosen product setup. On success it launches WeChat pay and
     * records the order number and amount. Any code at or above NO_SMS_VIP shows the server's
     * message in a hint dialog, and other codes show nothing.
     */
    private void createWXOrders(VProductData product, String way, int productSetupId) {
        LoadingDialog.showDialog(this);
        OkGo.<String>post(Api.createWXOrders)
                .tag(this)
                .params("payWay", way)
                .params("productCode", product.getProductCode())
                .params("userId", loginInfoManager.getUserId())
                .params("productSetupId", productSetupId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "createOrders = " + body);
                        if (body == null) return;
                        BaseBean<VOrdersInfoData> baseBean = new Gson().fromJson(body, new TypeToken<BaseBean<VOrdersInfoData>>() {}.getType());
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            // wxPay serialises the whole order into wxPayString, so the success
                            // event normally uses that string rather than orderNo and orderAmount.
                            wxPay(baseBean.getData());
                            orderNo = baseBean.getData().getOrderNo();
                            orderAmount = baseBean.getData().getOrderAmount();
                        } else if (baseBean.getCode() >= Constants.NO_SMS_VIP) {
                            showDialogNoVip(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });

    }

    /**
     * Creates an Alipay order. The server returns the order string that the SDK needs, and the
     * same string carries the trade number and amount that are recorded here.
     */
    private void createAliOrders(VProductData product, String way, int productSetupId) {
        LoadingDialog.showDialog(this);
        OkGo.<String>post(Api.createAliOrders)
                .tag(this)
                .params("payWay", way)
                .params("productCode", product.getProductCode())
                .params("userId", loginInfoManager.getUserId())
                .params("productSetupId", productSetupId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "createAliOrders =1= " + body);
                        if (body == null) return;
                        Gson gson = new Gson();
                        BaseBean<String> baseBean = gson.fromJson(body, new TypeToken<BaseBean<String>>() {
                        }.getType());
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            // The decoded string must contain a '{' followed by a '}'. The text
                            // from the first '{' to the first '}' is parsed as AliPayData, while
                            // aliPay receives the string as it was before decoding.
                            String data = URLDecoder.decode(baseBean.getData());
                            String result = data.substring(data.indexOf("{"), data.indexOf("}") + 1);
                            AliPayData aliPayData = gson.fromJson(result, AliPayData.class);
                            aliPay(baseBean.getData());
                            Log.e(TAG, "payInfo = " + result);
                            orderNo = aliPayData.getOut_trade_no();
                            orderAmount = aliPayData.getTotal_amount();
                        } else if (baseBean.getCode() >= Constants.NO_SMS_VIP) {
                            showDialogNoVip(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "createAliOrders =2= " + response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Shows the server's hint in a centred dialog. Confirm switches to the base tab through
     * changeRecharge, which also reloads the product list, and Cancel only closes the dialog.
     */
    private void showDialogNoVip(String hint) {
        View contentView = View.inflate(this, R.layout.dialog_no_vip_hint, null);
        Dialog dialog = new Dialog(this, R.style.Dialog);
        ImageView ivConfirm = contentView.findViewById(R.id.ivConfirm);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        tvContent.setText(hint);
        ivConfirm.setOnClickListener(v -> {
            changeRecharge(viewBinding.tvBaseCost);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the default size and position are kept.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }


    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the activity. aliPay posts its result here from a worker thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what 1 is the message aliPay sends with the Alipay result map.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                String resultInfo = payResult.getResult();
                Log.e(TAG, "支付宝支付结果：" + resultStatus + "--" + payResult.getResult()+ "--" + payResult.getMemo() +"--");
                // 状态码 9000 代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showShortToast(mContext, "支付成功");
                    // Records a quantity of 1, payStatus 1 and an empty failure reason, together
                    // with the raw Alipay result string.
                    String payInfo = getPayInfo(payingProduct.getProductCode(), payingProduct.getProductName(), 1, 1, "");
                    Tools.trackingPayment(resultInfo, "ALIPAY", payInfo);
                    Log.e(TAG, "payInfo = " + payInfo);
                    upDateUserInfo();
                } else {
                    if (TextUtils.equals(resultStatus, "6001")){
                        ToastUtil.showShortToast(mContext, "支付取消");
                    }else {
                        ToastUtil.showShortToast(mContext, "支付失败");
                    }
                }
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result map back through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.e(TAG, "payResult = " + new PayResult(result));
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private IWXAPI wxapi;

    private void wxPay(VOrdersInfoData vOrdersInfoData) {
        // Set before the install check, so it holds this order even when WeChat is missing and no
        // request is sent.
        wxPayString = GsonUtils.toJson(vOrdersInfoData);
        //保存微信appid
        spUtil.putString("WECHAT_APP_ID", vOrdersInfoData.getAppId());
        //appId是应用在微信开放平台中的唯一标识
        wxapi = WXAPIFactory.createWXAPI(mContext, vOrdersInfoData.getAppId(), true);
        wxapi.registerApp(vOrdersInfoData.getAppId());
        // Without WeChat installed, the user sees a toast and no pay request is built.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShortToast(mContext, "您未安装微信");
            return;
        }
        Runnable payRunnable = () -> {
            PayReq req = new PayReq();
            req.appId = vOrdersInfoData.getAppId();
            req.prepayId = vOrdersInfoData.getPrepayId();
            req.partnerId = vOrdersInfoData.getPartnerId();
            // This is the fixed package value the WeChat SDK uses for app payments. All other
            // fields come from the server's order data.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = vOrdersInfoData.getNonceStr();
            req.timeStamp = vOrdersInfoData.getTimeStamp();
            req.sign = vOrdersInfoData.getSign();
            boolean state = wxapi.sendReq(req);
            if (!state) {
                ToastUtil.showShortToast(mContext, "调起微信支付失败!");
            }
            Log.e(TAG, "是否拉起微信支付：" + state);
        };
        // sendReq runs on a separate thread. Its return value only shows whether the request was
        // handed to WeChat, not whether the payment succeeded.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 监听微信支付
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true has BaseActivity register this activity with EventBus, so onMessageEvent
        // receives the WeChat pay result events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<String> event) {
        switch (event.getCode()) {
            case Constants.WX_PAY_SUCCESS:
                // This fallback builds a small JSON from the last orderNo and orderAmount when no
                // WeChat order JSON was kept.
                if (TextUtils.isEmpty(wxPayString)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("orderNo", orderNo);
                        jsonObject.put("orderAmount", orderAmount);
                        wxPayString = jsonObject.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This relies on payingProduct having been set when the pay way was chosen.
                Log.e(TAG, "微信支付成功==" + payingProduct.getProductCode() + "___" + payingProduct.getProductName());
                // The tracking data uses the same fixed quantity and status as the Alipay path,
                // tagged "WEI_XIN".
                String payInfo = getPayInfo(payingProduct.getProductCode(), payingProduct.getProductName(), 1, 1, "");
                Tools.trackingPayment(wxPayString, "WEI_XIN", payInfo);
                upDateUserInfo();

                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void upDateUserInfo() {
        // Reloads the user's info after a payment and saves it through loginInfoManager. There is
        // no loading dialog, and a non-success code leaves the saved info as it was.
        OkGo.<String>get(Api.getUserInfo)
                .params("userId", loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "upDateUserInfo = " + body);
                        //将body转换为LoginInfoData
                        if (body == null) return;
                        BaseBean<LoginInfoData> baseBean = new Gson().fromJson(body, new TypeToken<BaseBean<LoginInfoData>>() {
                        }.getType());
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            LoginInfoData data = baseBean.getData();
                            loginInfoManager.saveLoginInfo(data);
                            Log.e(TAG, "用户信息已更新");

                        }
                    }
                });
    }

    /**
     * Builds the tracking JSON for one purchase and returns "" if building it throws. A null id,
     * name or msg leaves that key out, because org.json's put with a null value removes the key.
     */
    private String getPayInfo(String id, String name, int num, int status, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", id);
            jsonObject.put("productName", name);
            jsonObject.put("productNum", num);
            jsonObject.put("payStatus", status);
            jsonObject.put("failReason", msg);
            Log.e(TAG, "payJson = " + jsonObject);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
