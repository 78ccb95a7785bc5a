/* Stand-in for the unserved Gensee live-class SDK: a live room as the stand-in keeps it, in this process,
 * one per room number and application (the context the room callback gives). It holds the users (one per
 * joined RtSdk), the broadcast and record state, the documents, the questions and the votes. The first
 * user into an empty room is its host; later ones are attendees. A room starts out broadcasting; it is
 * forgotten when its last user leaves. */
package com.gensee.room;

import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.vote.VoteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class Room {

    private static final Map<Object, Map<String, Room>> ROOMS = new WeakHashMap<Object, Map<String, Room>>();
    private static final Object NO_APP = new Object();
    /** Ids for users whose InitParam carries none. */
    private static long nextUserId = 1000000L;

    final String number;
    private final Map<String, Room> home;
    private final List<RtSdk> members = new ArrayList<RtSdk>();
    State publishState = State.S_RUNNING;
    State recordState = State.S_STOPPED;
    final List<PduDoc> docs = new ArrayList<PduDoc>();
    PduDoc currentDoc;
    int nextDocId = 1;
    final List<QaQuestion> questions = new ArrayList<QaQuestion>();
    final Map<String, VoteGroup> votes = new LinkedHashMap<String, VoteGroup>();

    private Room(String number, Map<String, Room> home) {
        this.number = number;
        this.home = home;
    }

    /** Puts the sdk into the room of that number of that application (made if needed). */
    static synchronized Room enter(Object app, String number, RtSdk sdk) {
        Object key = app == null ? NO_APP : app;
        Map<String, Room> rooms = ROOMS.get(key);
        if (rooms == null) {
            rooms = new HashMap<String, Room>();
            ROOMS.put(key, rooms);
        }
        Room room = rooms.get(number);
        if (room == null) {
            room = new Room(number, rooms);
            rooms.put(number, room);
        }
        room.members.add(sdk);
        return room;
    }

    static synchronized long newUserId() {
        return nextUserId++;
    }

    synchronized boolean isEmpty() {
        return members.isEmpty();
    }

    void leave(RtSdk sdk) {
        synchronized (Room.class) {
            synchronized (this) {
                members.remove(sdk);
                if (members.isEmpty() && home.get(number) == this) {
                    home.remove(number);
                }
            }
        }
    }

    synchronized List<RtSdk> members() {
        return new ArrayList<RtSdk>(members);
    }

    synchronized List<RtSdk> others(RtSdk sdk) {
        List<RtSdk> list = new ArrayList<RtSdk>(members);
        list.remove(sdk);
        return list;
    }

    synchronized List<UserInfo> users() {
        List<UserInfo> list = new ArrayList<UserInfo>();
        for (RtSdk m : members) {
            UserInfo u = m.getSelfUserInfo();
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    synchronized RtSdk member(long userId) {
        for (RtSdk m : members) {
            UserInfo u = m.getSelfUserInfo();
            if (u != null && u.getId() == userId) {
                return m;
            }
        }
        return null;
    }

    synchronized QaQuestion question(String id) {
        for (QaQuestion q : questions) {
            if (q.getStrQuestionId().equals(id)) {
                return q;
            }
        }
        return null;
    }

    synchronized PduDoc docOf(PduPage page) {
        for (PduDoc d : docs) {
            if (d.getPages().contains(page)) {
                return d;
            }
        }
        return null;
    }
}
