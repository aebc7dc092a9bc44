// Stand-in for the GroMore GDT adapter's ad slot values: only the extra object map.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.Map;

public class MediationAdSlotValueSet {
    private final Map<String, Object> extraObject;

    public MediationAdSlotValueSet(Map<String, Object> extraObject) {
        this.extraObject = extraObject;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }
}
