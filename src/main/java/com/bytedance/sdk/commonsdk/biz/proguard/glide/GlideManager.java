/*
 * A RequestManager subclass whose one constructor passes Glide, the lifecycle, the tree node and
 * the context to the parent, so it behaves as Glide's own request manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

// Glide 生成的 RequestManager 子类（GlideHelper 的各 getXxxManager 返回它），由 GeneratedAppGlideModuleImpl 创建
public class GlideManager extends RequestManager
{
    /**
     * The lifecycle passed here is what the parent follows to pause and resume its requests.
     */
    public GlideManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
