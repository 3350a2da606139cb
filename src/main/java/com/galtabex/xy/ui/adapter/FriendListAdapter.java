/*
 * Shows friends in a list, each with the first character of the nickname as an avatar letter, the
 * full nickname and the phone number.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.databinding.ItemFriendBinding;

public class FriendListAdapter extends BaseAdapter<ItemFriendBinding, FriendInfoData> {
    
    public FriendListAdapter(Activity activity) {
        super(activity);
    }
    
    @Override
    protected ItemFriendBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemFriendBinding.inflate(inflater, parent, false);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder<ItemFriendBinding> holder, int position) {
        FriendInfoData data = mData.get(position);
        String friendNick = data.getFriendNick();
        // With a null or empty nickname both text views keep whatever the holder showed before.
        if (!TextUtils.isEmpty(friendNick)) {
            // The concatenation turns the first character into a string, so "Lily" gives "L".
            holder.mBinding.tvF.setText("" + friendNick.charAt(0));
            holder.mBinding.tvFriendName.setText(friendNick);
        }
        holder.mBinding.tvPhoneNumber.setText(data.getFriendPhone());
    }
}
