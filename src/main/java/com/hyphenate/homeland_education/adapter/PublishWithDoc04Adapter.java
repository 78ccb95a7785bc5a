/*
 * Lists the users of a live room, one row per UserInfo, and lets the local user switch another
 * user's video and audio, see raised hands and roll-call marks, and eject a user. setData supplies
 * the user list and seeds the per-user video and audio flags. handMap, roomCallUserList, videoMaps
 * and voiceMaps hold state keyed by user id, and this state outlives any replacement of the list.
 * getView draws each row from that state and routes taps on the video and audio icons to RtSdk and
 * the PublishWithDocFragment04, flipping the stored flag and redrawing. setData must run before
 * rows are drawn, since getView reads mlList and the flag maps without checks.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.PublishWithDocFragment04;
import com.hyphenate.homeland_education.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishWithDoc04Adapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    RtSdk mRtSdk;
    /**
     * Set only by setData and null until then; getCount reports 0 while it is null.
     */
    private List<UserInfo> mlList;
    /**
     * User ids marked by roll call. Adding the same id twice stores it twice, and getView only
     * checks whether the id is present.
     */
    List<Long> roomCallUserList;

    /**
     * Keyed by user id and only the key matters: a present key means the user's hand is up.
     */
    private Map<Long,Boolean> handMap;
    /**
     * Per-user on/off flags shown by the video and audio switch icons. No entry is ever removed,
     * so a user who leaves and comes back keeps the last stored flag.
     */
    private Map<Long,Boolean> videoMaps;
    private Map<Long,Boolean> voiceMaps;
    PublishWithDocFragment04 fragment04;

    public PublishWithDoc04Adapter(Context context, RtSdk mRtSdk, PublishWithDocFragment04 fragment04){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mRtSdk = mRtSdk;
        this.fragment04 = fragment04;
        handMap = new HashMap<>();
        roomCallUserList = new ArrayList<>();
        videoMaps = new HashMap<>();
        voiceMaps = new HashMap<>();
    }

    /**
     * Adding an id that is already present still triggers a redraw.
     */
    public void addHandUp(long userId){
        handMap.put(userId,true);
        notifyDataSetChanged();
    }

    public void removeHandUp(long userId){
        if (handMap.containsKey(userId)){
            handMap.remove(userId);
            notifyDataSetChanged();
        }
    }

    public int getHandupUserSize(){
        return handMap.size();
    }

    /**
     * Keeps the caller's list reference as it is. A video flag already stored for an id is left
     * alone, so switching lists does not reset a user's video to off.
     */
    public void setData(List<UserInfo> mlList){
        this.mlList = mlList;
        for (UserInfo info:mlList){
            Boolean voideoStatus = videoMaps.get(info.getId());
            Boolean voiceStatus = videoMaps.get(info.getId());
            if (voideoStatus == null){
                videoMaps.put(info.getId(),false);
            }
            if (voiceStatus == null){
                voiceMaps.put(info.getId(),false);
            }
        }

        T.log("mlList size:"+mlList.size());
        notifyDataSetChanged();
    }

    public void addRoomCallUserId(long callUserId){
        roomCallUserList.add(callUserId);
        notifyDataSetChanged();
    }

    public void clearRoomCallUserInfo(){
        roomCallUserList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlList==null?0:mlList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * All visibilities, icons and listeners are set on every call, because a recycled row may have
     * shown a different user.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserInfo userInfo = mlList.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.publish_doc_fragment04_adapter_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(userInfo.getName());
        holder.bt_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTips(userInfo);
            }
        });
       T.log("当前的userId:"+userInfo.getId() +" position:"+position);
        // The local user's own row hides the operate button, both switches and the hand icon, so
        // the user cannot eject or toggle themselves. The hand icon is set again further down from
        // handMap, so it shows on this row too if the local id is in that map.
        if (mRtSdk.getSelfUserInfo().getId() == (userInfo.getId())) {
            holder.bt_operate.setVisibility(View.GONE);
            holder.iv_switch_video.setVisibility(View.GONE);
            holder.iv_switch_voice.setVisibility(View.GONE);
            holder.iv_handsfree.setVisibility(View.GONE);
        }else {
            holder.bt_operate.setVisibility(View.VISIBLE);
            holder.iv_switch_video.setVisibility(View.VISIBLE);
            holder.iv_switch_voice.setVisibility(View.VISIBLE);
            holder.iv_handsfree.setVisibility(View.VISIBLE);
        }

        // Flips the stored flag. When it is on, the fragment's closeDesk runs, the SDK closes the
        // user's video and the flag becomes false; when it is off, the reverse happens.
        // notifyDataSetChanged then redraws the icon.
        holder.iv_switch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoMaps.get(userInfo.getId())) {
                    fragment04.closeDesk(userInfo.getId());
                    mRtSdk.roomCloseUserVideo(userInfo.getId(), null);
                    videoMaps.put((long)userInfo.getId(), false);
                }else {
                    fragment04.showDesk(userInfo.getId());
                    mRtSdk.roomOpenUserVideo(userInfo.getId(),null);
                    videoMaps.put((long)userInfo.getId(), true);
                }
                notifyDataSetChanged();
            }
        });

        holder.iv_switch_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceMaps.get(userInfo.getId())) {
                    mRtSdk.closeUserAudio(userInfo.getId(), null);
                    voiceMaps.put((long)userInfo.getId(), false);
                }else {
                    mRtSdk.openUserAudio(userInfo.getId(), null);
                    voiceMaps.put((long)userInfo.getId(), true);
                }
                notifyDataSetChanged();
            }
        });

        // Needs a videoMaps entry for the user, which setData seeds; the stored Boolean is unboxed
        // with no null check.
        if (videoMaps.get(userInfo.getId())){
            holder.iv_switch_video.setImageResource(R.drawable.publish_open_video);
        }else {
            holder.iv_switch_video.setImageResource(R.drawable.publish_close_video);
        }

        if (voiceMaps.get(userInfo.getId())){
            holder.iv_switch_voice.setImageResource(R.drawable.publish_open_voice);
        }else {
            holder.iv_switch_voice.setImageResource(R.drawable.publish_close_voice);
        }

        if (handMap.containsKey(userInfo.getId())){
            holder.iv_handsfree.setVisibility(View.VISIBLE);
        }else {
            holder.iv_handsfree.setVisibility(View.GONE);
        }

        // The three checks run in order with no else, so a user matching more than one client type
        // gets the later icon (PC over iPhone over Android). When none match, the icon keeps
        // whatever the recycled row or the layout last set.
        if (userInfo.IsAndroidPhoneClient() || userInfo.IsAndroidPhoneWebClient() || userInfo.IsAndroidPadClient() || userInfo.IsAndroidPadWebClient()){
            holder.iv_online_way.setImageResource(R.drawable.online_way_android);
        }
        if (userInfo.IsIPhoneClient() || userInfo.IsIPhoneWebClient() || userInfo.IsIPadClient() || userInfo.IsIPadWebClient()){
            holder.iv_online_way.setImageResource(R.drawable.online_way_iphone);
        }
        if (userInfo.IsPcClient()){
            holder.iv_online_way.setImageResource(R.drawable.online_way_pc);
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when the mark changes.
        if (roomCallUserList.contains(userInfo.getId())){
            holder.iv_dianming.setVisibility(View.VISIBLE);
        }else {
            holder.iv_dianming.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Opens a single-choice dialog over items with the first entry preselected. In the callback,
     * index 0 calls roomEjectUser with false and index 1 calls it with true; any other index does
     * nothing. Returning true accepts the selection.
     */
    private void showDialogTips(final UserInfo userInfo){

        new MaterialDialog.Builder(context)
                .title("对"+userInfo.getName()+"的操作")
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if(which==0)
                            mRtSdk.roomEjectUser(userInfo.getId(),false,null);  //不封禁IP
                        if(which==1)
                            mRtSdk.roomEjectUser(userInfo.getId(),true,null);  //封禁IP
                        return true;
                    }
                })
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }

    /**
     * The order of these entries must match the which checks in showDialogTips.
     */
    private String[] items = {"踢出(可再次加入)","踢出并且封禁IP"};

    /**
     * These field names must match the ones the binder assigns.
     */
    class ViewHolder{
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_switch_video)
        ImageView iv_switch_video;
        @Bind(R.id.iv_switch_voice)
        ImageView iv_switch_voice;
        @Bind(R.id.iv_handsfree)
        ImageView iv_handsfree;
        @Bind(R.id.bt_operate)
        Button bt_operate;
        @Bind(R.id.iv_online_way)
        ImageView iv_online_way;
        @Bind(R.id.iv_dianming)
        ImageView iv_dianming;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
