/*
 * Abstract reader element base that CustomPageLineView extends.
 */
package com.bytedance.sdk.djx.proguard2.line

import com.bytedance.sdk.djx.proguard2.page.ReaderElement

abstract class CustomPageLine : ReaderElement()
