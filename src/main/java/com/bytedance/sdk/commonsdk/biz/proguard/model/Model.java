package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * JsonData.toModel() 转换出的数据模型。
 */
public interface Model {
}
