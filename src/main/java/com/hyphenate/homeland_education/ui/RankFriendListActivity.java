/*
 * Displays a friend ranking screen with the champion's head image, name and level at the top, a
 * blurred copy of that head image behind them, and the ranked rows in a RecyclerView. initData
 * sets up the list and starts a single request. listFriendLevel fetches Gloable.listFriendLevel
 * through BaseClient and parses the reply into friendRank. On success it calls setUi, which fills
 * the header views and passes the rows to FriendRankListAdapter. A progress indicator covers the
 * request and is dismissed on both success and failure.
 */
package com.hyphenate.homeland_education.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FriendRankListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.FriendRank;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.blur.Blurry;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankFriendListActivity extends BaseEHetuActivity {

    String localHeadImage;
    FriendRank friendRank;
    FriendRankListAdapter adapter;
    @Bind(R.id.view_need_offset)
    LinearLayout viewNeedOffset;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.iv_headimg)
    CircleImageView ivHeadimg;
    @Bind(R.id.iv_champion)
    ImageView ivChampion;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_is_vip)
    ImageView ivIsVip;
    @Bind(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @Bind(R.id.ll_dengji_iv_container)
    LinearLayout llDengjiIvContainer;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.rank_friend_list_activity;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {

        adapter = new FriendRankListAdapter(this);
        // The adapter and layout manager are attached before the request starts, so setUi only has
        // to pass data to the adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

        localHeadImage = ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG);
        // Both OnSuccess and OnFailure dismiss this indicator. onCacheSuccess does not dismiss it.
        showIndeterminateProgress();
        listFriendLevel();
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar setup. The 0 is passed as the status bar alpha, and
        // viewNeedOffset is shifted down by the status bar height so the header image can sit
        // behind the bar without covering content.
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
    }

    private void listFriendLevel() {
        BaseClient.get(this, Gloable.listFriendLevel, null, new BaseClient.StringHandler() {

            // Cached data is ignored, so the screen is filled only from a network reply.
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // setUi reads from friendRank, so it runs only after this parse has completed.
                friendRank = J.getEntity(bean.getData(), FriendRank.class);

                setUi();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // On failure a toast is shown and the header and list keep their layout state.
                T.show("查询好友排名失败");
            }
        });
    }


    private void setUi() {

        // The same head image is loaded twice: once into the round ivHeadimg through ImageLoader,
        // and once as a raw Bitmap for the blurred backdrop.
        ImageLoader.loadImage(this, ivHeadimg, friendRank.getChampionHeadImg());

        Glide.with(this)
                .asBitmap()
                .load(friendRank.getChampionHeadImg())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        ivImg.setImageBitmap(bitmap);
                        Blurry.with(mContext).radius(10).sampling(8).async().capture(ivImg).into(ivImg);
                    }
                });
        tvUsername.setText(friendRank.getChampionFullName());
        // The level name gets a "Lv." prefix, so a level name of 5 displays as "Lv.5".
        tvCurrentLevel.setText("Lv." + friendRank.getChampionLevelName());

        // The rows go to the adapter, which owns how the list items are shown.
        adapter.setData(friendRank.getRows());

    }


}
