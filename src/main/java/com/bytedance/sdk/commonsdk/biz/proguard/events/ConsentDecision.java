/*
 * Two-valued outcome returned by ConsentPolicy.decide: accept or deny.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.events;

public enum ConsentDecision {
    ACCEPT,
    DENY,
}
