package com.hyphenate.homeland_education.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The envelope of every server answer. data and map hold the payload as JSON text, which callers
 * parse again (J.getEntity, J.getListEntity, new JSONObject). Both arrive either as a JSON string
 * or as a JSON object/array; either way the field keeps the JSON text.
 */
public class BaseBean {

    private boolean success;
    private String code;
    private String msg;
    @JsonAdapter(JsonText.class)
    private String data;
    @JsonAdapter(JsonText.class)
    private String map;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getMap() {
        return map;
    }

    @Override
    public String toString() {
        return "BaseBean{success=" + success + ", code=" + code + ", msg=" + msg + ", data=" + data
                + ", map=" + map + "}";
    }

    /**
     * Reads any JSON value into a String: a JSON string gives its content, a number or boolean its
     * text, an object or array its JSON text, and null gives null.
     */
    static class JsonText extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return in.nextString();
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            JsonElement element = new JsonParser().parse(in);
            return element.toString();
        }
    }
}
