/*
 * Signs the user in through a one-key login SDK, and falls back to SMS code login when its
 * authorization page cannot be shown. initView configures that page from getUiConfig and opens it.
 * A successful authorization yields a JSON result whose token autoLogin hands to login, which
 * exchanges it with the server. On success login stores the user data and the Authorization
 * header, installs them as common OkGo headers for later requests, opens MainActivity and closes
 * both the SDK page and this activity.
 */
package com.galtabex.xy.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.databinding.ActivityLoginBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.Tools;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Obtained in initView and used again by login and onDestroy to close the authorization page.
     */
    private OneKeyLoginManager oneKeyLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean haveStatusBarBlock() {
        return false;
    }

    @Override
    protected void initView() {

        oneKeyLoginManager = OneKeyLoginManager.getInstance();

        // Applied before openLoginAuth so the page it opens uses this configuration.
        oneKeyLoginManager.setAuthThemeConfig(getUiConfig(this));
        //设置自定义授权页面loading
        oneKeyLoginManager.setLoadingVisibility(false);

        // The first callback reports whether the authorization page could be pulled up. Any code
        // other than 1000 shows a toast and switches to SMS code login, closing the SDK page and
        // this activity. The second callback reports the user's action on that page: 1000 hands
        // the JSON result to autoLogin, 1011 finishes this activity, and other codes are ignored.
        oneKeyLoginManager.openLoginAuth(false, (code, result) -> {
            LogUtils.d("拉取登录授权结果" + code + "," + result);
            if (code != 1000){
                ToastUtil.showShortToast(mContext,"自动登录授权失败");
                appManager.startActivity(mContext, SmsCodeLoginActivity.class);
                oneKeyLoginManager.finishAuthActivity();
                finish();
            }
        }, (code, result) -> {
            if (code == 1000) {
                LogUtils.d("成功授权：" + code + "," + result);
                autoLogin(result);
            }else if (code == 1011){
                finish();
            }
        });
    }

    /**
     * Reads the token field from the SDK result and sends it to login with the app id and key.
     * optString does not throw when the field is absent. Malformed JSON is only printed, so no
     * request is made and no loading dialog appears.
     */
    private void autoLogin(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String token = jsonObject.optString("token");
            login(Constants.SY_APP_ID, Constants.SY_APP_KEY, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void login(String syId, String syKey, String syToken){
        LoadingDialog.showDialog(this);
        // Tagged with this activity. The SDK token goes as ext next to the app credentials,
        // together with the shared parameters from getCommonParams.
        OkGo.<String>post(Api.oneKeyLogin)
                .tag(this)
                .params("appId",syId)
                .params("appKey",syKey)
                .params("ext",syToken)
                .params(XYUtil.getCommonParams(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String loginInfo = response.body();
                        LogUtils.d("logininfo = " + loginInfo);
                        if (loginInfo != null){
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseBean<LoginInfoData>>(){}.getType();
                            BaseBean<LoginInfoData> baseBean = gson.fromJson(loginInfo, type);
                            if (baseBean.getCode() == Constants.SUCCESS){
                                // Stored first. The tracking call below and later screens read the
                                // user data through loginInfoManager.
                                loginInfoManager.saveLoginInfo(baseBean.getData());
                                // The registration event is tracked only when isNewUser is 1. It
                                // is tagged oneKeyLogin and carries the user id as text.
                                if (baseBean.getData().getIsNewUser() == 1){
                                    //注册事件
                                    Tools.trackingLogin("oneKeyLogin",loginInfoManager.getUserId()+"");
                                }
                                // The Authorization value comes from the response headers, not the
                                // body. It is persisted, then added with apiInfo to OkGo's common
                                // headers so that later requests carry both. initHeadersJson is
                                // called before apiInfo is read back from spUtil.
                                String authorization = response.headers().get("Authorization");
                                spUtil.putString(Constants.authorization,authorization);
                                XYUtil.initHeadersJson(mContext);
                                HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
                                headers.put("apiInfo", spUtil.getString(Constants.apiHeaderInfo));
                                headers.put("Authorization", authorization);
                                OkGo.getInstance().addCommonHeaders(headers);
                                // Navigation happens only on a success code. A failure code with a
                                // body leaves the SDK page open and shows no toast.
                                appManager.startActivity(mContext, MainActivity.class);
                                oneKeyLoginManager.finishAuthActivity();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show the same failure toast as a failed authorization,
                        // but the SDK page is not closed here.
                        ToastUtil.showShortToast(mContext,"自动登录授权失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed in onFinish so the loading dialog closes after both success
                        // and error.
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Builds the look of the SDK authorization page: logo, phone number, login button, a text
     * label, a second button that opens SMS code login, and the privacy checkbox with two
     * agreement links. The two extra views are plain TextViews with RelativeLayout params, placed
     * by top margins in dp converted with dip2px. For example, the button has 48dp side margins
     * and a 490dp top margin, and the label sits 370dp from the top.
     */
    private ShanYanUIConfig getUiConfig(Context context) {

        //logo
        Drawable logoDrawable = ContextCompat.getDrawable(this, R.mipmap.icon120_logo);

        //自定义按键
        TextView customView = new TextView(context);
        customView.setText(ContextCompat.getString(this,R.string.other_phone_login));
        customView.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        customView.setBackground(ContextCompat.getDrawable(this, R.mipmap.btn54_xg));
        customView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams customViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sidePadding = XYUtil.dip2px(context,48);
        int topPadding = XYUtil.dip2px(context, 490);
        customViewParams.setMargins(sidePadding, topPadding, sidePadding, 0);
        customViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customView.setLayoutParams(customViewParams);

        //自定义布局
        TextView branding = new TextView(context);
        branding.setText(ContextCompat.getString(this,R.string.china_move_service));
        branding.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
        branding.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams brandingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topPaddingBranding = XYUtil.dip2px(context,370);
        brandingParams.setMargins(0, topPaddingBranding, 0, 0);
        brandingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        branding.setLayoutParams(brandingParams);

        //复选框图标
        Drawable checkImgDrawable = ContextCompat.getDrawable(this, R.mipmap.icon14_gx);
        Drawable uncheckedImgDrawable = ContextCompat.getDrawable(this, R.mipmap.icon14_wgx);

        // The logo, number and login button offsets are passed to the SDK as plain numbers, while
        // the custom views use dp converted to pixels. The label is added with a null listener, so
        // it is not clickable.
        return new ShanYanUIConfig.Builder()
                .setAuthNavHidden(false)
                //隐藏、透明、自定义返回按钮
                .setSloganHidden(true)
                .setNavReturnImgPath(new ColorDrawable(Color.TRANSPARENT))
                .setNavText("")
                .setAuthBGImgPath(new ColorDrawable(Color.WHITE))
                //logo
                .setLogoImgPath(logoDrawable)
                .setLogoWidth(120)
                .setLogoHeight(120)
                .setLogoOffsetY(160)
                .setLogoHidden(false)
                //手机号
                .setNumberColor(ContextCompat.getColor(this,R.color.color_333333))
                .setNumFieldOffsetY(330)
                .setNumberSize(25)
                //登录按钮
                .setLogBtnText(ContextCompat.getString(this,R.string.local_phone_login))
                .setLogBtnTextColor(ContextCompat.getColor(this,R.color.white))
                .setLogBtnImgPath(ContextCompat.getDrawable(this, R.mipmap.btn54))
                .setLogBtnOffsetY(430)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(54)
                //加载框
                .setLoadingView(null)
                .addCustomView(branding, false, false, null)
                //自定义按钮
                .addCustomView(customView, false, false, (authContext, view) -> {
                    // Opens SMS code login on top. Neither the SDK page nor this activity is
                    // closed here, unlike the failure path in initView.
                    appManager.startActivity(context,SmsCodeLoginActivity.class);
                })
                //隐私条款
                .setPrivacyState(false)
                .setUncheckedImgPath(uncheckedImgDrawable)
                .setCheckedImgPath(checkImgDrawable)
                .setCheckBoxHidden(false)
                .setCheckBoxWH(14, 14)
                .setcheckBoxOffsetXY(5, 2)
                .setAppPrivacyOne("用户协议", Constants.userPolicy)
                .setAppPrivacyTwo("隐私协议", Constants.privacy)
                .setPrivacyText("已阅读并同意", "以及", "、", "", "并授权获得本机号码")
                .setAppPrivacyColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_699E0E))
                .build();
    }
    
    @Override
    public ActivityLoginBinding getLayoutView() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the SDK authorization page whenever this activity is destroyed, including after
        // the 1011 path, which only finishes this activity.
        oneKeyLoginManager.finishAuthActivity();
    }
}
