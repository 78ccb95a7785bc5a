/* Stand-in for the unserved Gensee live-class SDK: the live-room client. There is no live-class service
 * here; the room is the stand-in's own (see Room), shared by the RtSdk objects of this process (and
 * application) that join the same room number. Joining answers as a room that has started, with the app's
 * user in it (named and numbered from the InitParam): onInit(true), then on join onJoin(true),
 * onRoomJoin(0, self, false), onRoomUserJoin for each user in the room (self included), the modules' join
 * confirmations and onRoomPublish(S_RUNNING). Chat goes to the other users in the room (a sender's screens
 * add their own copy when the send succeeds, so it is not echoed back); questions, answers, votes, hand-up,
 * roll call, broadcast and record state go through the registered callbacks of everyone concerned. There is
 * no video or audio: camera, microphone, display and screen-share calls are accepted and do nothing. Every
 * callback and task answer arrives on the main thread after the call returns, as the SDK's answers arrive
 * later. */
package com.gensee.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IDocCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.callback.IVoteCallBack;
import com.gensee.doc.IDocModule;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.IDCInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.ILocalVideoView;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class RtSdk {

    /** onRoomLeave reasons. */
    static final int LEAVE_NORMAL = 0;
    static final int LEAVE_EJECTED = 1;
    static final int LEAVE_CLOSED = 3;

    /** onQaQuestion operations. */
    static final int QA_ADD = 0;
    static final int QA_UPDATE = 1;

    private static final IDCInfo LOCAL_IDC = new IDCInfo("local", "本机");

    private final Handler main = new Handler(Looper.getMainLooper());

    private IRoomCallBack roomCallback;
    private IChatCallBack chatCallback;
    private IAudioCallBack audioCallback;
    private IVideoCallBack videoCallback;
    private IDocCallBack docCallback;
    private IQACallback qaCallback;
    private IVoteCallBack voteCallback;
    private ILodCallBack lodCallback;
    private IAsCallBack asCallback;
    private GSDocViewGx docView;
    private ILocalVideoView localVideoView;

    private InitParam param;
    private Room room;
    private UserInfo self;
    private boolean asPlaying;
    private String curIdc = LOCAL_IDC.getId();
    private final DocModule docModule = new DocModule();

    /** The SDK's native libraries: the stand-in has none to load. */
    public static void loadLibrarys() {
    }

    /** Takes the param string that RtComp produced; answers onInit. */
    public boolean initWithParam(String url, String rtParam, IRoomCallBack callback) {
        roomCallback = callback;
        param = InitParam.fromRtParam(rtParam);
        final boolean ok = param != null && param.getNumber() != null && param.getNumber().length() > 0;
        if (!ok) {
            param = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                IRoomCallBack cb = roomCallback;
                if (cb != null) {
                    cb.onInit(ok);
                }
            }
        });
        return ok;
    }

    public boolean join(OnTaskRet ret) {
        if (param == null || room != null) {
            task(ret, false, param == null ? "未初始化" : "已在直播间中");
            return false;
        }
        Context context = roomCallback == null ? null : roomCallback.onGetContext();
        // Only RtSdk objects in this same process that join the same number meet here, keyed by
        // the application context; the real SDK joins a room kept by the live-class service, so
        // users on other devices share it.
        room = Room.enter(context == null ? null : context.getApplicationContext(), param.getNumber(), this);
        long id = param.getUserId() > 0 ? param.getUserId() : Room.newUserId();
        boolean host = room.members().get(0) == this;
        self = new UserInfo(id, param.getNickName(), host ? UserInfo.ROLE_HOST : UserInfo.ROLE_ATTENDEE,
                UserInfo.CLIENT_ANDROID_PHONE);
        final UserInfo me = self;
        final Room r = room;
        task(ret, true, "");
        post(new Runnable() {
            @Override
            public void run() {
                IRoomCallBack cb = roomCallback;
                if (cb == null) {
                    return;
                }
                cb.onJoin(true);
                cb.onRoomJoin(0, me, false);
                for (UserInfo u : r.users()) {
                    cb.onRoomUserJoin(u);
                }
                confirmModules(r);
                cb.onRoomPublish(r.publishState);
                if (r.recordState != State.S_STOPPED) {
                    cb.onRoomRecord(r.recordState);
                }
                cb.onLiveInfo(new LiveInfo("", "", ""));
            }
        });
        for (final RtSdk other : r.others(this)) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.roomCallback != null) {
                        other.roomCallback.onRoomUserJoin(me);
                    }
                }
            });
        }
        return true;
    }

    /** Tells each registered module it has joined, and hands it what the room already holds. */
    private void confirmModules(Room r) {
        if (chatCallback != null) {
            chatCallback.onChatJoinConfirm(true);
        }
        if (audioCallback != null) {
            audioCallback.onAudioJoinConfirm(true);
        }
        if (videoCallback != null) {
            videoCallback.onVideoJoinConfirm(true);
        }
        if (asCallback != null) {
            asCallback.onAsJoinConfirm(true);
        }
        if (docCallback != null) {
            docCallback.onDocJoinConfirm(true);
            for (PduDoc d : new ArrayList<PduDoc>(r.docs)) {
                docCallback.onDocOpened(d);
            }
        }
        if (qaCallback != null) {
            qaCallback.onQaJoinConfirm(0);
            for (QaQuestion q : new ArrayList<QaQuestion>(r.questions)) {
                qaCallback.onQaQuestion(q, QA_ADD);
            }
        }
        if (voteCallback != null) {
            voteCallback.onVoteJoinConfirm(true);
            for (VoteGroup v : new ArrayList<VoteGroup>(r.votes.values())) {
                if (isOrganizer()) {
                    voteCallback.onVoteAdd(copy(v));
                } else if (v.isM_bPublish()) {
                    voteCallback.onVotePublish(copy(v));
                }
            }
        }
    }

    /** Leaves the room; bClose from the host closes it for everyone and reports it (Room.reportClosed).
     * Answers onRoomLeave(0). */
    public boolean leave(boolean bClose, OnTaskRet ret) {
        final Room r = room;
        if (r == null) {
            task(ret, false, "未加入直播间");
            return false;
        }
        final UserInfo me = self;
        boolean closing = bClose && me.IsHost();
        exitRoom();
        if (closing) {
            r.reportClosed();
        }
        for (final RtSdk other : r.others(this)) {
            if (closing) {
                other.ejectedOrClosed(LEAVE_CLOSED);
            } else {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        if (other.roomCallback != null) {
                            other.roomCallback.onRoomUserLeave(me);
                        }
                    }
                });
            }
        }
        task(ret, true, "");
        post(new Runnable() {
            @Override
            public void run() {
                if (roomCallback != null) {
                    roomCallback.onRoomLeave(LEAVE_NORMAL);
                }
            }
        });
        return true;
    }

    /** Lets go of the callbacks and views (leaving the room first if still in it). */
    public boolean release(OnTaskRet ret) {
        if (room != null) {
            final Room r = room;
            final UserInfo me = self;
            exitRoom();
            for (final RtSdk other : r.others(this)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        if (other.roomCallback != null) {
                            other.roomCallback.onRoomUserLeave(me);
                        }
                    }
                });
            }
        }
        roomCallback = null;
        chatCallback = null;
        audioCallback = null;
        videoCallback = null;
        docCallback = null;
        qaCallback = null;
        voteCallback = null;
        lodCallback = null;
        asCallback = null;
        docView = null;
        localVideoView = null;
        param = null;
        task(ret, true, "");
        return true;
    }

    private void exitRoom() {
        Room r = room;
        room = null;
        asPlaying = false;
        if (r != null) {
            r.leave(this);
        }
    }

    /** This user was put out of the room (ejected) or the room was closed. */
    private void ejectedOrClosed(final int reason) {
        exitRoom();
        post(new Runnable() {
            @Override
            public void run() {
                if (roomCallback != null) {
                    roomCallback.onRoomLeave(reason);
                }
            }
        });
    }

    public void setChatCallback(IChatCallBack callback) {
        chatCallback = callback;
    }

    public void setAudioCallback(IAudioCallBack callback) {
        audioCallback = callback;
    }

    public void setVideoCallBack(IVideoCallBack callback) {
        videoCallback = callback;
    }

    public void setDocCallback(IDocCallBack callback) {
        docCallback = callback;
    }

    public void setQACallback(IQACallback callback) {
        qaCallback = callback;
    }

    public void setVoteCallback(IVoteCallBack callback) {
        voteCallback = callback;
    }

    public void setLodCallBack(ILodCallBack callback) {
        lodCallback = callback;
    }

    public void setAsCallBack(IAsCallBack callback) {
        asCallback = callback;
    }

    /** The doc view shows the room's current page from now on. */
    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
        Room r = room;
        if (view != null && r != null && r.currentDoc != null) {
            view.showPage(r.currentDoc.getCurPage());
        }
    }

    public void setLocalVideoView(ILocalVideoView view) {
        localVideoView = view;
    }

    public IDocModule getDocModule() {
        return docModule;
    }

    public UserInfo getSelfUserInfo() {
        return self;
    }

    public List<UserInfo> getAllUsers() {
        Room r = room;
        return r == null ? new ArrayList<UserInfo>() : r.users();
    }

    // ---- video and audio: there is none; the calls are accepted and do nothing ----

    public boolean displayVideo(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean unDisplayVideo(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean videoOpenCamera(OnTaskRet ret) {
        return accept(ret);
    }

    public boolean videoCloseCamera(OnTaskRet ret) {
        return accept(ret);
    }

    public boolean videoActive(long userId, boolean active, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean audioOpenMic(OnTaskRet ret) {
        return accept(ret);
    }

    public boolean audioCloseMic(OnTaskRet ret) {
        return accept(ret);
    }

    public boolean openUserAudio(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean closeUserAudio(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean roomOpenUserVideo(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    public boolean roomCloseUserVideo(long userId, OnTaskRet ret) {
        return accept(ret);
    }

    /** Screen share: nothing is captured; the session is open until asEnd. */
    public boolean asBegin(Context context) {
        if (room == null) {
            return false;
        }
        asPlaying = true;
        RTRoom.getIns().newAsEvent();
        return true;
    }

    public boolean asEnd() {
        boolean was = asPlaying;
        asPlaying = false;
        return was;
    }

    public boolean isAsPlaying() {
        return asPlaying;
    }

    /** The share's control window; it stays the app's own view, as nothing is captured around it. */
    public void asAddFloatWindowView(View view, WindowManager.LayoutParams params) {
    }

    public void setAsHardEncode(boolean hardEncode) {
    }

    // ---- room control ----

    public boolean roomPublish(int state, OnTaskRet ret) {
        final State s = State.fromValue(state);
        final Room r = room;
        if (r == null || s == null) {
            task(ret, false, r == null ? "未加入直播间" : "状态不正确");
            return false;
        }
        r.publishState = s;
        task(ret, true, "");
        for (final RtSdk m : r.members()) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomPublish(s);
                    }
                }
            });
        }
        return true;
    }

    public boolean roomRecord(int state, OnTaskRet ret) {
        final State s = State.fromValue(state);
        final Room r = room;
        if (r == null || s == null) {
            task(ret, false, r == null ? "未加入直播间" : "状态不正确");
            return false;
        }
        r.recordState = s;
        r.recorded |= s == State.S_RUNNING;
        task(ret, true, "");
        for (final RtSdk m : r.members()) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomRecord(s);
                    }
                }
            });
        }
        return true;
    }

    /** Puts a user out of the room: that user gets onRoomLeave(1), the others onRoomUserLeave. */
    public boolean roomEjectUser(long userId, boolean banIp, OnTaskRet ret) {
        Room r = room;
        final RtSdk target = r == null ? null : r.member(userId);
        if (target == null || target == this) {
            task(ret, false, "用户不在直播间");
            return false;
        }
        final UserInfo user = target.self;
        target.ejectedOrClosed(LEAVE_EJECTED);
        for (final RtSdk m : r.members()) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomUserLeave(user);
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    public boolean roomHandup(final String data, OnTaskRet ret) {
        final UserInfo me = self;
        if (!inRoom(ret)) {
            return false;
        }
        for (final RtSdk m : room.others(this)) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomHandup(me.getId(), me.getName());
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    public boolean roomHanddown(boolean all, OnTaskRet ret) {
        final UserInfo me = self;
        if (!inRoom(ret)) {
            return false;
        }
        for (final RtSdk m : room.others(this)) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomHanddown(me.getId());
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    /** Starts a roll call: the other users get onRoomRollcall(timeout). */
    public boolean roomRollcall(final int timeout, OnTaskRet ret) {
        if (!inRoom(ret)) {
            return false;
        }
        for (final RtSdk m : room.others(this)) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomRollcall(timeout);
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    /** Answers a roll call: the other users get onRoomRollcallAck(self id). */
    public boolean roomRollcallAck(OnTaskRet ret) {
        final UserInfo me = self;
        if (!inRoom(ret)) {
            return false;
        }
        for (final RtSdk m : room.others(this)) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.roomCallback != null) {
                        m.roomCallback.onRoomRollcallAck(me.getId());
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    public IDCInfo[] getIDCs() {
        return new IDCInfo[]{LOCAL_IDC};
    }

    public String getCurIDC() {
        return curIdc;
    }

    public boolean setCurIDC(String idc, OnTaskRet ret) {
        if (!LOCAL_IDC.getId().equals(idc)) {
            task(ret, false, "没有这个数据中心");
            return false;
        }
        curIdc = idc;
        task(ret, true, "");
        return true;
    }

    // ---- chat ----

    /** Sends to everyone in the room; the other users get it through onChatMessage. */
    public boolean chatWithPublic(ChatMsg msg, OnTaskRet ret) {
        return chat(msg, ChatMsg.CHAT_MSG_TYPE_PUBLIC, 0, ret);
    }

    /** Sends to the one user with this id; he gets it through onChatMessage. */
    public boolean chatWithPersion(ChatMsg msg, long userId, OnTaskRet ret) {
        return chat(msg, ChatMsg.CHAT_MSG_TYPE_PRIVATE, userId, ret);
    }

    private boolean chat(ChatMsg msg, int type, long toUserId, OnTaskRet ret) {
        if (msg == null || !inRoom(ret)) {
            if (msg == null) {
                task(ret, false, "消息为空");
            }
            return false;
        }
        msg.setSender(self.getName());
        msg.setSenderId(self.getId());
        msg.setSenderRole(self.getRole());
        msg.setChatMsgType(type);
        msg.setTime(System.currentTimeMillis());
        if (msg.getId() == null) {
            msg.setId(UUID.randomUUID().toString());
        }
        for (final RtSdk m : room.others(this)) {
            if (type == ChatMsg.CHAT_MSG_TYPE_PRIVATE && m.self.getId() != toUserId) {
                continue;
            }
            final ChatMsg copy = msg.copy();
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.chatCallback != null) {
                        m.chatCallback.onChatMessage(copy);
                    }
                }
            });
        }
        task(ret, true, "");
        return true;
    }

    // ---- questions and answers ----

    public boolean qaAddQuestion(String content, OnTaskRet ret) {
        if (!inRoom(ret)) {
            return false;
        }
        QaQuestion q = new QaQuestion(UUID.randomUUID().toString(), content, self.getName(), self.getId(),
                System.currentTimeMillis() / 1000);
        synchronized (room) {
            room.questions.add(q);
        }
        task(ret, true, "");
        deliverQuestion(room, q, QA_ADD);
        return true;
    }

    public boolean qaAddAnswer(String questionId, String content, OnTaskRet ret) {
        if (!inRoom(ret)) {
            return false;
        }
        QaQuestion q = room.question(questionId);
        if (q == null) {
            task(ret, false, "问题不存在");
            return false;
        }
        synchronized (room) {
            q.addAnswer(new QaAnswer(UUID.randomUUID().toString(), content, self.getName(), self.getId(),
                    System.currentTimeMillis() / 1000));
        }
        task(ret, true, "");
        deliverQuestion(room, q, QA_UPDATE);
        return true;
    }

    private static void deliverQuestion(Room r, final QaQuestion q, final int operation) {
        for (final RtSdk m : r.members()) {
            m.post(new Runnable() {
                @Override
                public void run() {
                    if (m.qaCallback != null) {
                        m.qaCallback.onQaQuestion(q, operation);
                    }
                }
            });
        }
    }

    // ---- votes ----

    /** Adds a vote made in the app; the organisers (host, panelists) get onVoteAdd. */
    public boolean voteAdd(final VoteGroup vote, OnTaskRet ret) {
        if (vote == null || !inRoom(ret)) {
            if (vote == null) {
                task(ret, false, "测试为空");
            }
            return false;
        }
        if (vote.getM_strId() == null || vote.getM_strId().length() == 0) {
            vote.setM_strId(UUID.randomUUID().toString());
        }
        synchronized (room) {
            room.votes.put(vote.getM_strId(), copy(vote));
        }
        task(ret, true, "");
        for (final RtSdk m : room.members()) {
            if (m.isOrganizer()) {
                m.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m.voteCallback != null) {
                            m.voteCallback.onVoteAdd(copy(vote));
                        }
                    }
                });
            }
        }
        return true;
    }

    /** Publishes a vote to the room: everyone gets onVotePublish. */
    public boolean votePublish(String voteId, boolean force, OnTaskRet ret) {
        VoteGroup v = vote(voteId, ret);
        if (v == null) {
            return false;
        }
        v.setM_bPublish(true);
        deliverVote(room, v, VOTE_PUBLISH);
        task(ret, true, "");
        return true;
    }

    public boolean votePublishResult(String voteId, OnTaskRet ret) {
        VoteGroup v = vote(voteId, ret);
        if (v == null) {
            return false;
        }
        v.setM_bPublishResult(true);
        deliverVote(room, v, VOTE_RESULT);
        task(ret, true, "");
        return true;
    }

    public boolean voteDeadline(String voteId, OnTaskRet ret) {
        VoteGroup v = vote(voteId, ret);
        if (v == null) {
            return false;
        }
        v.setM_bDeadline(true);
        deliverVote(room, v, VOTE_DEADLINE);
        task(ret, true, "");
        return true;
    }

    public boolean voteDel(String voteId, OnTaskRet ret) {
        VoteGroup v = vote(voteId, ret);
        if (v == null) {
            return false;
        }
        synchronized (room) {
            room.votes.remove(voteId);
        }
        deliverVote(room, v, VOTE_DEL);
        task(ret, true, "");
        return true;
    }

    /** Hands in this user's answers to a published vote: everyone gets onVoteSubmit. */
    public boolean voteSubmit(VoteGroup vote, OnTaskRet ret) {
        VoteGroup v = vote == null ? null : vote(vote.getM_strId(), ret);
        if (v == null) {
            if (vote == null) {
                task(ret, false, "测试为空");
            }
            return false;
        }
        if (!v.isM_bPublish() || v.isM_bDeadline()) {
            task(ret, false, v.isM_bDeadline() ? "测试已截止" : "测试未发布");
            return false;
        }
        vote.setVoteSubmmit(true);
        deliverVote(room, vote, VOTE_SUBMIT, this);
        task(ret, true, "");
        return true;
    }

    private static final int VOTE_PUBLISH = 1;
    private static final int VOTE_RESULT = 2;
    private static final int VOTE_DEADLINE = 3;
    private static final int VOTE_DEL = 4;
    private static final int VOTE_SUBMIT = 5;

    private VoteGroup vote(String voteId, OnTaskRet ret) {
        if (!inRoom(ret)) {
            return null;
        }
        VoteGroup v;
        synchronized (room) {
            v = voteId == null ? null : room.votes.get(voteId);
        }
        if (v == null) {
            task(ret, false, "测试不存在");
        }
        return v;
    }

    private static void deliverVote(Room r, VoteGroup vote, int what) {
        deliverVote(r, vote, what, null);
    }

    /**
     * Each member gets a copy of the vote, as over the network; a submission (from submitter) goes to the
     * organisers and the submitter only, whose answers it carries.
     */
    private static void deliverVote(Room r, VoteGroup vote, final int what, RtSdk submitter) {
        for (final RtSdk m : r.members()) {
            if (what == VOTE_SUBMIT && m != submitter && !m.isOrganizer()) {
                continue;
            }
            final VoteGroup v = copy(vote);
            m.post(new Runnable() {
                @Override
                public void run() {
                    IVoteCallBack cb = m.voteCallback;
                    if (cb == null) {
                        return;
                    }
                    switch (what) {
                        case VOTE_PUBLISH:
                            cb.onVotePublish(v);
                            break;
                        case VOTE_RESULT:
                            cb.onVotePublishResult(v);
                            break;
                        case VOTE_DEADLINE:
                            cb.onVoteDeadline(v);
                            break;
                        case VOTE_DEL:
                            cb.onVoteDel(v);
                            break;
                        default:
                            cb.onVoteSubmit(v);
                            break;
                    }
                }
            });
        }
    }

    // ---- helpers ----

    /** A vote as another member's client receives it: its state, questions and the answers chosen. */
    private static VoteGroup copy(VoteGroup v) {
        VoteGroup c = new VoteGroup();
        c.setM_strId(v.getM_strId());
        c.setM_strText(v.getM_strText());
        c.setM_bPublish(v.isM_bPublish());
        c.setM_bPublishResult(v.isM_bPublishResult());
        c.setM_bDeadline(v.isM_bDeadline());
        c.setVoteSubmmit(v.isVoteSubmmit());
        if (v.getM_questions() != null) {
            List<VoteQuestion> questions = new ArrayList<VoteQuestion>();
            for (VoteQuestion q : v.getM_questions()) {
                VoteQuestion qc = new VoteQuestion();
                qc.setM_strText(q.getM_strText());
                List<VoteAnswer> answers = new ArrayList<VoteAnswer>();
                for (VoteAnswer a : q.getM_answers()) {
                    VoteAnswer ac = new VoteAnswer();
                    ac.setM_strText(a.getM_strText());
                    ac.setM_bChoose(a.isM_bChoose());
                    answers.add(ac);
                }
                qc.setM_answers(answers);
                questions.add(qc);
            }
            c.setM_questions(questions);
        }
        return c;
    }

    private boolean isOrganizer() {
        UserInfo u = self;
        return u != null && (u.IsHost() || u.IsPanelist());
    }

    private boolean inRoom(OnTaskRet ret) {
        if (room == null || self == null) {
            task(ret, false, "未加入直播间");
            return false;
        }
        return true;
    }

    private boolean accept(OnTaskRet ret) {
        task(ret, true, "");
        return true;
    }

    void post(Runnable r) {
        main.post(r);
    }

    private void task(final OnTaskRet ret, final boolean ok, final String desc) {
        if (ret == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(ok, ok ? 0 : -1, desc);
            }
        });
    }

    /** The room's documents, shared by its users; page changes go to every user's doc view and callback. */
    private class DocModule implements IDocModule {

        @Override
        public List<PduDoc> getDocs() {
            Room r = room;
            if (r == null) {
                return new ArrayList<PduDoc>();
            }
            synchronized (r) {
                return new ArrayList<PduDoc>(r.docs);
            }
        }

        @Override
        public PduDoc getCurrentDoc() {
            Room r = room;
            return r == null ? null : r.currentDoc;
        }

        @Override
        public boolean gotoPage(PduPage page, boolean sync, OnTaskRet ret) {
            final Room r = room;
            final PduDoc doc = r == null || page == null ? null : r.docOf(page);
            if (doc == null) {
                task(ret, false, r == null ? "未加入直播间" : "没有这一页");
                return false;
            }
            doc.setCurPage(page);
            r.currentDoc = doc;
            final PduPage p = page;
            for (final RtSdk m : r.members()) {
                if (m.docView != null) {
                    m.docView.showPage(p);
                }
                m.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m.docCallback != null) {
                            m.docCallback.onDocGotoPage(doc.getDocId(), p.getPageId(), 0);
                            m.docCallback.onDocPageReady(doc.getDocId(), p, p.getData());
                        }
                    }
                });
            }
            task(ret, true, "");
            return true;
        }

        /** Opens a one-page document showing the picture. */
        @Override
        public boolean openDoc(String name, Bitmap bitmap) {
            byte[] data = new byte[0];
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                data = out.toByteArray();
            }
            return open(name, data, null);
        }

        /** Opens a blank one-page whiteboard. */
        @Override
        public boolean docNewWhiteboard(String name, boolean sync, OnTaskRet ret) {
            return open(name, new byte[0], ret);
        }

        /** Opens a document kept on a server. There is no conversion service to render its pages, so
         * it opens as one blank page under its name. */
        @Override
        public boolean docRemoteOpen(String path, String name, OnTaskRet ret) {
            return open(name, new byte[0], ret);
        }

        private boolean open(String name, byte[] data, OnTaskRet ret) {
            final Room r = room;
            if (r == null) {
                task(ret, false, "未加入直播间");
                return false;
            }
            final PduDoc doc;
            synchronized (r) {
                int docId = r.nextDocId++;
                doc = new PduDoc(docId, name, Collections.singletonList(new PduPage(1, "", data)));
                r.docs.add(doc);
                if (r.currentDoc == null) {
                    r.currentDoc = doc;
                }
            }
            task(ret, true, "");
            for (final RtSdk m : r.members()) {
                m.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m.docCallback != null) {
                            m.docCallback.onDocOpened(doc);
                        }
                    }
                });
            }
            return true;
        }
    }
}
