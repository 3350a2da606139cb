package com.galtabex.xy.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseFragment;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.databinding.FragmentMessageBinding;
import com.galtabex.xy.ui.activity.MessageNoticeActivity;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.XYUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    private final Map<Integer, Fragment> fragments = new HashMap<>();
    //当前切换页面，0表示聊天悄悄话，1表示 传声筒
    private int currPosition = 0;

    @Override
    public FragmentMessageBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void initView() {
        Log.i("MessageFragment", "当前渠道号="+ XYUtil.getChannelIdOrName(mContext,0));
        //vivo渠道，隐藏传声筒
        if ("5".equals(XYUtil.getChannelIdOrName(mContext,0))){//5表示vivo渠道
            Log.i("MessageFragment", "vivo渠道，隐藏传声筒");
            viewBinding.tvMegaphone.setVisibility(View.GONE);

            toWhisper();
        }else{
            Log.i("MessageFragment", "非vivo渠道，不隐藏传声筒");
            viewBinding.tvWhisper.setOnClickListener(this::changePage);
            viewBinding.tvMegaphone.setOnClickListener(this::changePage);

        }

        viewBinding.ivMember.setOnClickListener( v -> {
            Bundle bundle = new Bundle();
            if (currPosition == 0){
                bundle.putInt(RechargeActivity.RECHARGE_KEY,RechargeActivity.MENU_TYPE_2);
                appManager.startActivity(mContext, RechargeActivity.class, bundle);
            }else {
                bundle.putInt(RechargeActivity.RECHARGE_KEY,RechargeActivity.MENU_TYPE_3);
                appManager.startActivity(mContext, RechargeActivity.class, bundle);
            }
        });

        viewBinding.ivMessageList.setOnClickListener( v -> {
                viewBinding.tvUnReadCount.setVisibility(View.GONE);
                appManager.startActivity(mContext, MessageNoticeActivity.class);
        });

        viewBinding.homePager.setOffscreenPageLimit(1);
        viewBinding.homePager.setAdapter(new HomeAdapter(getChildFragmentManager()));
        viewBinding.homePager.setCurrentItem(0);

    }

    @Override
    public void onStart() {
        super.onStart();
        getUnReadCount();
    }

    private void getUnReadCount(){

        OkGo.<String>get(Api.sysReplyNum)
                .params("userId",loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d("getUnReadCount = " + body);
                        if (body != null){
                            BaseBean<Integer>  bean = new Gson().fromJson(body,new TypeToken<BaseBean<Integer>>(){}.getType());

                            if (bean.getCode() == Constants.SUCCESS){
                                int unReadCount = bean.getData();
                                if (unReadCount != 0){
                                    viewBinding.tvUnReadCount.setVisibility(View.VISIBLE);

                                    viewBinding.tvUnReadCount.setVisibility(View.VISIBLE);
                                    if (unReadCount > 99){
                                        viewBinding.tvUnReadCount.setText("99+");

                                    }else {
                                        viewBinding.tvUnReadCount.setText(String.valueOf(unReadCount));
                                    }
                                }else {
                                    viewBinding.tvUnReadCount.setVisibility(View.GONE);
                                }
                            }else {
                                viewBinding.tvUnReadCount.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        viewBinding.tvUnReadCount.setVisibility(View.GONE);

                    }
                });
    }


    private void changePage(View view){


        if (view.getId() == R.id.tvMegaphone){
            currPosition = 1;
            toMegaphone();
        }else if (view.getId() == R.id.tvWhisper){
            currPosition = 0;
            toWhisper();
        }


    }

    private void toMegaphone(){
        viewBinding.tvMegaphone.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        viewBinding.tvWhisper.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));


        viewBinding.tvWhisper.setTextSize(14);
        viewBinding.tvMegaphone.setTextSize(18);


        ConstraintLayout.LayoutParams paramsWhisper = (ConstraintLayout.LayoutParams) viewBinding.tvWhisper.getLayoutParams();
        paramsWhisper.topMargin = 0 ;
        viewBinding.tvWhisper.setLayoutParams(paramsWhisper);


        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.tvMegaphone.getLayoutParams();
        params.topMargin = XYUtil.dip2px(mContext,10);
        viewBinding.tvMegaphone.setLayoutParams(params);


        viewBinding.tvMegaphone.setCompoundDrawablesWithIntrinsicBounds(null,null,null,ContextCompat.getDrawable(mContext,R.mipmap.icon_xhx));
        viewBinding.tvWhisper.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        viewBinding.homePager.setCurrentItem(1);
    }

    private void toWhisper(){
        viewBinding.tvMegaphone.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        viewBinding.tvWhisper.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));


        viewBinding.tvMegaphone.setTextSize(14);
        viewBinding.tvWhisper.setTextSize(18);

        ConstraintLayout.LayoutParams paramsWhisper = (ConstraintLayout.LayoutParams) viewBinding.tvWhisper.getLayoutParams();

        //如果curr为vivo渠道号，则不显示
        if ("5".equals(XYUtil.getChannelIdOrName(mContext,0))) {
            viewBinding.tvWhisper.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            paramsWhisper.rightMargin = XYUtil.dip2px(mContext,70);
            viewBinding.tvWhisper.setLayoutParams(paramsWhisper);
        }else {
            Log.i("MessageFragment","点击悄悄话");
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.tvMegaphone.getLayoutParams();
            params.topMargin = 0 ;
            viewBinding.tvMegaphone.setLayoutParams(params);
            viewBinding.tvMegaphone.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

            paramsWhisper.topMargin = XYUtil.dip2px(mContext,10);
            viewBinding.tvWhisper.setLayoutParams(paramsWhisper);
            viewBinding.tvWhisper.setCompoundDrawablesWithIntrinsicBounds(null,null,null,ContextCompat.getDrawable(mContext,R.mipmap.icon_xhx));
            viewBinding.homePager.setCurrentItem(0);
        }


    }

    private class HomeAdapter extends FragmentPagerAdapter{

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null){
                return fragment;
            }

            BaseFragment<?> frg;

            //如果curr为vivo渠道号，则不显示
            if ("5".equals(XYUtil.getChannelIdOrName(mContext,0))) {
                frg = new WhisperFragment();

            }else{
                if (position == 0){
                    frg = new WhisperFragment();
                }else {
                    frg = new MegaphoneFragment();
                }
            }
            fragments.put(position, frg);

            return frg;
        }

        @Override
        public int getCount() {

            //如果curr为vivo渠道号，则不显示
            if ("5".equals(XYUtil.getChannelIdOrName(mContext,0))) {
                return 1;
            }else{
                return 2;
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<String> event) {
        if (event.getCode() == Constants.FRIEND_DETAILS_TO_WHISPER) {//通过好友详情，进到悄悄话页面
               currPosition = 0;
               toWhisper();
        }else if (event.getCode() == Constants.FRIEND_DETAILS_TO_MEGAPHONE){//通过好友详情，进到传声筒页面
            currPosition = 1;
            toMegaphone();
        }

    }

}
