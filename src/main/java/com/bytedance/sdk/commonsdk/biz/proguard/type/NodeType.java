package com.bytedance.sdk.commonsdk.biz.proguard.type;

/**
 * 表达式节点的类型：取值类型（ValueType）或运算符（Operator）。
 */
public interface NodeType {
}
