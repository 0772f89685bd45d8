// Stand-in for the DJX SDK's content source kinds (not served).
package com.bytedance.sdk.djx.model;

public enum SourceMode {
    MINI_STORY
}
