// Stand-in for the Pangle/CSJ ad SDK's internal call bridge (not served).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet values, Class<T> cls);

    ValueSet values();
}
