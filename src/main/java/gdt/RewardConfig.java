package gdt;

/**
 * Reward of a reward video slot.
 */
public class RewardConfig {
    private final int rewardAmount;
    private final String rewardName;

    public RewardConfig(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
