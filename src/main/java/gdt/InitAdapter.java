package gdt;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public class InitAdapter {
    public MediationInitConfig initConfig;
}
