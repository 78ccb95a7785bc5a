/* Stand-in for the unserved Gensee live-class SDK: what identifies a room and the user joining it.
 * toRtParam/fromRtParam carry it (as JSON) from RtComp to RtSdk, the way the SDK passes its param string. */
package com.gensee.entity;

import com.gensee.common.ServiceType;

import org.json.JSONException;
import org.json.JSONObject;

public class InitParam {

    private String domain;
    private String number;
    private String nickName;
    private String joinPwd;
    private String vodPwd;
    private ServiceType serviceType;
    private long userId;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJoinPwd() {
        return joinPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public String getVodPwd() {
        return vodPwd;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String toRtParam() {
        JSONObject o = new JSONObject();
        try {
            o.put("domain", domain);
            o.put("number", number);
            o.put("nickName", nickName);
            o.put("joinPwd", joinPwd);
            o.put("vodPwd", vodPwd);
            o.put("serviceType", serviceType == null ? null : serviceType.getValue());
            o.put("userId", userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** The param that toRtParam wrote, or null when the string is not one. */
    public static InitParam fromRtParam(String rtParam) {
        if (rtParam == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(rtParam);
            InitParam p = new InitParam();
            p.domain = o.optString("domain", null);
            p.number = o.optString("number", null);
            p.nickName = o.optString("nickName", null);
            p.joinPwd = o.optString("joinPwd", null);
            p.vodPwd = o.optString("vodPwd", null);
            p.serviceType = ServiceType.fromValue(o.optString("serviceType", null));
            p.userId = o.optLong("userId", 0);
            return p;
        } catch (JSONException e) {
            return null;
        }
    }
}
