// Stand-in for the GroMore GDT adapter's base function type.
package com.bytedance.msdk.adapter.gdt.base.proto;

public interface AdnAdapterBaseFunction {
}
