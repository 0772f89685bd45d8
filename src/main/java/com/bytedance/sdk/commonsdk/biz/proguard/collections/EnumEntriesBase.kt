/*
 * Base for read-only lists; checkElementIndex throws IndexOutOfBoundsException for any index below
 * 0 or not below size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.collections

/**
 * EnumEntriesList 的只读列表基类：在 kotlin AbstractList 之上提供下标检查。
 */
abstract class EnumEntriesBase<E> : AbstractList<E>() {

    protected fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }
}
