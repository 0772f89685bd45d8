/*
 * Contract for expression tree nodes: evaluate against JSON data keyed by string, report a
 * NodeType, and render back to text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;

import java.util.Map;

import org.json.JSONObject;

/**
 * 表达式树的节点：按给定数据求值，并能还原成表达式文本。
 */
public interface ExpressionNode {

    Object evaluate(Map<String, JSONObject> data);

    NodeType getType();

    String toSymbolString();
}
