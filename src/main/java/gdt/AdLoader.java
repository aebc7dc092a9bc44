package gdt;

/**
 * GroMore side of one GDT load: the bidding type and the result the adapter reports.
 */
public class AdLoader {
    public static final int CLIENT_BIDDING = 1;
    public static final int MULTI_BIDDING = 2;
    public static final int SERVER_BIDDING = 3;

    public final int biddingType;
    public Object ad;
    public Object callback;
    public boolean cached;
    public int errorCode;
    public String errorMsg;

    public AdLoader(int biddingType) {
        this.biddingType = biddingType;
    }

    public boolean isClientBidding() {
        return biddingType == CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingType == MULTI_BIDDING;
    }

    public boolean isServerBidding() {
        return biddingType == SERVER_BIDDING;
    }

    public void notifyAdSuccess(Object ad, Object callback) {
        this.ad = ad;
        this.callback = callback;
    }

    public void notifyAdFailed(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public void notifyAdCache(Object callback, int code, String msg) {
        cached = code == -1;
        errorCode = code;
        errorMsg = msg;
    }
}
