/*
 * Shows the user's friend list and handles adding and deleting friends, edits made on the details
 * screen, and an unread message badge. initView wires the list with a swipe delete menu, row taps
 * that open details, an add dialog and a message button, then loads the list from the server.
 * mData backs the adapter: getFriendList refills it, deleteFriend removes from it after the server
 * reports success, and onMessageEvent patches the row opened last. The unread count is fetched
 * again in every onStart, so the badge is refreshed whenever this screen comes back.
 */
package com.galtabex.xy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.databinding.ActivityFriendListBinding;
import com.galtabex.xy.ui.adapter.FriendListAdapter;
import com.galtabex.xy.ui.dialog.DialogAddFriend;
import com.galtabex.xy.ui.dialog.DialogDeleteFriendHint;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListActivity extends BaseActivity<ActivityFriendListBinding> {

    private FriendListAdapter adapter;
    /**
     * Row index of the last friend opened for details. It stays -1 until a row is tapped, and
     * onMessageEvent uses it to find the row that edited data belongs to.
     */
    private int mAdapterPosition = -1;
    /**
     * Passed to the adapter by setData. Deletes and edits index this list by the same position the
     * adapter reports for a row, so the two must stay in step.
     */
    private final List<FriendInfoData> mData = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into event bus registration, which the @Subscribe method at the
        // bottom needs in order to receive detail updates.
        return true;
    }

    @Override
    protected void initView() {

        viewBinding.ivBack.setOnClickListener(view -> finish());

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FriendListAdapter(this);

        // Every row gets a single right-side delete item at full row height, 84dp wide, converted
        // to pixels by dip2px; viewType is ignored.
        viewBinding.recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.color.color_FF382C)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(XYUtil.dip2px(mContext, 84));
            rightMenu.addMenuItem(deleteItem);
        });

        // A menu tap only opens a confirmation dialog. The menu closes and the delete request
        // starts only when the user confirms, using the position reported for the tapped row.
        viewBinding.recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            DialogDeleteFriendHint deleteFriendHint = new DialogDeleteFriendHint(mContext);
            deleteFriendHint.setListener(() -> {
                menuBridge.closeMenu();
                deleteFriend(position);
            });
            deleteFriendHint.show();
        });

        //打开陪伴好友详情
        viewBinding.recyclerView.setOnItemClickListener((view, position) -> {
            // Stored before details open, so a later UPDATE_FRIEND_DETAILS event can patch this
            // same row.
            mAdapterPosition = position;
            FriendInfoData friendInfoData = mData.get(position);
            Bundle bundle = new Bundle();
            // The whole friend record is passed as a Parcelable under the key friendInfo.
            bundle.putParcelable("friendInfo", friendInfoData);
            appManager.startActivity(mContext,FriendDetailsActivity.class, bundle);
        });

        viewBinding.recyclerView.setAdapter(adapter);

        //添加陪伴好友
        viewBinding.ivAddFriend.setOnClickListener(view -> {
            DialogAddFriend addFriend = new DialogAddFriend(mContext);
            // The dialog hands back a FriendInfoData, which goAddFriend posts to the server.
            addFriend.setListener(this::goAddFriend);
            addFriend.show();
        });

        //打开信息通知列表
        viewBinding.ivMessageList.setOnClickListener(view -> {
            // Hides the badge at once; onStart fetches the count again when this screen returns.
            viewBinding.tvUnReadCount.setVisibility(View.GONE);
            appManager.startActivity(mContext, MessageNoticeActivity.class);
        });

        // Runs once per creation. After that the list reloads only after a successful add.
        getFriendList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public ActivityFriendListBinding getLayoutView() {
        return ActivityFriendListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground, not only on creation, so the badge follows
        // messages read on other screens.
        super.onStart();
        //获取未读消息条数
        getUnReadCount();
    }

    /**
     * Asks the server for the user's unread reply count and updates the badge. A non-success code
     * or a network error hides the badge, and a null body changes nothing.
     */
    private void getUnReadCount(){
        OkGo.<String>get(Api.sysReplyNum)
                .params("userId",loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d("getUnReadCount = " + body);
                        if (body != null){
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic type, so Gson parses data as an
                            // Integer inside BaseBean.
                            Type type = new TypeToken<BaseBean<Integer>>(){}.getType();
                            BaseBean<Integer> baseBean = gson.fromJson(body, type);
                            if (baseBean.getCode() == Constants.SUCCESS){
                                int unReadCount = baseBean.getData();
                                // A count of zero leaves the badge as it was. Above 99 the badge
                                // is capped, so 150 shows as "99+".
                                if (unReadCount != 0){
                                    viewBinding.tvUnReadCount.setVisibility(View.VISIBLE);
                                    if (unReadCount > 99){
                                        viewBinding.tvUnReadCount.setText("99+");
                                    }else {
                                        viewBinding.tvUnReadCount.setText(String.valueOf(unReadCount));
                                    }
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

    /**
     * Sends the friend returned by the dialog as a JSON body. On a success code it reloads the
     * whole list rather than inserting the row locally; any other outcome leaves the list as it
     * is.
     */
    private void goAddFriend(FriendInfoData friendInfoData){
        Gson gson = new Gson();
        String upJson = gson.toJson(friendInfoData);

        OkGo.<String>post(Api.addUserFriends)
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body();
                        LogUtils.d("goAddFriend = " + info);
                        if (info != null){
                            Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                            // Reuses the Gson instance of the enclosing method, captured by the
                            // callback.
                            BaseBean<Object> baseBean = gson.fromJson(info, type);
                            if (baseBean.getCode() == Constants.SUCCESS){
                                getFriendList();
                            }
                        }
                    }
                });
    }

    /**
     * pos is the row index captured when the swipe menu was clicked. The row is sent with isDelete
     * "1" to the modify endpoint, then unmarked, so an edit after a failed delete does not delete
     * it. It leaves mData and the adapter only after the server reports success.
     */
    private void deleteFriend(int pos){
        LoadingDialog.showDialog(this);
        Gson gson = new Gson();

        FriendInfoData friendInfoData = mData.get(pos);
        friendInfoData.setIsDelete("1");
        String upJson = gson.toJson(friendInfoData);
        friendInfoData.setIsDelete(null);

        OkGo.<String>post(Api.modifyUserFriends)
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body();
                        LogUtils.d("deleteFriend = " + info);
                        if (info != null){
                            Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                            BaseBean<Object> baseBean = gson.fromJson(info, type);
                            if (baseBean.getCode() == Constants.SUCCESS){
                                // Removal and notifyItemRemoved use the same pos so the list and
                                // the adapter stay aligned. For example, deleting row 2 of 5
                                // leaves 4 rows, and the old row 3 is now at 2.
                                mData.remove(pos);
                                adapter.notifyItemRemoved(pos);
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
                        // Dismissed in onFinish so the loading dialog closes after both success
                        // and error.
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Fetches the full friend list for the logged-in user and replaces mData when the response has
     * a success code.
     */
    private void getFriendList(){

        LoadingDialog.showDialog(this);

        OkGo.<String>get(Api.friendList)
                .params("userId",loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.d("getFriendList = " + body);

                        if (body != null){
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseBean<List<FriendInfoData>>>(){}.getType();
                            BaseBean<List<FriendInfoData>> baseBean = gson.fromJson(body, type);
                            if (baseBean.getCode() == Constants.SUCCESS){
                                // Clearing first keeps a reload from duplicating rows that are
                                // already shown.
                                mData.clear();
                                mData.addAll(baseBean.getData());
                                // Only a non-empty list hides the no-friend label and is handed to
                                // the adapter.
                                if (!mData.isEmpty()){
                                    viewBinding.tvNoFriend.setVisibility(View.GONE);
                                    adapter.setData(mData);
                                }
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
                        LoadingDialog.dismissDialog();
                    }
                });
    }


    /**
     * Runs on the main thread because it touches adapter rows. Only UPDATE_FRIEND_DETAILS events
     * are handled, and only once a row has been opened. The nickname and phone from the event are
     * copied into the existing row object in place, and just that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<FriendInfoData> event) {

        if (event.getCode() == Constants.UPDATE_FRIEND_DETAILS){
            if (mAdapterPosition != -1){
                FriendInfoData newFriendInfo = event.getData();
                FriendInfoData oldFriendInfo = mData.get(mAdapterPosition);
                oldFriendInfo.setFriendNick(newFriendInfo.getFriendNick());
                oldFriendInfo.setFriendPhone(newFriendInfo.getFriendPhone());
                adapter.notifyItemChanged(mAdapterPosition);
            }
        }
    }
}
