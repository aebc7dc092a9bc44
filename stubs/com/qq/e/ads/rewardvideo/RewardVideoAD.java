// Stand-in for the Tencent GDT SDK's reward video ad: its price comes from LiteAbstractAD.
package com.qq.e.ads.rewardvideo;

import com.qq.e.ads.LiteAbstractAD;

public class RewardVideoAD extends LiteAbstractAD {
    public RewardVideoAD(int ecpm, String ecpmLevel) {
        super(ecpm, ecpmLevel);
    }
}
