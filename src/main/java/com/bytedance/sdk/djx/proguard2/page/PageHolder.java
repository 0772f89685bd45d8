/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class PageHolder {


}
