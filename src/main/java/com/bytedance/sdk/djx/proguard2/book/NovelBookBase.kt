/*
 * A BaseComponent subclass that declares no members or overrides of its own.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.layout.BaseComponent

class NovelBookBase : BaseComponent()
