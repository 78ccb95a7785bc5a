/*
 * Bottom bar for a resource that lets the user send a gift, a red packet or a text message, with a
 * gift panel that slides up over a dimmed background. Two flags are shared across the listeners:
 * isViewPagerVisible tracks the panel, and isMessageMode decides whether the send button opens the
 * gift payment screen or posts the text directly. The animation listeners, cancel button and text
 * field handlers all switch the same icons and buttons between these states. The gift list is
 * requested once at construction and handed to the pager adapter. Callers should call bindData
 * with the resource and teacher ids before the user acts, since the outgoing actions read them.
 */
package com.hyphenate.homeland_education.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Gift;
import com.hyphenate.homeland_education.eventbusbean.GiftMessageEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.lv1.RedPackageSendActivity;
import com.hyphenate.homeland_education.ui.lv2.ChoosePayWayGiftActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftLayout extends LinearLayout {

    LayoutInflater inflater;

    ViewPager viewpager;

    /**
     * Holds the gift pages and supplies the selected gift that the send button reads.
     */
    GiftLayoutVpAdapter vpAdapter;
    ImageView iv_gift, iv_hongbao;

    LinearLayout ll_point_container, ll_vp_container,ll_send_gift_container,ll_alpha_bg;

    /**
     * Opposing translationY animations on the panel container; closeLayout and the gift icon
     * cancel the opposite one before starting theirs, so the two do not drive the property at
     * once.
     */
    ObjectAnimator slide_bottom_in, slide_bottom_out;

    List<Gift> giftList;

    /**
     * Set by the slide-in and slide-out end callbacks and also directly by the gift icon handler,
     * so it can flip before an animation finishes.
     */
    private boolean isViewPagerVisible = false;//礼物面板是否可见

    /**
     * When true the send button posts et_message as a message; when false it opens the payment
     * screen for the selected gift.
     */
    boolean isMessageMode = false;//是否是留言模式

    /**
     * Both ids default to 0 until bindData is called; both go to the payment and red packet
     * screens, and resourceId also goes into the message request.
     */
    int resourceId;
    int teacherId;

    EditText et_message;

    Button bt_send_gift,bt_cancel;


    public GiftLayout(Context context) {
        super(context);
        init(context, null);
    }

    public GiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());

        //使用布局
        View view = inflater.inflate(R.layout.gift_layout, this, false);

        viewpager = ButterKnife.findById(view, R.id.viewpager);
        iv_gift = ButterKnife.findById(view, R.id.iv_gift);
        iv_hongbao = ButterKnife.findById(view, R.id.iv_hongbao);
        ll_point_container = ButterKnife.findById(view, R.id.ll_point_container);
        ll_vp_container = ButterKnife.findById(view, R.id.ll_vp_container);
        ll_send_gift_container = ButterKnife.findById(view, R.id.ll_send_gift_container);

        ll_alpha_bg = ButterKnife.findById(view, R.id.ll_alpha_bg);
        bt_send_gift = ButterKnife.findById(view, R.id.bt_send_gift);
        et_message = ButterKnife.findById(view, R.id.et_message);
        bt_cancel = ButterKnife.findById(view, R.id.bt_cancel);


        // Tapping the dimmed area outside the panel closes it.
        ll_alpha_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLayout();
            }
        });

        bt_send_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read before the mode check but used only in gift mode; null means no gift is
                // selected in the adapter.
                Gift gift = vpAdapter.getGift();

                if (isMessageMode) {//留言消息模式
                    // Whitespace-only input counts as empty, so nothing is sent.
                    if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
                        T.show(" 请输入留言内容");
                        return;

                    }
                    sendMessage(context);

                } else {

                    if (gift == null) {
                        T.show("请选择礼物");
                        return;
                    }
                    // The panel is closed before the payment screen starts. The typed text travels
                    // as the description, and the field is cleared afterwards so a later message
                    // starts empty.
                    closeLayout();
                    Intent intent = new Intent(context, ChoosePayWayGiftActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("resourceId", resourceId);
                    bundle.putInt("teacherId", teacherId);
                    // The gift flow sends rewardType 0, while sendMessage sends 2.
                    bundle.putInt("rewardType", 0);
                    bundle.putSerializable("gift", gift);
                    bundle.putString("description", et_message.getText().toString());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    et_message.setText("");
                }
            }
        });
        bt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the panel open, the button only closes it; the slide-out start callback
                // then restores the bar according to isMessageMode.
                if (isGiftLayoutOpen()) {//礼物界面显示时，按钮显示为取消
                        closeLayout();
                        et_message.setText("");
                }else {
                        //切换到原始状态，并清空留言框内容
                        et_message.setText("");
                        // This matches the state the slide-out callback sets outside message mode:
                        // gift and red packet icons shown, send and cancel hidden.
                        iv_gift.setVisibility(VISIBLE);
                        iv_hongbao.setVisibility(VISIBLE);

                        bt_send_gift.setText("送礼物");
                        bt_send_gift.setVisibility(GONE);
                        bt_cancel.setVisibility(GONE);

                        isMessageMode = false;
                }
            }
        });

        // giftClickListener is a field initializer, which Java runs after super(...) returns and
        // before the constructor body calls init, so it is already set here.
        iv_gift.setOnClickListener(giftClickListener);

        // Red packets bypass the panel and message mode; only the two ids are passed.
        iv_hongbao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//点击发送红包
                //跳转到红包页面
                Intent intent = new Intent(context, RedPackageSendActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("resourceId", resourceId);
                bundle.putInt("teacherId", teacherId);
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        // While the panel is open, focusing the field keeps gift mode, so the text becomes the
        // gift's description. Otherwise the bar switches to message mode, hiding the icons and
        // showing send and cancel.
        et_message.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                T.log("hasFocus:" + hasFocus);

                if (isGiftLayoutOpen()) {//礼物界面显示时，按钮显示为取消
                    isMessageMode = false;
                } else {
                    isMessageMode = true;//切换到留言模式
                    bt_send_gift.setText("留言");
                    iv_gift.setVisibility(GONE);
                    iv_hongbao.setVisibility(GONE);
                    bt_send_gift.setVisibility(VISIBLE);
                    bt_cancel.setVisibility(VISIBLE);
                }
            }
        });

        // Click repeats the focus logic because tapping a field that already has focus fires no
        // focus change.
        et_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                T.log("点击了:" + view.getId());


                if (isGiftLayoutOpen()) {//礼物界面显示时，按钮显示为取消
                    isMessageMode = false;
                } else {
                    isMessageMode = true;//切换到留言模式
                    bt_send_gift.setText("留言");
                    iv_gift.setVisibility(GONE);
                    iv_hongbao.setVisibility(GONE);
                    bt_send_gift.setVisibility(VISIBLE);
                    bt_cancel.setVisibility(VISIBLE);
                }
            }
        });


        vpAdapter = new GiftLayoutVpAdapter(getContext());

        viewpager.setAdapter(vpAdapter);
        // Choosing a gift overwrites the text field with that gift's description, which is then
        // sent as the description extra unless the user edits it.
        vpAdapter.setOnClickListener(new GiftLayoutVpAdapter.OnClickListener() {
            @Override
            public void onClick(Gift gift) {
                et_message.setText(gift.getDescription());
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //平移向下的动画
        int dip2px = DensityUtil.dip2px(200);
        // The panel moves from dip2px(200) pixels below its resting place up to 0, and back down
        // for slide-out, each over 350 ms.
        slide_bottom_in = ObjectAnimator.ofFloat(ll_vp_container, "translationY", dip2px, 0);
        slide_bottom_out = ObjectAnimator.ofFloat(ll_vp_container, "translationY", 0, dip2px);

        slide_bottom_in.setDuration(350);
        slide_bottom_out.setDuration(350);

        slide_bottom_in.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The container is made visible at the start so the slide-in can be seen, and the
                // keyboard is closed so it does not cover the panel.
                ll_vp_container.setVisibility(VISIBLE);
                T.closeKeybord(et_message,context);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only when slide-in ends does the dim background appear and the bar switch to
                // gift sending, with the send button labelled for gifts.
                isViewPagerVisible = true;
                ll_alpha_bg.setVisibility(VISIBLE);
                iv_gift.setVisibility(GONE);
                iv_hongbao.setVisibility(GONE);
                bt_send_gift.setText("送礼物");
                bt_send_gift.setVisibility(VISIBLE);
                bt_cancel.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slide_bottom_out.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // At the start of slide-out the bar is restored for the current mode; the
                // container itself is hidden only when the animation ends.
                ll_alpha_bg.setVisibility(INVISIBLE);

                if (isMessageMode) {//消息模式时
                    iv_gift.setVisibility(GONE);
                    iv_hongbao.setVisibility(GONE);
                    bt_send_gift.setVisibility(VISIBLE);
                    bt_cancel.setVisibility(VISIBLE);
                }else {
                    iv_gift.setVisibility(VISIBLE);
                    iv_hongbao.setVisibility(VISIBLE);
                    bt_send_gift.setVisibility(GONE);
                    bt_cancel.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ll_vp_container.setVisibility(GONE);
                isViewPagerVisible = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Visibility follows the static user type and level. Type "3" shows the bar at every
        // level. Type "0" at level "2" hides only the gift and red packet controls, and type "0"
        // at any other level hides the whole bar. Any other type leaves the bar as inflated.
        if (UserManager.userType.equals("3")) {
            if (UserManager.USER_LEVER.equals("1")) {

                this.setVisibility(VISIBLE);
            } else if (UserManager.USER_LEVER.equals("2")) {
                this.setVisibility(VISIBLE);

            } else {
                this.setVisibility(VISIBLE);

            }
        } else if (UserManager.userType.equals("0")) {
            if (UserManager.USER_LEVER.equals("1")) {
                this.setVisibility(GONE);//隐藏整个布局
            } else if (UserManager.USER_LEVER.equals("2")) {
                //此处仅隐藏送礼物红包功能
                ll_send_gift_container.setVisibility(GONE);

            } else {
                this.setVisibility(GONE);//隐藏整个布局
            }
        }
        addView(view);

        // Fetched once when the layout is built; on success the result replaces the adapter's
        // data.
        m_getGiftList();


    }

    //礼物面板是否打开
    public boolean isGiftLayoutOpen() {
        return isViewPagerVisible;
    }

    /**
     * Cancels a running slide-in before starting slide-out; isViewPagerVisible becomes false only
     * when slide-out ends.
     */
    public void closeLayout() {
        slide_bottom_in.cancel();
        slide_bottom_out.start();
    }

    /**
     * Unlike closeLayout, it does not cancel a running slide-out.
     */
    public void openLayout() {
        slide_bottom_in.start();
    }

    OnClickListener giftClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flags are set right away rather than waiting for the animation callbacks, so a
            // second tap during an animation reverses it. Opening also leaves message mode.
            if (isViewPagerVisible) {
                slide_bottom_in.cancel();
                slide_bottom_out.start();
                isViewPagerVisible = false;
            } else {
                slide_bottom_out.cancel();
                slide_bottom_in.start();
                isViewPagerVisible = true;
                isMessageMode = false;
            }
        }
    };


    private void m_getGiftList() {

        // Sent with no context and no parameters.
        BaseClient.get(null, Gloable.m_getGiftList, (String[][]) null,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String s) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        if (baseBean.isSuccess()) {
                            giftList = J.getListEntity(baseBean.getData(), Gift.class);

                            vpAdapter.setData(giftList);

                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        T.show("查询礼物列表失败");
                    }
                });
    }


    //绑定数据
    public void bindData(int resourceId, int teacherId) {
        // Only stores the ids; nothing is sent until the user acts.
        this.resourceId = resourceId;
        this.teacherId = teacherId;
    }

    //设置发送留言
    private void sendMessage(final Context context) {
        String paramsName[][] = {
                {"resourceId", String.valueOf(resourceId)},
                {"rewardType", String.valueOf(2)},
                {"description", et_message.getText().toString()},
        };

        // The send button stays disabled until the response arrives, blocking duplicate messages;
        // both callbacks re-enable it.
        bt_send_gift.setClickable(false);

        BaseClient.get(context, Gloable.i_saveExceptionalRecord, paramsName,
                new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String s) {
                    }

                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        bt_send_gift.setClickable(true);
                        if (baseBean.isSuccess()) {
                            et_message.setText("");

                            // isMessageMode is cleared before closeLayout so that the slide-out
                            // start callback shows the gift and red packet icons and hides send
                            // and cancel, even though the panel was not open.
                            isMessageMode = false;
                            closeLayout();
                            T.show("留言成功");
                            T.closeKeybord(et_message,context);
                            // Posts a GiftMessageEvent carrying "success" on the default EventBus
                            // for subscribers elsewhere.
                            EventBus.getDefault().post(new GiftMessageEvent("success"));
                        } else {
                            // When the request is rejected, the text and message mode are kept so
                            // the user can send again.
                            T.show(baseBean.getMsg());

                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        T.show("留言失败，请重试");
                        bt_send_gift.setClickable(true);

                    }


                });
    }

}
