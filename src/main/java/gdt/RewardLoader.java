package gdt;

import android.util.SparseArray;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

public class RewardLoader extends GdtAd {
    public RewardVideoAD rewardAd;
    public RewardConfig rewardConfig;
    public Function<SparseArray<Object>, Object> callback;
}
