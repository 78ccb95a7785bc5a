/*
 * Shows one course resource, chosen by the resourceId intent extra, and lets the user buy, comment
 * on, share, collect or manage it. initData wires the adapters and listeners and starts
 * getResourceApp. Its response is stored in resourceBean, and setUiInfo renders it, then loads the
 * catalog and the comments. The catalog comes from listCatalogue when getT7() is 1, otherwise from
 * getInfo. isMyRelease, isHaveBought, sortOrder and currentKeMu are shared state that every
 * catalog reload reads. EventBus events trigger catalog reloads or close the page. Paying for a
 * single catalog entry returns through onActivityResult to shop_saveOrderGoodsAndPay.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.easeui.utils.StatusBarUtilDarkMode;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeChengDetailFragment02Adapter;
import com.hyphenate.homeland_education.adapter.KeChengDetailTeacherAdapter;
import com.hyphenate.homeland_education.adapter.KeChengFragment03Adapter;
import com.hyphenate.homeland_education.adapter.KeMuHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CommentContent;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.common.EHeTuCollectionUtil;
import com.hyphenate.homeland_education.config.KeChengDetailConfig;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.dialog.QrCodeDialog;
import com.hyphenate.homeland_education.dialog.ShareResourceDialog;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.eventbusbean.AddLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.CommentResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteAskEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.FinishLivingEvent;
import com.hyphenate.homeland_education.eventbusbean.PuchaseResourceEvent;
import com.hyphenate.homeland_education.eventbusbean.RefreshCatalogEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.ResourceMenuPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseDetailActivity extends BaseEHetuActivity {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_resource_name)
    TextView tvResourceName;
    @Bind(R.id.tv_gongban_time)
    TextView tvGongbanTime;
    @Bind(R.id.ll_gongban_time)
    LinearLayout llGongbanTime;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.ll_xueduan_container)
    LinearLayout llXueduanContainer;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_look_count)
    TextView tvLookCount;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @Bind(R.id.rv_catalog)
    RecyclerView rvCatalog;
    @Bind(R.id.tv_course_des)
    HtmlTextView tvCourseDes;
    @Bind(R.id.tv_more_comment)
    TextView tvMoreComment;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.bt_buyer)
    Button btBuyer;

    /**
     * Null until the first successful getResourceApp response, and replaced on each refresh. Click
     * handlers that guard against null show a message instead of acting.
     */
    ResourceBean resourceBean;
    @Bind(R.id.bottomsheet)
    BottomSheetLayout bottomsheet;

    /**
     * Read from the intent extra, with 0 when the extra is absent; the QR code action refuses to
     * run on 0. getResourceApp, listCatalogue, getInfo and getCommentContent send this field.
     * shareResource and delete send the id from resourceBean instead.
     */
    int resourceId;
    KeChengDetailTeacherAdapter teacherAdapter;
    KeMuHorAdapter keMuHorAdapter;
    KeChengDetailFragment02Adapter cataLogAdapter;
    KeChengDetailFragment02Adapter jijiangkaikeAdapter;
    KeChengFragment03Adapter commentAdapter;
    QrCodeDialog qrCodeDialog;
    public static final String QRCODE_TAG = "weileyoujiaoyuchuangkekongjian";
    /**
     * Read once in initData. setUiInfo parses it with Integer.parseInt to compare it with
     * getCreateUser(), so it must hold a decimal integer.
     */
    String myUserId;
    @Bind(R.id.ll_catalog_empty_view)
    LinearLayout ll_catalog_empty_view;
    @Bind(R.id.tv_see_more_catalog)
    TextView tv_see_more_catalog;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.ll_comment_empty_view)
    LinearLayout ll_comment_empty_view;
    @Bind(R.id.ll_teacher_empty_view)
    LinearLayout ll_teacher_empty_view;
    @Bind(R.id.view_need_offset)
    LinearLayout view_need_offset;
    @Bind(R.id.tv_price_prefix)
    TextView tv_price_prefix;
    /**
     * 0 until setUiInfo copies getT7() into it. A value of 1 routes every catalog reload to
     * listCatalogue and shows the weekday radio group; any other value routes to getInfo.
     */
    int courseType = 0;
    @Bind(R.id.rv_teacher_subject)
    RecyclerView rv_teacher_subject;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_title_resource_name)
    TextView tv_title_resource_name;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @Bind(R.id.ll_jijiangkaike)
    LinearLayout ll_jijiangkaike;
    @Bind(R.id.rv_jijiangkaike)
    RecyclerView rv_jijiangkaike;
    @Bind(R.id.ll_school_container)
    LinearLayout ll_school_container;
    @Bind(R.id.iv_school_head)
    CircleImageView iv_school_head;
    @Bind(R.id.tv_school_name)
    TextView tv_school_name;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Runs parallel to kemuTitles, shifted by one. kemuTitles[0] is the fixed entry for all
     * teachers, and kemuTitles[i + 1] is the text for kemuIdList.get(i). Both follow HashMap
     * iteration order, not the order the teachers arrived in.
     */
    List<String> kemuIdList;
    String[] kemuTitles;
    /**
     * The last catalog list received from either endpoint; createYuXiFuXiParams reads it.
     */
    List<LivingClass> livingClasses;
    /**
     * Null until comments first load; the tv_more_comment case treats null and empty alike.
     */
    List<CommentContent> commentContentList;

    //根据滚动的距离 设置随动距离
    float scrollYTemp;

    /**
     * Set by either catalog adapter's buy click before the payment code sheet opens, and read
     * later by shop_saveOrderGoodsAndPay. It keeps the last clicked id until the next buy click.
     */
    int buyCataLogId = 0;
    /**
     * Sent by listCatalogue and holds "1" to "7". "7" goes with rb_0, and "1" to "6" go with rb_1
     * to rb_6. setUiInfo sets it from the current weekday, and the radio listener sets it from the
     * checked button.
     */
    String sortOrder = "7";

    /**
     * True when the signed-in user created this resource. Set in setUiInfo and passed to both
     * catalog adapters.
     */
    boolean isMyRelease = false;
    /**
     * True for the creator as well as for a buyer, and set to true by a matching purchase event.
     * It is passed to the adapters and to MoreCataLogActivity.
     */
    boolean isHaveBought = false;
    /**
     * Rebuilt on each setUiInfo. Each teacher item code maps to the teachers that carry it, and
     * the map is read when a subject chip is tapped.
     */
    Map<String, List<ResourceBean.TeacherList>> teacherMaps;

    /**
     * An empty string means no subject filter; otherwise it holds a key of teacherMaps. Only
     * getInfo sends it, as teaItemCode.
     */
    String currentKeMu = "";

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle bundle) {
        return R.layout.kecheng_5_0_5_detail_activity;
    }

    /**
     * One handler for seven views, registered by the binder with debouncing. The clicked view's id
     * selects the case below.
     */
    @OnClick({R.id.iv_qrcode, R.id.iv_collection, R.id.iv_comment, R.id.iv_share, R.id.bt_buyer, R.id.tv_see_more_catalog, R.id.tv_more_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode:
                if (resourceId == 0) {
                    com.hyphenate.homeland_education.util.T.show("资源主键异常");
                    return;
                }
                if (resourceBean == null) {
                    com.hyphenate.homeland_education.util.T.show("资源详情为空");
                    return;
                }
                Intent intent = new Intent(this, KeChengQrcodeActivity.class);
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("resourceName", resourceBean.getResourceName());
                startActivity(intent);
                break;
            case R.id.iv_collection:
                // 8 is the same resource type number this page sends as resourceType and passes to
                // the comment, payment and share screens.
                new EHeTuCollectionUtil(mContext, null, ivCollection, 8).startCollect(resourceBean);
                break;
            case R.id.iv_comment:
                if (resourceBean == null) {
                    com.hyphenate.homeland_education.util.T.show("资源详情为空");
                    return;
                }
                // Only user types "3" and "4" may comment. A resource with price 0, or one whose
                // getFree() is 0, opens the comment screen directly; otherwise getBuyFlog() must
                // be non-zero. Example: price 30, getFree() 1 and getBuyFlog() 0 show the purchase
                // warning.
                if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
                    if (resourceBean.getPrice() == 0) {
                        gotocomment();
                    } else {
                        if (resourceBean.getFree() == 0) {
                            gotocomment();
                        } else {
                            if (resourceBean.getBuyFlog() == 0) {
                                ToastUtil.showWarn("先购买资源才可以评论");
                            } else {
                                gotocomment();
                            }
                        }
                    }
                } else {
                    ToastUtil.showWarn("老师身份不可以评论");
                }
                break;
            case R.id.iv_share:
                // The progress indicator started here is dismissed by shareResource on every path,
                // including its early return when resourceBean is null.
                showIndeterminateProgress();
                shareResource();
                break;
            case R.id.bt_buyer://购买
                buyResource();
                break;
            case R.id.tv_see_more_catalog:
                Intent intent11 = new Intent(this, MoreCataLogActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isHaveBought", isHaveBought);
                bundle1.putBoolean("isMyRelease", isMyRelease);
                bundle1.putInt("resourceId", resourceId);
                // MoreCataLogActivity receives courseType under the key t7 and the getT1() string
                // under t1, next to both flags and the whole bean.
                bundle1.putInt("t7", courseType);
                bundle1.putString("t1", resourceBean.getT1());
                bundle1.putSerializable("resourceBean", resourceBean);
                intent11.putExtras(bundle1);
                startActivity(intent11);
                break;
            case R.id.tv_more_comment:
                if (commentContentList == null || commentContentList.size() == 0) {
                    com.hyphenate.homeland_education.util.T.show("没有更多评论信息");
                } else {
                    Intent intent1 = new Intent(this, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("resourceId", resourceId);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Uses the id from resourceBean, not the resourceId field, so the caller checks resourceBean
     * for null first, as the iv_comment case does.
     */
    private void gotocomment() {
        Intent intent1 = new Intent(this, CommentResourceActivity.class);
        intent1.putExtra("resourceId", resourceBean.getResourceId());
        intent1.putExtra("type", 8);
        startActivity(intent1);
    }

    /**
     * Asks the server for a share key for this resource. On a successful response the message is
     * the key, and it is passed with the resource name to shareResourceDialog, which initData
     * creates. A failed request or an unsuccessful response only shows a message.
     */
    private void shareResource() {
        if (resourceBean == null) {
            dismissIndeterminateProgress();
            com.hyphenate.homeland_education.util.T.show("资源详情为空");
            return;
        }
        String[][] params = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
        };
        BaseClient.get(mContext, Gloable.shareResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    String key = baseBean.getMsg();
                    shareResourceDialog.setKey(key, resourceBean.getResourceName(), "我发现了一节很精彩的课程,大家来看看吧");
                    shareResourceDialog.show();
                } else {
                    com.hyphenate.homeland_education.util.T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("生成分享链接失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    ShareResourceDialog shareResourceDialog;

    /**
     * Purchase is open to user types "3" and "4", and only while getBuyFlog() is 0. Type "4" with
     * a non-zero TEMP_STU_ID goes to StudyCoinPayParentActivity; every other allowed case goes to
     * StudyCoinPayActivity. Both receive resourceType 8 and the whole resourceBean. Example: type
     * "3" with getBuyFlog() 0 opens StudyCoinPayActivity.
     */
    private void buyResource() {
        if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
            if (resourceBean == null) {
                com.hyphenate.homeland_education.util.T.show("未获取到资源信息，购买失败");
                return;
            }
            if (resourceBean.getBuyFlog() == 0) {
                if (UserManager.userType.equals("4")) {
                    if (UserManager.getInstance().TEMP_STU_ID == 0) {
                        gotoStudyCoinPay();
                    } else {
                        Intent intent = new Intent(this, StudyCoinPayParentActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("resourceType", 8);
                        bundle.putSerializable("resourceBean", resourceBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    gotoStudyCoinPay();
                }

            } else {
                com.hyphenate.homeland_education.util.T.show("您已购买过这个资源");
            }
        } else {
            ToastUtil.showWarn("只有家长家长身份才能购买课程");
        }
    }

    private void gotoStudyCoinPay() {
        Intent intent = new Intent(this, StudyCoinPayActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("resourceType", 8);
        bundle.putSerializable("resourceBean", resourceBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fetches the course as resource type 8; called from initData and on pull-to-refresh. The
     * response replaces resourceBean. When the views are still bound, setUiInfo then redraws the
     * page and starts the catalog and comment loads.
     */
    private void getResourceApp() {
        String tempStuId = "";
        //如果是家长的时候，传递stuid字段
        if (UserManager.userType.equals("4")) {
            // stuId is sent as an empty string for every other user type, and for a parent whose
            // TEMP_STU_ID is 0.
            if (UserManager.getInstance().TEMP_STU_ID != 0) {
                tempStuId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);
            }
        }

        String[][] params = {
                {"resourceType", "8"},
                {"resourceId", String.valueOf(resourceId)},
                {"stuId", tempStuId}
        };
        com.hyphenate.homeland_education.util.T.log("查询的课程的resourceID:" + resourceId);
        BaseClient.get(mContext, Gloable.shop_getResourceByMap, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                String data = baseBean.getData();
                // A data string exactly two characters long is taken to mean the course is absent:
                // the page warns and closes without parsing it.
                if (data.length() == 2) {
                    ToastUtil.showWarn("该课程不存在");
                    finish();
                } else {
                    resourceBean = J.getEntity(baseBean.getData(), ResourceBean.class);
                    // ivImg is null once the binder's unbind has run, so a response arriving after
                    // that only updates resourceBean.
                    if (ivImg != null) {
                        setUiInfo();
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On failure resourceBean keeps its previous value, which is null on the first
                // load, and the page is left as it was.
                com.hyphenate.homeland_education.util.T.show("查询课程详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Renders resourceBean into every section, then sets isMyRelease and isHaveBought and checks
     * today's radio button. Next it stores courseType, starts the matching catalog load and then
     * getCommentContent. It uses the adapters created in initData and must run after resourceBean
     * is set.
     */
    private void setUiInfo() {
        ImageLoader.loadImage(this, ivImg, resourceBean.getPcImg());
        tvResourceName.setText(resourceBean.getResourceName());
        tv_title_resource_name.setText(resourceBean.getResourceName());
        if (TextUtils.isEmpty(resourceBean.getT5())) {
            tvCourseDes.setText("暂无课程介绍");
        } else {

            // getT5() is rendered as HTML, with remote images fetched through HtmlHttpImageGetter.
            // An empty value shows fixed placeholder text instead.
            tvCourseDes.setHtml(resourceBean.getT5(), new HtmlHttpImageGetter(tvCourseDes, "", true));
        }
        tvGrade.setText(resourceBean.getEducationText().substring(0, 1));
        if (resourceBean.getCollect() == 0) {
            ivCollection.setImageResource(R.drawable.tinycourse_detail_un_collection);
        } else {
            ivCollection.setImageResource(R.drawable.tinycourse_detail_collection);
        }
        // The creator sees neither the collect icon nor the comment icon.
        if (resourceBean.getCreateUser() == Integer.parseInt(myUserId)) {
            ivCollection.setVisibility(View.GONE);
            ivComment.setVisibility(View.GONE);
        } else {
            ivCollection.setVisibility(View.VISIBLE);
            ivComment.setVisibility(View.VISIBLE);
        }
        // The time line joins getPcTem() and getPhoneTem() with the character 至. A start value
        // longer than 10 characters makes both sides cut to their first 16 characters, so two
        // 19-character values become 16 + 1 + 16 = 33 characters. Shorter values are joined
        // unchanged.
        String pcTime = resourceBean.getPcTem();
        String phoneTime = resourceBean.getPhoneTem();
        llGongbanTime.setVisibility(View.VISIBLE);
        if (resourceBean.getT7() == 1) {
            if (TextUtils.isEmpty(pcTime)) {
                tvGongbanTime.setText("未知");
            } else {
                if (pcTime.length() > 10) {
                    tvGongbanTime.setText(pcTime.substring(0, 16) + "至" + phoneTime.substring(0, 16));
                } else {
                    tvGongbanTime.setText(pcTime + "至" + phoneTime);
                }
            }
        } else {
            if (TextUtils.isEmpty(pcTime)) {
                tvGongbanTime.setText("未知");
            } else {
                if (pcTime.length() > 10) {
                    tvGongbanTime.setText(pcTime.substring(0, 16) + "至" + phoneTime.substring(0, 16));
                } else {
                    tvGongbanTime.setText(pcTime + "至" + phoneTime);
                }
            }
        }

        tv_school_name.setText(resourceBean.getT2Text());
        ImageLoader.loadImage(this, iv_school_head, resourceBean.getT2Img());
        // This listener replaces the one the binder installed, and it is set again on each
        // refresh. getT2() must parse as an int for the school page to open.
        ll_school_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SchoolMainPageActivity.class);
                intent.putExtra("schoolId", Integer.parseInt(resourceBean.getT2()));
                intent.putExtra("schoolName", resourceBean.getT2Text());
                intent.putExtra("headImage", resourceBean.getT2Img());
                startActivity(intent);
            }
        });
        String t1 = resourceBean.getT1();
        // Badges from the previous render are removed first, so a refresh does not duplicate them.
        llXueduanContainer.removeAllViews();
        // An empty t1 adds no badges; the rest of the page is still filled in.
        // t1 is a comma-separated list of ids, and each must parse as an int. Ids missing from the
        // MuLuShuConfig map are skipped. Only entries at indices 0 to 13 are added to the
        // container, so at most 14 badges show, each with the first character of its name.
        String[] split = TextUtils.isEmpty(t1) ? new String[0] : t1.split(",");
        for (int i = 0; i < split.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.kecheng_xueduan_layout, null);
            TextView tv_subject = ButterKnife.findById(view, R.id.tv_subject);
            Map<Integer, MuLuShu> kemuMapsTemp = MuLuShuConfig.getInstance().getKemuMapsTemp();
            if(kemuMapsTemp != null){
                if (kemuMapsTemp.containsKey(Integer.parseInt(split[i]))) {
                    MuLuShu muLuShu = kemuMapsTemp.get(Integer.parseInt(split[i]));
                    if (muLuShu != null) {
                        String text = muLuShu.getText();
                        if (i >= 14) {
                            tv_subject.setText("...");
                        } else {
                            tv_subject.setText(text.substring(0, 1));
                            llXueduanContainer.addView(view);
                        }
                    }
                }
            }

        }
        tvLookCount.setText(resourceBean.getLookNum() + "人浏览");
        // Groups teachers by item code. Example: teachers with codes A, B, A give A → [first,
        // third] and B → [second]. The chip row then holds the all-teachers entry plus two titles,
        // each taken from the first teacher in its group.
        teacherMaps = new HashMap<>();
        List<ResourceBean.TeacherList> teacherList2 = resourceBean.getTeacherList();

        if (teacherList2 == null || teacherList2.size() == 0) {
            ll_teacher_empty_view.setVisibility(View.VISIBLE);
        } else {
            ll_teacher_empty_view.setVisibility(View.GONE);
            for (int i = 0; i < teacherList2.size(); i++) {
                ResourceBean.TeacherList teacherList1 = teacherList2.get(i);
                List<ResourceBean.TeacherList> teacherLists = teacherMaps.get(teacherList1.getItemCode());
                if (teacherLists == null || teacherLists.size() == 0) {
                    List<ResourceBean.TeacherList> list = new ArrayList<>();
                    list.add(teacherList1);
                    teacherMaps.put(teacherList1.getItemCode(), list);

                } else {
                    teacherLists.add(teacherList1);
                    teacherMaps.put(teacherList1.getItemCode(), teacherLists);
                }
            }


            kemuTitles = new String[teacherMaps.size() + 1];
            kemuIdList = new ArrayList<>();
            kemuTitles[0] = "全部";
            int n = 1;
            for (Map.Entry<String, List<ResourceBean.TeacherList>> entry : teacherMaps.entrySet()) {
                kemuTitles[n] = entry.getValue().get(0).getItemCodeText();
                kemuIdList.add(entry.getKey());
                n++;
            }


            // The teacher row starts with the full list, which matches chip position 0.
            teacherAdapter.setData(resourceBean.getTeacherList());

            keMuHorAdapter.setData(kemuTitles);
            // The chip row is hidden when there is exactly one teacher. This is judged by the
            // teacher count, not by the number of item codes.
            if (teacherList2.size() == 1) {
                rv_teacher_subject.setVisibility(View.GONE);
            } else {
                rv_teacher_subject.setVisibility(View.VISIBLE);
            }

        }

        if (resourceBean.getCreateUser() == Integer.parseInt(myUserId)) {
            isMyRelease = true;
        } else {
            isMyRelease = false;
        }

        // The creator counts as having bought the course. For anyone else, an unbought course
        // shows the button. Its label uses getFreeReason() when getFree() is 0, otherwise the
        // price in yuan.
        if (Integer.parseInt(myUserId) == resourceBean.getCreateUser()) {
            isHaveBought = true;
            btBuyer.setVisibility(View.GONE);
        } else {
            if (resourceBean.getBuyFlog() == 0) {
                btBuyer.setVisibility(View.VISIBLE);
                isHaveBought = false;
                if (resourceBean.getFree() == 0) {
                    btBuyer.setText("免费购买 " + resourceBean.getFreeReason());
                } else {
                    btBuyer.setText("购买(" + resourceBean.getPrice() + ")元");
                }
            } else {
                btBuyer.setVisibility(View.GONE);
                isHaveBought = true;
            }
        }

        // Calendar counts Sunday as 1 and Saturday as 7, and the mapping below shifts this so
        // Monday is "1" and Sunday is "7". Example: Wednesday gives DAY_OF_WEEK 4, sortOrder "3"
        // and rb_3. courseType is assigned only after this block, so during the first load the
        // radio listener still sees 0.
        Calendar c = Calendar.getInstance();
        int week = c.get(Calendar.DAY_OF_WEEK);
        //1代表周日
        com.hyphenate.homeland_education.util.T.log("dayOfWeek:" + week);
        if (week == 1) {
            sortOrder = "7";
            // When the checked button changes, rg.check fires the listener registered in initData,
            // which calls listCatalogue only when the stored courseType is already 1.
            rg.check(R.id.rb_0);
        }
        if (week > 1) {
            sortOrder = (week - 1) + "";

            if (week == 2) {
                rg.check(R.id.rb_1);
            }
            if (week == 3) {
                rg.check(R.id.rb_2);
            }
            if (week == 4) {
                rg.check(R.id.rb_3);
            }
            if (week == 5) {
                rg.check(R.id.rb_4);
            }
            if (week == 6) {
                rg.check(R.id.rb_5);
            }
            if (week == 7) {
                rg.check(R.id.rb_6);
            }
        }

        // Type 1 hides the price and the buy button and lists the catalog for the selected
        // weekday. Any other type shows the price and loads the first page through getInfo, which
        // also fills the ll_jijiangkaike section.
        courseType = resourceBean.getT7();
        //判断属于哪种课程
        if (courseType == 1) {
            tvPrice.setVisibility(View.GONE);
            tv_price_prefix.setVisibility(View.GONE);
            cataLogAdapter.setT7(courseType);
            listCatalogue();
            rg.setVisibility(View.VISIBLE);
            tv_see_more_catalog.setVisibility(View.GONE);
            btBuyer.setVisibility(View.GONE);
        } else {
            tvPrice.setText(resourceBean.getPrice() + "");
            tv_see_more_catalog.setVisibility(View.VISIBLE);
            tv_price_prefix.setVisibility(View.VISIBLE);
            rg.setVisibility(View.GONE);
            getInfo();
        }


        // setUiInfo ends with the buy button hidden for user type "0", whatever the branches above
        // decided.
        if (UserManager.userType.equals("0")) {
            btBuyer.setVisibility(View.GONE);
        }


        // Comments load only on this path.
        getCommentContent();
    }

    /**
     * 获取类目数据li
     */
    private void listCatalogue() {
        // Lists catalog entries for the current sortOrder and resourceId. Unlike getInfo, it does
        // not clear the adapter maps, toggle the empty view or refill ll_jijiangkaike.
        String[][] params = {
                {"sortOrder", sortOrder},
                {"resourceId", String.valueOf(resourceId)},
        };
        BaseClient.get(mContext, Gloable.listCatalogue, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                // rvCatalog is null after unbind, so a late response is dropped. The refresh
                // indicator below is still finished whenever refreshLayout is bound.
                if (CourseDetailActivity.this.rvCatalog != null) {
                    livingClasses = J.getListEntity(baseBean.getData(), LivingClass.class);
                    cataLogAdapter.setCanLookParams(isHaveBought, isMyRelease, resourceBean);
                    cataLogAdapter.setData(livingClasses);
                }

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                com.hyphenate.homeland_education.util.T.show("查询公办校直播列表失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * 获取直播列表
     */
    private void getInfo() {

        // Requests only the first five entries, filtered by the selected subject code, which is
        // empty for all subjects.
        String[][] params = {
                {"pageNo", "1"},
                {"pageSize", "5"},
                {"resourceId", String.valueOf(resourceId)},
                {"teaItemCode", currentKeMu},
        };
        BaseClient.get(mContext, Gloable.r_listCatalogueByResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (CourseDetailActivity.this.rvCatalog != null) {
                    // The ll_jijiangkaike list is built from the same response before the main
                    // adapter is refilled. Both adapters receive the same ownership and purchase
                    // flags.
                    livingClasses = J.getListEntity(baseBean.getData(), LivingClass.class);
                    //预习和复习
                    createYuXiFuXiParams();
                    cataLogAdapter.setCanLookParams(isHaveBought, isMyRelease, resourceBean);
                    cataLogAdapter.clearMaps();
                    cataLogAdapter.setData(livingClasses);
                    // An empty page shows the empty view and hides the see-more link that
                    // setUiInfo had made visible.
                    if (livingClasses.size() == 0) {
                        ll_catalog_empty_view.setVisibility(View.VISIBLE);
                        tv_see_more_catalog.setVisibility(View.GONE);
                    } else {
                        ll_catalog_empty_view.setVisibility(View.GONE);
                        tv_see_more_catalog.setVisibility(View.VISIBLE);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("查询直播列表失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Loads the first 15 comments for this resource. Called from setUiInfo, from pull-to-refresh
     * and after a comment event. The more-comments link shows only when at least one comment came
     * back.
     */
    private void getCommentContent() {
        String[][] params = {
                {"page", "1"},
                {"rows", "15"},
                {"goodsId", String.valueOf(resourceId)},
                {"type", "0"},
        };
        BaseClient.get(mContext, Gloable.module_findAllComment_goods, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (rvComment != null) {
                    commentContentList = J.getListEntity(baseBean.getData(), CommentContent.class);
                    commentAdapter.setData(commentContentList);
                    if (commentContentList.size() == 0) {
                        ll_comment_empty_view.setVisibility(View.VISIBLE);
                        tvMoreComment.setVisibility(View.GONE);
                    } else {
                        ll_comment_empty_view.setVisibility(View.GONE);
                        tvMoreComment.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("获取评论失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Runs in a fixed order: EventBus registration, the user id and resourceId, the resource
     * request, then the adapters and listeners. The request callback calls setUiInfo, which uses
     * teacherAdapter, keMuHorAdapter and cataLogAdapter created further down.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        myUserId = ShapUser.getString("key_user_hx_id");
        resourceId = getIntent().getIntExtra("resourceId", 0);
        qrCodeDialog = new QrCodeDialog(this);
        showIndeterminateProgress();
        getResourceApp();

        teacherAdapter = new KeChengDetailTeacherAdapter(this);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTeacher.setAdapter(teacherAdapter);

        rv_teacher_subject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keMuHorAdapter = new KeMuHorAdapter(this);
        rv_teacher_subject.setAdapter(keMuHorAdapter);

        rv_jijiangkaike.setLayoutManager(new LinearLayoutManager(this));
        jijiangkaikeAdapter = new KeChengDetailFragment02Adapter(this, resourceId, bottomsheet, getSupportFragmentManager());
        jijiangkaikeAdapter.setShowFuXiOrYuXi(true);
        rv_jijiangkaike.setHasFixedSize(true);
        rv_jijiangkaike.setNestedScrollingEnabled(false);
        rv_jijiangkaike.setAdapter(jijiangkaikeAdapter);
        // Position 0 shows every teacher and clears the subject filter. Position p selects
        // kemuIdList.get(p - 1), so position 2 picks the second item code. Only courses of type
        // other than 1 reload here, through getInfo, since listCatalogue does not send the
        // subject.
        keMuHorAdapter.setOnClickListener(new KeMuHorAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    currentKeMu = "";
                    teacherAdapter.setData(resourceBean.getTeacherList());
                } else {
                    currentKeMu = kemuIdList.get(position - 1);
                    teacherAdapter.setData(teacherMaps.get(currentKeMu));
                }
                if (courseType != 1) {
                    getInfo();
                }
            }
        });

        cataLogAdapter = new KeChengDetailFragment02Adapter(this, resourceId, bottomsheet, getSupportFragmentManager());
        rvCatalog.setLayoutManager(new LinearLayoutManager(this));
        rvCatalog.setHasFixedSize(true);
        rvCatalog.setNestedScrollingEnabled(false);
        rvCatalog.setAdapter(cataLogAdapter);

        commentAdapter = new KeChengFragment03Adapter(this);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setHasFixedSize(true);
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);


        // Maps each button to the sortOrder value that listCatalogue sends. A checked id with no
        // case leaves sortOrder as it was.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_0:
                        sortOrder = "7";
                        break;
                    case R.id.rb_1:
                        sortOrder = "1";
                        break;
                    case R.id.rb_2:
                        sortOrder = "2";
                        break;
                    case R.id.rb_3:
                        sortOrder = "3";
                        break;
                    case R.id.rb_4:
                        sortOrder = "4";
                        break;
                    case R.id.rb_5:
                        sortOrder = "5";
                        break;
                    case R.id.rb_6:
                        sortOrder = "6";
                        break;
                }
                if (courseType == 1) {
                    listCatalogue();
                }
            }
        });
        // Both catalog adapters store the entry to buy and open the number code sheet.
        // onActivityResult later sends the entered code with this id when it gets request code
        // 1001.
        cataLogAdapter.setOnClickListener(new KeChengDetailFragment02Adapter.OnClickListener() {
            @Override
            public void onBuyClick(int k_buyCataLogId) {
                buyCataLogId = k_buyCataLogId;
                BottomSheetNumberCodeViewActivity.show(CourseDetailActivity.this, true, false);
            }
        });
        jijiangkaikeAdapter.setOnClickListener(new KeChengDetailFragment02Adapter.OnClickListener() {
            @Override
            public void onBuyClick(int k_buyCataLogId) {
                buyCataLogId = k_buyCataLogId;
                BottomSheetNumberCodeViewActivity.show(CourseDetailActivity.this, true, false);
            }
        });

        com.hyphenate.homeland_education.util.T.log( " DensityUtil.dip2px(220):" + DensityUtil.dip2px(220));
        com.hyphenate.homeland_education.util.T.log( "  StatusBarUtilDarkMode.getStatusBarHeight(this):" + StatusBarUtilDarkMode.getStatusBarHeight(this));
        com.hyphenate.homeland_education.util.T.log( " 40dip:" + DensityUtil.dip2px(40));
        // The scroll distance over which the title bar fades in. Example, if dip2px returns 660
        // and 120 and the status bar is 72 px: 660 − 72 − 120 = 468.
        scrollYTemp = DensityUtil.dip2px(220) - StatusBarUtilDarkMode.getStatusBarHeight(this) - DensityUtil.dip2px(40);

        // View.setOnScrollChangeListener exists only from API 23, so the title bar does not fade
        // on older devices.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Offsets up to scrollYTemp change the alpha; crossing beyond it sets full
                    // alpha once, and later callbacks beyond it leave that value.
                    if (Float.valueOf(scrollY) <= scrollYTemp || Float.valueOf(oldScrollY) < scrollYTemp) {
                        //如果高度在标题多一些的高度的时候改变
                        float tempData = Math.min(Float.valueOf(scrollY) / scrollYTemp, 1f);
                        com.hyphenate.homeland_education.util.T.log(" scrollY:" + scrollY + " scrollYTemp:" + scrollYTemp + " tempData:" + tempData);
                        //百分比
                        ll_title_bar.setAlpha(tempData);
                        tv_title_resource_name.setAlpha(tempData);
                        // Example with scrollYTemp 468: scrollY 234 gives tempData 0.5. The bar
                        // and title become half opaque, and the status bar gets alpha (int)(255 ×
                        // 0.5) = 127.
                        StatusBarUtil.setTranslucentForImageView(CourseDetailActivity.this, (int) (255 * tempData), view_need_offset);
                    }

                }
            });
        }

        // Reloads the resource, whose setUiInfo restarts the catalog load that finishes the
        // refresh indicator, and reloads the comments.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getResourceApp();
                getCommentContent();
            }
        });

        // shareResource reaches this dialog only through a user tap, after initData has returned.
        shareResourceDialog = new ShareResourceDialog(this);
        shareResourceDialog.setResourceId(resourceId, 8);
    }


    /**
     * Starts at alpha 0 to match a scroll offset of 0; the scroll listener raises it as the page
     * scrolls.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, view_need_offset);
    }

    @OnClick(R.id.ll_menu)
    void ll_menu() {
        if (resourceBean == null) {
            com.hyphenate.homeland_education.util.T.show("未获取到资源详情");
            return;
        }
        // The popup is built once, with the resourceBean current at the first tap. Its item
        // callbacks read the field again, so they use the latest bean.
        if (resourceMenuPop == null) {
            resourceMenuPop = new ResourceMenuPop(this, resourceBean);
            resourceMenuPop.setOnItemClickListener(new ResourceMenuPop.OnItemClickListener() {
                @Override
                public void edit() {
                    Intent intent11 = new Intent(CourseDetailActivity.this, CourseEditActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("resourceBean", resourceBean);
                    intent11.putExtras(bundle1);
                    startActivity(intent11);
                }

                @Override
                public void complain() {
                    Intent intent11 = new Intent(CourseDetailActivity.this, ComplainActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("resourceId", resourceBean.getResourceId());
                    intent11.putExtras(bundle1);
                    startActivity(intent11);
                }

                @Override
                public void createCommand() {
                    Intent intent11 = new Intent(CourseDetailActivity.this, CommandRecordListActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("resourceId", resourceBean.getResourceId());
                    bundle1.putString("createUser", ShapUser.getString("key_user_hx_id"));
                    intent11.putExtras(bundle1);
                    startActivity(intent11);
                }

                @Override
                public void onDelete() {
                    // Deletion runs only after the positive button of the dialog is pressed.
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("确认删除该课程吗?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    delete();
                                }
                            })
                            .show();
                }
            });
        }
        resourceMenuPop.showPopupWindow(ll_menu);
    }

    ResourceMenuPop resourceMenuPop;

    @Subscribe
    public void onPurchaseResourceEvent(PuchaseResourceEvent event) {
        com.hyphenate.homeland_education.util.T.log("接受到已购买的消息");
        if (event.getResourceId() == resourceId) {
            resourceBean.setBuyFlog(1);
            isHaveBought = true;
            btBuyer.setVisibility(View.GONE);
            cataLogAdapter.buySuccess();
            if (courseType == 1) {
                listCatalogue();
            } else {
                getInfo();
            }
        }
    }

    //接收 发布作业的消息
    @Subscribe
    public void onFaBuHomeWorkEvent(FaBuHomeWorkEvent event) {
        // Every catalog event handler below uses this clear-then-reload pair. courseType chooses
        // the same endpoint setUiInfo used.
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 删除作业的消息
    @Subscribe
    public void onDeleteHomeWorkEvent(DeleteHomeWorkEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 修改作业的消息
    @Subscribe
    public void onEditHomeWorkEvent(EditHomeWorkEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 添加答疑的消息
    @Subscribe
    public void onAddAskEvent(AddAskEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 发布微课的消息
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 发布课件的消息
    @Subscribe
    public void onFaBuDocuEvent(FaBuDocuEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 完成上课状态的消息
    @Subscribe
    public void onFinishLivingEvent(FinishLivingEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 删除答疑的消息
    @Subscribe
    public void onDeleteAskEvent(DeleteAskEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 加入直播状态的消息
    @Subscribe
    public void onAddLivingEvent(AddLivingEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 删除课件的消息
    @Subscribe
    public void onDeleteDocumentEvent(DeleteDocumentEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 删除微课的消息
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收 刷新课程列表的消息
    @Subscribe
    public void onRefreshCatalogEvent(RefreshCatalogEvent event) {
        cataLogAdapter.clearData();
        if (courseType == 1) {
            listCatalogue();
        } else {
            getInfo();
        }
    }

    //接收删除课程的消息
    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent event) {
        // delete() posts this event after calling finish(). This activity is still registered at
        // that point, so it receives its own event as well as any posted elsewhere.
        finish();
    }

    //接收修改课程的消息
    @Subscribe
    public void onEditKechengEvent(EditKechengEvent event) {
        // Editing the course closes the page instead of reloading it.
        finish();
    }

    //接收评论资源的消息
    @Subscribe
    public void onCommentResourceEvent(CommentResourceEvent event) {
        // Only the comment list reloads; resourceBean is not fetched again.
        getCommentContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The flag is cleared only here, not on pause, so it stays true while the page sits behind
        // another screen.
        KeChengDetailConfig.isShowKeChengDetail = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeChengDetailConfig.isShowKeChengDetail = true;
    }

    /**
     * Handles only RESULT_OK for request 1001. The KeyDataNumber extra becomes the pay key for the
     * catalog entry held in buyCataLogId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                String key_data = data.getStringExtra("KeyDataNumber");
                data.getIntExtra("type", 0);
                showIndeterminateProgress();
                shop_saveOrderGoodsAndPay(key_data);
            }
        }
    }

    /**
     * Buys one catalog entry, with buyType catalogue, using the entered key. On success the
     * catalog reloads by courseType. The resource itself is not fetched again, so isHaveBought and
     * the buy button keep their values.
     */
    private void shop_saveOrderGoodsAndPay(String payKey) {
        String[][] params = {
                {"goodsIds", String.valueOf(buyCataLogId)},
                {"payKey", payKey},
                {"buyType", "catalogue"},
                {"payType", "0"},
        };
        BaseClient.post(this, Gloable.shop_saveOrderGoodsAndPay, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("购买成功");
                    if (courseType == 1) {
                        listCatalogue();
                    } else {
                        getInfo();
                    }
                } else {
                    com.hyphenate.homeland_education.util.T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("购买小节课失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Keeps the entries whose getNext() is "1" or "-1" for the ll_jijiangkaike list. Example: four
     * entries with "1", "0", "-1", "0" leave two, and with none left the section is hidden. It
     * reads livingClasses, so it must run after that field is set.
     */
    private void createYuXiFuXiParams() {
        List<LivingClass> livingClassListTemp = new ArrayList<>();
        for (LivingClass livingClass : livingClasses) {
            if (livingClass.getNext().equals("1") || livingClass.getNext().equals("-1")) {
                livingClassListTemp.add(livingClass);
            }
        }

        jijiangkaikeAdapter.setCanLookParams(isHaveBought, isMyRelease, resourceBean);
        jijiangkaikeAdapter.setData(livingClassListTemp);

        if (livingClassListTemp.size() < 1) {
            ll_jijiangkaike.setVisibility(View.GONE);
        } else {
            ll_jijiangkaike.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Deletes this resource by its id. On success the page finishes, and a DeleteCourseEvent tells
     * subscribers, this activity included, that the resource is gone.
     */
    private void delete() {
        String[][] params = {
                {"ids", String.valueOf(resourceBean.getResourceId())},
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_t_deleteResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("删除成功");
                    finish();
                    EventBus.getDefault().post(new DeleteCourseEvent("success"));
                } else {
                    com.hyphenate.homeland_education.util.T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    //点击事件在 setUiInfo 中设置
    @OnClick(R.id.ll_school_container)
    void ll_school_container() {
    }
}
