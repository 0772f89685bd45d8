// Stand-in for the Pangle/CSJ ad SDK's internal call bridge (not served): the arguments of a call.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
