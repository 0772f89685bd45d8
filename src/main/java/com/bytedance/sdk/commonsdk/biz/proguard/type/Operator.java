/*
 * Five binary operators, each carrying its source text; getSymbol returns, for example, "&&" for
 * DOUBLE_AMP.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.type;

/**
 * 表达式运算符及其符号。
 */
public enum Operator implements NodeType {
    PLUS("+"),
    LT("<"),
    NOT_EQ("!="),
    DOUBLE_AMP("&&"),
    DOUBLE_BAR("||");

    private final String symbol;

    Operator(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
