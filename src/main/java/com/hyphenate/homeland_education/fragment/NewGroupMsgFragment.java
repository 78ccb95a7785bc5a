/*
 * Lists group join requests page by page and lets the user act on them. Pull-to-refresh and
 * refresh() reset page to 1 and replace the list. Load-more raises page first and appends, and
 * lowers it again if the request fails. GroupMsgAdapter draws each row from the item's role and
 * isAgree state, and its buttons call operate. operate sends the agree, refuse or cancel request
 * and then reloads from page 1. A successful agree also posts CreateGroupEvent so group lists
 * refresh.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.YZGroup;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.CreateGroupEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群系统消息：入群申请。群主可以同意或拒绝别人的申请，申请人可以撤销自己的申请。
 * isAgree: 0未审核，1通过，2拉黑，3拒绝，4撤销（与好友申请相同）。
 */
public class NewGroupMsgFragment extends Fragment {

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Shared by the first load and by every operation, and dismissed in each of their reply
     * callbacks.
     */
    LoadingDialog loadingDialog;
    GroupMsgAdapter adapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newfriend_msg_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new GroupMsgAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starts again from the first page, and getInfo(false) replaces the rows instead
                // of appending.
                page = 1;
                getInfo(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so getInfo asks for the next page. For example, after
                // page 2 a load-more asks for 3. If that fails, page falls back to 2, so the next
                // try asks for 3 again.
                page++;
                getInfo(true);
            }
        });
        loadingDialog = new LoadingDialog(getActivity());
        // The dialog covers only the first load. Pull-to-refresh and load-more rely on the list's
        // own indicators.
        loadingDialog.show();
        getInfo(false);
        return view;
    }

    /**
     * Does the same reload as pull-to-refresh but can be called by the host, and shows no dialog.
     */
    public void refresh() {
        page = 1;
        getInfo(false);
    }

    /**
     * 获取群申请列表
     */
    private void getInfo(final boolean isLoadMore) {
        String[][] ps = {
                {"page", String.valueOf(page)},
        };
        BaseClient.get(getActivity(), Gloable.addGroupList, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Dismissed before the view check, so the dialog closes even when the view has
                // already been destroyed.
                loadingDialog.dismiss();
                if (recyclerView == null) {
                    return;
                }
                if (!bean.isSuccess()) {
                    if (isLoadMore) {
                        page--;
                    }
                    // Both indicators are stopped because the failed request could have been
                    // either a refresh or a load-more.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    T.show(bean.getMsg());
                    return;
                }
                List<YZGroup> list = J.getListEntity(bean.getData(), YZGroup.class);
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                    adapter.addData(list);
                    // An empty page appends nothing and tells the user the end has been reached.
                    if (list.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    recyclerView.refreshComplete();
                    // Swaps in the parsed page. Later load-mores append into this same list.
                    adapter.setData(list);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                if (isLoadMore) {
                    page--;
                }
                // The view may already be unbound, but the failure message is still shown.
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
                T.show("查询数据失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 同意、拒绝或撤销，成功后从第一页重新加载；同意后群成员有变，通知群列表刷新
     */
    private void operate(String url, YZGroup yzGroup, final boolean isAgree) {
        // The group id and the applicant's user id identify the request for all three endpoints.
        String[][] ps = {
                {"groupsId", String.valueOf(yzGroup.getGroupsId())},
                {"userId", String.valueOf(yzGroup.getUserId())},
        };
        loadingDialog.show();
        BaseClient.get(getActivity(), url, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show("操作成功");
                    // The acted-on row changes state, so the list reloads from page 1. This
                    // replaces every page loaded so far with the first page only.
                    page = 1;
                    getInfo(false);
                    // Only agreeing changes group membership, so only then are group lists told to
                    // reload.
                    if (isAgree) {
                        EventBus.getDefault().post(new CreateGroupEvent("success"));
                    }
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show("操作失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class GroupMsgAdapter extends RecyclerView.Adapter<GroupMsgAdapter.ViewHolder> {
        Context context;
        /**
         * Starts empty, so the count is 0 before the first load. setData later replaces this
         * instance.
         */
        List<YZGroup> list = new ArrayList<>();

        GroupMsgAdapter(Context context) {
            this.context = context;
        }

        void setData(List<YZGroup> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        void addData(List<YZGroup> more) {
            list.addAll(more);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.new_group_msg_adapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final YZGroup yzGroup = list.get(position);
            ImageLoader.loadImage(context, holder.iv_headimg, yzGroup.getIcon());
            holder.tv_groupname.setText(yzGroup.getGroupsName());
            holder.tv_time.setText(yzGroup.getCreateTime());
            // Both buttons are hidden first because holders are reused. A row bound earlier may
            // have left them visible, wired to another request.
            holder.bt_agree.setVisibility(View.GONE);
            holder.bt_disagree.setVisibility(View.GONE);
            // Indexed by isAgree, and slot 0 is never read because 0 is handled on its own branch.
            // For example, isAgree 3 gives "已拒绝". The length checks below keep the index inside
            // the array.
            String[] states = {"", "已通过", "已被拉黑", "已拒绝", "已撤销"};
            if (yzGroup.getRose() == 1) {
                //本人是申请人
                if (yzGroup.getIsAgree() == 0) {
                    holder.tv_status_tips.setText("等待群主同意");
                    holder.bt_disagree.setVisibility(View.VISIBLE);
                    holder.bt_disagree.setText("取消申请");
                    holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling passes false, so no CreateGroupEvent is posted.
                            operate(Gloable.cancelGroups, yzGroup, false);
                        }
                    });
                } else if (yzGroup.getIsAgree() < states.length) {
                    holder.tv_status_tips.setText("您的入群申请" + states[yzGroup.getIsAgree()]);
                }
            } else {
                // Any role other than 1 is drawn from the owner's side, with agree and refuse
                // buttons while the request is pending.
                if (yzGroup.getIsAgree() == 0) {
                    holder.tv_status_tips.setText(yzGroup.getFriendName() + "申请加入本群");
                    holder.bt_agree.setVisibility(View.VISIBLE);
                    holder.bt_disagree.setVisibility(View.VISIBLE);
                    holder.bt_disagree.setText("拒绝");
                    holder.bt_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The only call that passes true, because approval is the only action
                            // that adds a member.
                            operate(Gloable.agreeUserToGroups, yzGroup, true);
                        }
                    });
                    holder.bt_disagree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operate(Gloable.refuseUserToGroups, yzGroup, false);
                        }
                    });
                } else if (yzGroup.getIsAgree() < states.length) {
                    holder.tv_status_tips.setText(yzGroup.getFriendName() + "的入群申请" + states[yzGroup.getIsAgree()]);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when setData was given null instead of a list.
            return list == null ? 0 : list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView iv_headimg;
            TextView tv_groupname;
            TextView tv_time;
            TextView tv_status_tips;
            Button bt_agree;
            Button bt_disagree;

            /**
             * Views are looked up once per created holder, so binding only sets their values.
             */
            ViewHolder(View view) {
                super(view);
                iv_headimg = ButterKnife.findById(view, R.id.iv_headimg);
                tv_groupname = ButterKnife.findById(view, R.id.tv_groupname);
                tv_time = ButterKnife.findById(view, R.id.tv_time);
                tv_status_tips = ButterKnife.findById(view, R.id.tv_status_tips);
                bt_agree = ButterKnife.findById(view, R.id.bt_agree);
                bt_disagree = ButterKnife.findById(view, R.id.bt_disagree);
            }
        }
    }
}
