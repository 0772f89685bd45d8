package com.bytedance.sdk.djx.proguard2.response

import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.nov.api.model.NovCategory

/**
 * 分类列表响应
 */
class CategoryResponse : BaseDjxRsp<List<NovCategory>>()
