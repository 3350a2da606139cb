/*
 * Shows the current user's message notices as a paged list with pull-to-refresh and load-more.
 * Both gestures go through getMessageList, which requests one page of 10 for the user's id; a
 * refresh clears the list before appending and a load-more appends. The currentPage field is
 * shared by the gesture handlers and the request callbacks, which move it back when a load-more
 * fails. initView wires the controls and calls autoRefresh, so the first page loads as soon as the
 * view is set up.
 */
package com.galtabex.xy.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.MessageNoticeData;
import com.galtabex.xy.databinding.ActiviityMessageNoticeBinding;
import com.galtabex.xy.ui.adapter.MessageNoticeAdapter;
import com.galtabex.xy.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息通知
 */
public class MessageNoticeActivity extends BaseActivity<ActiviityMessageNoticeBinding> {

    // 当前页面
    private int currentPage = 1;
    // 数据源
    private final List<MessageNoticeData> mData= new ArrayList<>();
    // 适配器
    private MessageNoticeAdapter adapter;

    /**
     * 获取viewBinding，子类都必须重写此方法
     *
     * @return viewBinding
     */
    @Override
    public ActiviityMessageNoticeBinding getLayoutView() {
        return ActiviityMessageNoticeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(view -> finish());
        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        viewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageNoticeAdapter(this);
        viewBinding.recyclerView.setAdapter(adapter);
        // The refresh this starts runs the listener set above, and its callback calls
        // adapter.setData, so the adapter must be attached before this line.
        viewBinding.refreshLayout.autoRefresh();
    }

    private void onLoadMore() {
        // Pages are 1-based and hold 10 items. After a refresh sets page 1, the first load-more
        // asks for page 2, which is items 11 to 20. The counter advances before the request is
        // made and goes back if the request fails, so the next load-more asks for the same page.
        currentPage ++;
        getMessageList(currentPage,false);
    }

    private void onRefresh() {
        // Resetting to page 1 before the request means the next load-more continues from page 2,
        // whatever page was reached before.
        currentPage = 1;
        getMessageList(currentPage,true);
    }

    /**
     * 获取消息数据
     */
    private void getMessageList(int currentPage,boolean isRefresh) {
        LogUtils.d("currentPage = " + currentPage);
        OkGo.<String>get(Api.userMessageList)
                .params("pageIndex", currentPage)
                .params("pageSize",10)
                .params("type",-1)
                .params("userId",loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        LogUtils.d("getMessageList = " +data);
                        Gson gson = new Gson();
                        if (data!=null){
                            BaseBean<List<MessageNoticeData>> baseBean = gson.fromJson(data,
                                    new TypeToken<BaseBean<List<MessageNoticeData>>>() {
                            }.getType());
                            // Only a SUCCESS code changes the list; any other code shows the
                            // no-message view and, for a load-more, moves the counter back just as
                            // onError does.
                            if (baseBean.getCode() == Constants.SUCCESS){
                                if (isRefresh){
                                    // A refresh drops old rows so page 1 replaces them; a
                                    // load-more keeps them and appends the new page after them.
                                    mData.clear();
                                }
                                mData.addAll(baseBean.getData());
                                // The adapter always receives the whole list built up so far, not
                                // just the page that just arrived.
                                adapter.setData(mData);

                                // 刷新无数据显示
                                if (mData.isEmpty()){
                                    // Example: a refresh returning zero items leaves mData empty
                                    // and shows the view, while a load-more returning zero items
                                    // after 10 earlier rows keeps it hidden.
                                    viewBinding.tvNoMessage.setVisibility(View.VISIBLE);
                                }else {
                                    viewBinding.tvNoMessage.setVisibility(View.GONE);
                                }
                            }else {
                                viewBinding.tvNoMessage.setVisibility(View.VISIBLE);
                                if (!isRefresh){
                                    // The parameter currentPage shadows the field, so the
                                    // callbacks must qualify with MessageNoticeActivity.this to
                                    // change the field rather than the local copy.
                                    MessageNoticeActivity.this.currentPage--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        viewBinding.tvNoMessage.setVisibility(View.VISIBLE);
                        if (!isRefresh){
                            MessageNoticeActivity.this.currentPage--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either onSuccess or onError, and one callback serves
                        // both gestures, so both the refresh and load-more indicators are stopped
                        // here.
                        viewBinding.refreshLayout.finishRefresh();
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                });
    }
}
