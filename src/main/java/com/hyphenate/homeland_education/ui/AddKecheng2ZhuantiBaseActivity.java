/*
 * Base screen for picking resources a teacher has published and adding them to one zhuanti;
 * subclasses supply the list's layout manager, adapter, list URL and what to do after an add
 * succeeds. initData reads resourceType and zhuanTiId from the intent, then calls initAdapter
 * before initListener, which calls getAdapter. initListener loads the getXueDuanInfo tree, fills
 * the grade label and subject strip from the cached teacher certification, and starts the first
 * page load. The fields page, subjectId, gradeId, tagId and key are shared filter state: every
 * filter change resets page and reloads through listTeaPublishResJson. addRes checks whether a row
 * already belongs to this zhuanti and otherwise sends it through saveSubjectVideo.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.Add2ZhuantiKechengAdapter;
import com.hyphenate.homeland_education.adapter.Add2ZhuantiWeikeAdapter;
import com.hyphenate.homeland_education.adapter.Add2ZhuantiWenDangAdapter;
import com.hyphenate.homeland_education.adapter.SubjectHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.Add2ZhuantiEvent;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AddKecheng2ZhuantiBaseActivity extends BaseEHetuActivity {
    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;
    /**
     * Opens the grade popup anchored on this container; gradeSelectPop is only created in
     * initListener.
     */
    @OnClick(R.id.ll_grade_pop)
    void ll_grade_pop(){
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }
    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;
    @Bind(R.id.rv_subject)
    RecyclerView rv_subject;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    GradeSelectPop gradeSelectPop;
    int zhuanTiId;//专题的ID
    List<MuLuShu> indexTreeList;
    /**
     * Holds only the page from the latest successful response and is replaced each time; the
     * adapter holds the accumulated rows.
     */
    List<ResourceBean> resourceBeanList;
    @OnClick(R.id.ll_search)
    void ll_search(){
    }
    //分页参数
    public int page = 1;
    public int rows = 15;
    /**
     * These filters start empty and are sent as they are; subjectId goes out as knowPointId,
     * gradeId as teachMaterId, and tagId and key under their own names.
     */
    public String gradeId="" ,tagId="" ,subjectId="",key="";
    SubjectHorAdapter horAdapter;//学科水平滚动适配器
    //教师认证信息
    List<TeacherAuth> teacherAuthList;
    /**
     * Sent as resourceType in the list query and as videoType when a resource is saved.
     */
    int resourceType=0;

    @Override
    protected void initData() {
        // The intent must carry extras, or getExtras() returns null; a missing key makes getInt
        // return 0.
        resourceType = getIntent().getExtras().getInt("resourceType");
        zhuanTiId = getIntent().getExtras().getInt("zhuanTiId");
        initAdapter();
        initListener();
    }

    public abstract void initAdapter();
    public void initListener(){
        // A pull refresh replaces the list from page 1 and a load-more appends the next page;
        // neither of them shows the progress dialog.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listTeaPublishResJson(false,false);
            }

            @Override
            public void onLoadMore() {
                page++;
                listTeaPublishResJson(true,false);
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_subject.setLayoutManager(manager1);
        horAdapter = new SubjectHorAdapter(this);
        rv_subject.setAdapter(horAdapter);
        rv_subject.setOnTouchListener(new View.OnTouchListener() { //阻止父布局拦截触摸事件
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rv_subject.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch unconsumed, so the horizontal list still
                // scrolls on its own.
                return false;
            }
        });
        horAdapter.setOnItemClickListener(new SubjectHorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String subjectId1) {
                // A subject pick restarts at page 1 and reloads with the progress dialog, keeping
                // the current gradeId and tagId.
                page = 1;
                subjectId = subjectId1;
                T.log("选中的学段ID:"+subjectId);
                listTeaPublishResJson(false,true);
            }
        });
        // After the getXueDuanInfo tree arrives, the label and subject strip come from the cached
        // teacher certification, and the list load starts without waiting for the subject fetch.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {
                AddKecheng2ZhuantiBaseActivity.this.indexTreeList = indexTreeList;
                String teachAuthJson = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
                BaseBean baseBean = J.getEntity(teachAuthJson, BaseBean.class);//获取教师认证的信息
                String t1Id = "";
                // Without cached certification JSON, the label shows the default text and t1Id
                // stays empty.
                if(TextUtils.isEmpty(teachAuthJson)){
                    tv_grade_text.setText("学段");
                }else{
                    teacherAuthList = J.getListEntity(baseBean.getData(),TeacherAuth.class);
                    if(teacherAuthList.size()>0){
                        // Only the first certification entry sets the label and picks the subjects
                        // to fetch.
                        t1Id = teacherAuthList.get(0).getT1();
                        tv_grade_text.setText(teacherAuthList.get(0).getT1Text());
                    }else{
                        tv_grade_text.setText("学段");
                    }
                }
                // An empty t1Id clears the strip with setData(null); any other value must parse as
                // an integer.
                if(TextUtils.isEmpty(t1Id)){
                    horAdapter.setData(null);
                }else{
                    MuLuShuConfig.getInstance().getKeMuInfo(Integer.parseInt(t1Id), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> indexTreeList) {
                            horAdapter.setData(indexTreeList);
                        }

                        @Override
                        public void onFailure() {
                            T.show("获取科目信息失败");
                        }
                    });
                }

                // This load runs alongside getKeMuInfo, so it uses the subjectId set at that
                // moment, which is empty on the first load.
                listTeaPublishResJson(false,true);
            }

            @Override
            public void onFailure() {
                T.show("获取学段信息失败");
            }
        });
        // Response handlers and addRes call getAdapter again and write to the adapter it returns,
        // so rows reach the list set here only if getAdapter returns this same instance.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(getAdapter());
        gradeSelectPop = new GradeSelectPop(this, new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnInit(MuLuShu muLuShu, MuLuShu muLuShu2) {
            }
            @Override
            public void OnChoose(MuLuShu bigData, MuLuShu smallData, int i) {
                // A null smallData clears the label and tagId. bigData is always read for gradeId,
                // so choosing bigData id 3 with smallData id 12 sends gradeId "3" and tagId "12".
                if(smallData==null){
                    tv_grade_text.setText("");
                    tagId = "";
                }else{
                    tv_grade_text.setText(smallData.getText());
                    tagId = String.valueOf(smallData.getId());
                }
                gradeId = String.valueOf(bigData.getId());
                page = 1;
                listTeaPublishResJson(false,true);
            }
        });
    }
    /**
     * 获取老师发布的资源
     */
    public void listTeaPublishResJson(boolean loadMore,boolean showProgress){
        // The zhuanti id goes out under subjectId, while the subject picked in the strip goes out
        // as knowPointId.
        String[][] params = new String[][]{
                {"pageNo",String.valueOf(page)},
                {"pagSize",String.valueOf(rows)},
                {"subjectId",String.valueOf(zhuanTiId)},
                {"resourceType",String.valueOf(resourceType)},
                {"knowPointId",subjectId},
                {"teachMaterId",gradeId},
                {"key",key},
                {"tagId",tagId},
        };
        // Only the first load and filter changes pass showProgress true; pull refresh and
        // load-more pass false.
        if(showProgress){
            showIndeterminateProgress();
        }

        T.log("knowPointId:"+subjectId+" teachMaterId:"+gradeId+" tagId:"+tagId);

        BaseClient.get(mContext, getLoadDataUrl(), params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                resourceBeanList = J.getListEntity(baseBean.getData(),ResourceBean.class);
                // The instanceof chain sends the rows to whichever of the three adapter types
                // getAdapter returns; an adapter of any other type receives nothing.
                if(loadMore){
                    if(resourceBeanList.size()==0){
                        recyclerView.loadMoreComplete();
                        recyclerView.loadMoreComplete();
                    }else{
                        recyclerView.loadMoreComplete();
                    }
                    RecyclerView.Adapter adapter = getAdapter();
                    if(adapter instanceof Add2ZhuantiKechengAdapter){
                        ((Add2ZhuantiKechengAdapter)adapter).addData(resourceBeanList);
                    }
                    if(adapter instanceof Add2ZhuantiWeikeAdapter){
                        ((Add2ZhuantiWeikeAdapter)adapter).addData(resourceBeanList);
                    }
                    if(adapter instanceof Add2ZhuantiWenDangAdapter){
                        ((Add2ZhuantiWenDangAdapter)adapter).addData(resourceBeanList);
                    }
                }else{
                    recyclerView.refreshComplete();
                    // When a replace returns no rows, the load-more state is also ended.
                    if(resourceBeanList.size()==0){
                        recyclerView.loadMoreComplete();
                    }
                    RecyclerView.Adapter adapter = getAdapter();
                    if(adapter instanceof Add2ZhuantiKechengAdapter){
                        ((Add2ZhuantiKechengAdapter)adapter).setData(resourceBeanList);
                    }
                    if(adapter instanceof Add2ZhuantiWeikeAdapter){
                        ((Add2ZhuantiWeikeAdapter)adapter).setData(resourceBeanList);
                    }
                    if(adapter instanceof Add2ZhuantiWenDangAdapter){
                        ((Add2ZhuantiWenDangAdapter)adapter).setData(resourceBeanList);
                    }
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                // A failure can follow either a refresh or a load-more, so both completion calls
                // run along with a failure toast.
                dismissIndeterminateProgress();
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                T.show("查询老师发布的资源失败");
            }
            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
    /**
     * position indexes the current data list of the adapter. If the adapter is none of the three
     * types, items stays the empty list and get(position) throws IndexOutOfBoundsException.
     */
    public void addRes(int position){
        List<ResourceBean> items = new ArrayList<>();
        RecyclerView.Adapter adapter = getAdapter();
        if(adapter instanceof Add2ZhuantiKechengAdapter){
            items = ((Add2ZhuantiKechengAdapter)adapter).getData();
        }
        if(adapter instanceof Add2ZhuantiWeikeAdapter){
            items = ((Add2ZhuantiWeikeAdapter)adapter).getData();
        }
        if(adapter instanceof Add2ZhuantiWenDangAdapter){
            items = ((Add2ZhuantiWenDangAdapter)adapter).getData();
        }

        String arr = items.get(position).getSubjectIdArray();
        // An empty subjectIdArray means the resource belongs to no zhuanti yet. Otherwise the
        // resource is treated as already added when one of its ids is this zhuanti's id.
        if(TextUtils.isEmpty(arr)){
            saveSubjectVideo(position,items.get(position).getResourceId());
        }else{
            if(items.get(position).hasSubjectId(zhuanTiId)){
                T.show("您已添加了该资源");
            }else{
                saveSubjectVideo(position,items.get(position).getResourceId());
            }
        }
    }
    /**
     * 添加资源到专题
     * @param resourceId
     */
    private void saveSubjectVideo(final int position,int resourceId) {
        // The resource kind travels as videoType and the resource id as videoId, alongside the
        // zhuanti id.
        String[][] params = new String[][]{
                {"subjectId",String.valueOf(zhuanTiId)},
                {"videoType",String.valueOf(resourceType)},
                {"videoId",String.valueOf(resourceId)},
        };
        showIndeterminateProgress();
        //添加到专题中去
        BaseClient.get(mContext, Gloable.saveSubjectVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Only a reply with the success flag posts Add2ZhuantiEvent and then calls
                // save2SubjectSuccess with the row position; any other reply shows the server's
                // message.
                if(baseBean.isSuccess()){
                    //发送添加成功的事件
                    EventBus.getDefault().post(new Add2ZhuantiEvent("success"));
                    save2SubjectSuccess(position);
                    T.show("添加成功");
                }else{
                    T.show(baseBean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                // A transport failure only shows a toast; no event is posted and
                // save2SubjectSuccess is not called.
                T.show("添加失败");
                dismissIndeterminateProgress();
            }
            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
    /**
     * Hooks for subclasses. initListener uses the layout manager and adapter once, while
     * getAdapter and getLoadDataUrl are also called on every load.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();
    public abstract RecyclerView.Adapter getAdapter();//获取适配器
    public abstract String getLoadDataUrl();//加载数据的BaseClient链接
    public abstract void save2SubjectSuccess(int position);//添加到专题成功后
}
