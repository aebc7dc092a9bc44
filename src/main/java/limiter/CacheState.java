package limiter;

/**
 * Error tracker of the weather client: requests answered above 400 are counted, a 200 resets it.
 */
public class CacheState {
    public static long lastErrorTime = Long.MIN_VALUE;
    public int errorCount;
    public String state = "Reset";

    public void setState(String state) {
        this.state = state;
    }

    public void recordError() {
        errorCount++;
        lastErrorTime = System.currentTimeMillis();
        state = "Error";
    }
}
