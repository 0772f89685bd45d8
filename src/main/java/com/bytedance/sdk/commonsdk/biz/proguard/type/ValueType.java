/*
 * Three plain NodeType constants that carry no fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.type;

/**
 * 节点取值的来源：常量、字符串、运算结果。
 */
public enum ValueType implements NodeType {
    CONSTANT,
    STRING,
    OPERATOR_RESULT
}
