/*
 * Runs a three-tab home screen: a ViewPager whose adapter builds a call, message or mine fragment
 * on demand and caches it in a position-keyed map, while three tab views keep exactly one selected
 * to match the shown page. Tab clicks go through changePage, and two friend-detail event codes
 * from the event bus switch to the message page the same way. On data setup it requests the
 * current user's info by userId and saves it through loginInfoManager, then starts the
 * customer-service SDK with an app key. The fragment map is shared by the adapter and onDestroy,
 * which empties it.
 */
package com.galtabex.xy.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.databinding.ActivityMainBinding;
import com.galtabex.xy.ui.fragment.CallFragment;
import com.galtabex.xy.ui.fragment.MessageFragment;
import com.galtabex.xy.ui.fragment.MineFragment;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.XYUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * 储存fragment
     */
    private final Map<Integer, Fragment> fragments = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Calling upDateUserInfo only enqueues a request, so MQInit runs at once; saved user info
     * changes later, inside the request callback.
     */
    @Override
    protected void initData() {
        // 检查服务端用户信息是否有更新
        upDateUserInfo();
        // 初始化美洽
        MQInit();
    }

    @Override
    protected void initView() {
        // 默认启动的是通话页面
        viewBinding.tvPhone.setSelected(true);
        // Each tab maps to a fixed pager index, phone 0, message 1 and mine 2, which must match
        // the positions HomeAdapter.getItem handles and the cases in changePage.
        viewBinding.tvPhone.setOnClickListener(view -> changePage(0));
        viewBinding.tvMessage.setOnClickListener(view -> changePage(1));
        viewBinding.tvMine.setOnClickListener(view -> changePage(2));

        // 初始化页面
        initPage();
        LogUtils.d("androidID = " + XYUtil.getAndroidID(this));

    }


    /**
     * 页面适配器
     */
    private class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 获取缓存中的fragment
            Fragment fragment = fragments.get(position);
            // A cached fragment is returned as is, so each position gets one fragment instance
            // while the map holds it; only onDestroy empties the map.
            if (fragment != null) {
                return fragment;
            }
            // Any position other than 1 or 2 falls to the default branch, so position 0 gives a
            // CallFragment.
            switch (position) {
                // 留言
                case 1:
                    fragment = new MessageFragment();
                    break;
                // 我的
                case 2:
                    fragment = new MineFragment();
                    break;
                // 通话
                default:
                    fragment = new CallFragment();
                    break;
            }
            // Storing before returning lets a later getItem for the same position reuse this
            // instance instead of building another.
            fragments.put(position, fragment);
            return fragment;
        }

        /**
         * With 3 pages and an offscreen limit of 2 set in initPage, every page is within two of
         * the current one, so all three stay alive once created.
         */
        @Override
        public int getCount() {
            // 设置最大页面数量
            return 3;
        }
    }

    /**
     * 初始化页面
     */
    private void initPage() {
        // 设置viewPager缓存的最大页面
        viewBinding.homePager.setOffscreenPageLimit(2);
        // 设置适配器
        viewBinding.homePager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        // 设置默认显示的页面索引
        viewBinding.homePager.setCurrentItem(0);
    }

    /**
     * 更新用户信息
     */
    private void upDateUserInfo() {
        // 发起请求
        OkGo.<String>get(Api.getUserInfo)
                .params("userId", loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    // Stored login info changes only when the body parses with a SUCCESS code. A
                    // null, empty or non-JSON body, another code or a failed request leaves it
                    // unchanged.
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 获取数据体
                        String data = response.body();
                        LogUtils.d("upDateUserInfo = " + data);
                        if (data != null) {
                            // 解析数据
                            Gson gson = new Gson();
                            BaseBean<LoginInfoData> infoDataBaseBean;
                            try {
                                // The TypeToken carries the full generic type
                                // BaseBean<LoginInfoData>, which a plain class literal cannot
                                // express because Java erases generics at runtime.
                                infoDataBaseBean = gson.fromJson(data,
                                        new TypeToken<BaseBean<LoginInfoData>>() {
                                        }.getType());
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            if (infoDataBaseBean != null && infoDataBaseBean.getCode() == Constants.SUCCESS) {
                                // 获取信息
                                LoginInfoData loginInfoData = infoDataBaseBean.getData();
                                // 更新信息
                                loginInfoManager.saveLoginInfo(loginInfoData);
                                LogUtils.d("用户信息已更新");
                            }
                        }
                    }
                });
    }

    /**
     * 切换页面
     *
     * @param index 页面索引
     */
    public void changePage(int index) {
        // 设置选择的选项卡
        switch (index) {
            // 留言
            case 1:
                // Each handled index selects exactly one tab view and moves the pager to the same
                // index; an index outside 0 to 2 changes neither the tabs nor the page.
                viewBinding.tvPhone.setSelected(false);
                viewBinding.tvMessage.setSelected(true);
                viewBinding.tvMine.setSelected(false);
                viewBinding.homePager.setCurrentItem(1);
                break;
            case 2:
                viewBinding.tvPhone.setSelected(false);
                viewBinding.tvMessage.setSelected(false);
                viewBinding.tvMine.setSelected(true);
                viewBinding.homePager.setCurrentItem(2);
                break;
            case 0:
                viewBinding.tvPhone.setSelected(true);
                viewBinding.tvMessage.setSelected(false);
                viewBinding.tvMine.setSelected(false);
                viewBinding.homePager.setCurrentItem(0);
                break;
        }
    }

    /**
     * 初始化美洽
     */
    private void MQInit() {
        // Registers with the customer-service SDK using the app key from Constants; the outcome
        // arrives later through this callback.
        MQConfig.init(this, Constants.MQ_APP_KEY, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 获取viewBinding，子类都必须重写此方法
     *
     * @return viewBinding
     */
    @Override
    public ActivityMainBinding getLayoutView() {
        // Inflates the layout through the generated binding class, whose views such as homePager
        // and the three tabs are reached through viewBinding.
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * 在主线程接收消息队列
     *
     * @param event 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<String> event) {
        // 好友详情，会话事件
        if (event.getCode() == Constants.FRIEND_DETAILS_TO_WHISPER || event.getCode() == Constants.FRIEND_DETAILS_TO_MEGAPHONE) {
            // 切换至会话页面
            viewBinding.homePager.setCurrentItem(1);
            // 更新UI
            viewBinding.tvPhone.setSelected(false);
            // Together with the lines around it this has the same effect as changePage(1), so both
            // friend-detail event codes end on the message page with only the message tab
            // selected.
            viewBinding.tvMessage.setSelected(true);
            viewBinding.tvMine.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is cleared after the base teardown, so a recreated activity starts with an empty
        // cache and builds fresh fragments through getItem.
        super.onDestroy();
        // 清空fragment缓存
        fragments.clear();
    }

    /**
     * 当前页面是否注册eventbus
     *
     * @return boolean
     */
    @Override
    protected boolean isRegisterEventBus() {
        // onMessageEvent is a subscriber method; this override answers true to whether the
        // activity registers with the event bus, which it needs in order to receive events.
        return true;
    }
}
