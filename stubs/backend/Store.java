/*
 * Replacement for the app's backend server (see Backend): what the app sends is kept here, in memory, as
 * records of named tables; answers are made from it.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** One record: its fields by the JSON names the app's beans read. */
    public static class Rec extends LinkedHashMap<String, Object> {
        public String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        public int n(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return Integer.parseInt(String.valueOf(v));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Map<String, List<Rec>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, Rec> tokens = new HashMap<>();
    /** SMS / e-mail codes by phone or address: kept, never sent; a test reads them back */
    public final Map<String, String> codes = new HashMap<>();

    public synchronized List<Rec> table(String name) {
        List<Rec> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds a record, giving it the next id under the given id field that no record holds (operator data may). */
    public synchronized Rec insert(String table, String idField, Rec r) {
        int id = nextIds.containsKey(table) ? nextIds.get(table) : 1;
        while (find(table, idField, id) != null) id++;
        nextIds.put(table, id + 1);
        r.put(idField, id);
        table(table).add(r);
        return r;
    }

    public synchronized Rec find(String table, String field, Object value) {
        for (Rec r : table(table)) {
            if (String.valueOf(value).equals(r.s(field))) return r;
        }
        return null;
    }

    public synchronized List<Rec> where(String table, String field, Object value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) {
            if (String.valueOf(value).equals(r.s(field))) out.add(r);
        }
        return out;
    }

    public synchronized String login(Rec user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized Rec userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Forgets everything (tests start from an empty server). */
    public synchronized void clear() {
        tables.clear();
        nextIds.clear();
        tokens.clear();
        codes.clear();
    }
}
