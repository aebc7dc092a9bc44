// Stand-in for the Tencent GDT SDK's native ad data; only used as a type.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
