package com.bytedance.sdk.djx.proguard2.core;

/** A part of the reader that is given the reader client when the reader starts. */
public interface ReaderComponent {
}
