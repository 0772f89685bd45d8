// Stand-in for the Kuaishou commercial logger's internals (not served): one log record.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONObject;

/**
 * Holds type, business, sub-business, message, extra and tag as given, with one getter each;
 * toString prints null for a missing business or sub-business.
 */
public class c {
    private final String type;
    private final Business business;
    private final SubBusiness subBusiness;
    private final JSONObject msg;
    private final JSONObject extra;
    private final String tag;

    public c(String type, Business business, SubBusiness subBusiness, JSONObject msg, JSONObject extra, String tag) {
        this.type = type;
        this.business = business;
        this.subBusiness = subBusiness;
        this.msg = msg;
        this.extra = extra;
        this.tag = tag;
    }

    public String Tc() {
        return type;
    }

    public Business Td() {
        return business;
    }

    public SubBusiness Te() {
        return subBusiness;
    }

    public JSONObject Tf() {
        return msg;
    }

    public JSONObject Tg() {
        return extra;
    }

    public String Th() {
        return tag;
    }

    @Override
    public String toString() {
        return "{type=" + type + ", biz=" + (business == null ? null : business.value)
                + ", subBiz=" + (subBusiness == null ? null : subBusiness.getValue())
                + ", tag=" + tag + ", msg=" + msg + ", extra=" + extra + "}";
    }

    public static class Business {
        public final String value;

        public Business(String value) {
            this.value = value;
        }
    }

    public static class SubBusiness {
        private final String value;

        public SubBusiness(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
