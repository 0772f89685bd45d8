/*
 * Contract for a named item that parses itself against a string-keyed map of JSON objects and
 * converts itself to a Model.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsondata;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.model.Model;

public interface JsonData {

    String getName();

    Object parse(Map<String, JSONObject> refMap);

    Model toModel();

}
