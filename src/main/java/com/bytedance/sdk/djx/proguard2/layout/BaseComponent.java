/*
 * Empty abstract base for ReaderComponent implementations in this package.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import com.bytedance.sdk.djx.proguard2.core.ReaderComponent;

public abstract class BaseComponent implements ReaderComponent {

}
