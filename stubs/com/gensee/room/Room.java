/* Stand-in for the unserved Gensee live-class SDK: a live room as the stand-in keeps it, in this process,
 * one per room number and application (the context the room callback gives). It holds the users (one per
 * joined RtSdk), the broadcast and record state, the documents, the questions and the votes. The first
 * user into an empty room is its host; later ones are attendees. A room starts out broadcasting; it is
 * forgotten when its last user leaves. A room its host closes is reported to the app's server, as the
 * live-class service reports it to the address its site is set up with (here the system property
 * gensee.callback, which the backend replacement sets): a POST of the room number and whether the room
 * was recorded. */
package com.gensee.room;

import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.qa.QaQuestion;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.vote.VoteGroup;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
    /** Whether the recording ever ran: a closed room then has a replay. */
    boolean recorded;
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

    /** Tells the app's server, off the main thread, that the host closed this room. */
    void reportClosed() {
        final String to = System.getProperty("gensee.callback");
        if (to == null || to.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(to).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream os = c.getOutputStream();
                    os.write(("number=" + URLEncoder.encode(number, "UTF-8") + "&recorded=" + (recorded ? 1 : 0)).getBytes("UTF-8"));
                    os.close();
                    c.getResponseCode();
                    c.disconnect();
                } catch (IOException e) {
                    // the service does not retry here: the room stays closed, the lesson as the server has it
                }
            }
        }, "gensee-callback").start();
    }
}
