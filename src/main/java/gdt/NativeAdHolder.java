package gdt;

/**
 * Native express ad: keeps the video state its media listener reports.
 */
public class NativeAdHolder extends GdtAd {
    public String videoState = "";
    public int videoErrorCode;
    public String videoErrorMsg;

    public void notifyOnVideoStart() {
        videoState = "start";
    }

    public void notifyOnVideoPause() {
        videoState = "pause";
    }

    public void notifyOnVideoComplete() {
        videoState = "complete";
    }

    public void notifyOnVideoError(int code, String msg) {
        videoState = "error";
        videoErrorCode = code;
        videoErrorMsg = msg;
    }
}
