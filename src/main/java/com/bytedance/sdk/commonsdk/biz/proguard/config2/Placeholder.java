/*
 * Empty final class with no declared fields, constructors or methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2;

public final class Placeholder {
}
