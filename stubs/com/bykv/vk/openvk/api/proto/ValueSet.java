// Stand-in for the CSJ SDK's ValueSet (com.bykv.vk.openvk.api.proto): only the emptiness check the app reads.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    boolean isEmpty();
}
