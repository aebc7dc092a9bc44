/*
 * Adapts one object to many callback and helper interfaces: ad SDK listeners for reward, splash,
 * interstitial, banner and native ads, window-inset handlers, Gson contexts, Glide helpers,
 * Material view delegates, a header-parser pool and Reed-Solomon error correction. Each instance
 * is built with a kind number and a target, and every interface method casts the target to the
 * type that kind implies, so calling a method that does not match the kind fails with a
 * ClassCastException. Ad events are turned into a fresh SparseArray filled by a_2.m with an event
 * code and passed to the target's callback, or reported through its loader's notify methods.
 * Library state with no public accessor is read, written or invoked through the three reflection
 * helpers at the end.
 */
package ad.bridge;

import json.GsonHolder;


import gdt.NativeLoader;
import gdt.InitAdapter;
import gdt.InterstitialLoader;
import gdt.RewardLoader;
import gdt.NativeAdVideoHolder;
import gdt.SplashLoader;
import gdt.NativeAdHolder;
import gdt.BannerAd;
import gdt.NativeAdItem;

import galois.GaloisField;
import galois.GaloisPoly;

import common.Singletons;


import parser.HeaderParser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lorradex.grf.tp;
import com.lorradex.wn.m_2;
import com.lorradex.zf.ao;
import com.bytedance.msdk.adapter.baidu.a_2;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.hjq.shape.config.ITextViewAttribute;
import com.qmuiteam.qmui.util.QMUIWindowInsetHelper;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUINotchConsumeLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import sheet.BottomSheetDialog;
import sheet.EdgeInsetsCallback;

import java.lang.ref.Reference;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// One shared implementation for many callback interfaces; "kind" selects which role an instance plays
// and "target" holds the object that role works on.
public final class ListenerDispatcher implements ResourceTranscoder, JsonSerializationContext, JsonDeserializationContext,
		com.lorradex.aoy.b, NativeExpressMediaListener, NativeADUnifiedListener, UnifiedBannerADListener, GDTAppDialogClickListener,
		UnifiedInterstitialADListener,
		RewardVideoADListener,
		SplashADListener,
		QMUIWindowInsetHelper.InsetHandler,
		OnApplyWindowInsetsListener,
		RequestManagerTreeNode,
		ShadowViewDelegate,
		ViewOverlayImpl,
		ObjectConstructor,
		ITextViewAttribute
{
	/**
	 * The object the current role works on; its runtime type must match kind, because methods cast
	 * it without checking.
	 */
	public Object target;
	/**
	 * Selects the role: 4 native video holder, 6 native loader, 7 banner, 9 interstitial, 14–17
	 * and 24 inset handlers, 18–20 map and deque holders, 21 request-manager fragment, 25 view
	 * overlay; other values fall to each method's default branch.
	 */
	public final int kind;

	public ListenerDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 25 wraps the group's ViewOverlay, which add and remove forward to.
	 */
	public ListenerDispatcher(ViewGroup group){
		kind = 25;
		this.target = group.getOverlay();
	}

	/**
	 * Builds roles whose target is created here rather than passed in; kind 22 leaves target null.
	 */
	public ListenerDispatcher(int i){
		kind = i;
		switch(i){
			case 13:
				target = Singletons.DEFAULT;
				break;
			case 18:
				target = new HashMap<>();
				break;
			case 20:
				target = new ArrayDeque<>(0);
				break;
			case 22:
				break;
			default:
				// Any other kind gets a kind-3 dispatcher over the decoder Galois field, which is
				// what correctErrors needs, since it calls decodeErrorLocations on that nested
				// target.
				target = new ListenerDispatcher(GaloisField.DECODER_FIELD, 3);
				break;
		}
	}

	/**
	 * Reward-video events (this and the following onAD* methods up to onReward) are only forwarded
	 * when the loader has a callback; with no callback they are dropped silently.
	 */
	@Override
	public void onVideoComplete() {
		RewardLoader ade = (RewardLoader) target;
		if (ade.callback != null) {
			SparseArray<Object> v = new SparseArray<>();
			// a_2.m seeds the map with this event's code before it reaches the callback; each
			// event uses its own code.
			a_2.m(8118, v, -99999987, -99999985, Void.class);
			ade.callback.apply(v);
		}
	}
	@Override
	public void onADClose() {
		RewardLoader ade = (RewardLoader) target;
		if (ade.callback != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(8116, v, -99999987, -99999985, Void.class);
			ade.callback.apply(v);
		}
	}

	@Override
	public void onADClick() {
		RewardLoader ade = (RewardLoader) target;
		if (ade.callback != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(8115, v, -99999987, -99999985, Void.class);
			ade.callback.apply(v);
		}
	}
	/**
	 * Reports a loaded reward ad to the loader, first recording its price according to the bidding
	 * mode; a null ad counts as a failure with code 80001.
	 */
	@Override
	public void onADLoad() {
		RewardLoader ade = (RewardLoader) target;

		if (ade.rewardAd != null) {
			// Client bidding takes the eCPM, with -1 (no price) stored as 0; multi-bidding stores
			// the price level instead; server bidding records nothing extra.
			if (ade.loader.isClientBidding()) {
				if (ade.rewardAd.getECPM() != -1) {
					ade.setCpm(ade.rewardAd.getECPM());
				} else {
					ade.setCpm(0d);
				}
			} else if (ade.loader.isMultiBidding()) {
				ade.setLevelTag(ade.rewardAd.getECPMLevel());
			} else if (ade.loader.isServerBidding()) {
			}
			ade.loader.notifyAdSuccess(ade, ade.callback);
		} else {
			ade.loader.notifyAdFailed(
					80001,
					"load成功但广告为空"
			);
		}
	}
	@Override
	public void onVideoCached() {

		// The interstitial role (kind 9) ignores cache notices; every other kind is treated as a
		// reward loader and passes the cache event on with -1 and an empty message.
		switch(kind){
			case 9:
				break;
			default:
				RewardLoader ade = (RewardLoader) target;
				ade.loader.notifyAdCache(ade.callback, -1, "");
		}
	}
	@Override
	public void onADShow() {
		RewardLoader ade = (RewardLoader) target;
		if (ade.callback != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(8230, v, -99999987, -99999985, Void.class);
			ade.callback.apply(v);
		}
	}
	@Override
	public void onADExpose() {
	}

	/**
	 * Adds the reward flag, the configured reward amount and name, and the SDK's extra map under
	 * their own keys before handing the event to the callback.
	 */
	@Override
	public void onReward(Map p1) {
		RewardLoader ade = (RewardLoader) target;
		if (ade.callback != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(8231, v, -99999987, -99999985, Void.class);
			v.put(8017, true);
			v.put(8018, ade.rewardConfig.getRewardAmount());
			v.put(8019, ade.rewardConfig.getRewardName());
			v.put(8020, p1);
			ade.callback.apply(v);
		}
	}
	/**
	 * Splash load succeeds only when an ad exists and p1 lies more than 1000 ms past the current
	 * elapsedRealtime; for example, p1 = now + 5000 gives 5000 and succeeds, while now + 800 fails
	 * with "暂无广告".
	 */
	@Override
	public void onADLoaded(long p1){
		MediationApiLog.i("TMe","GdtSplashLoader onADLoaded");
		long loadDelay = p1 - SystemClock.elapsedRealtime();
		SplashLoader ade = (SplashLoader) target;
		if (ade.splashAd != null && loadDelay > 1000) {

			if (ade.loader.isClientBidding()) {
				if (ade.splashAd.getECPM() != -1) {
					ade.setCpm(ade.splashAd.getECPM());
				} else {
					ade.setCpm(0.0);
				}
				MediationApiLog.i("TMe", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：" + ade.splashAd.getECPM());
			} else if (ade.loader.isMultiBidding()) {
				ade.setLevelTag(ade.splashAd.getECPMLevel());
				MediationApiLog.i("TMe", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：" + ade.splashAd.getECPMLevel());
			}

			// Splash success is reported with mGMAd as the callback, unlike the reward path, which
			// uses callback.
			ade.loader.notifyAdSuccess(ade, ade.mGMAd);
		} else {
			ade.loader.notifyAdFailed(80001, "暂无广告");
		}
	}
	@Override
	public void onVideoCached(NativeExpressADView p1){

	}
	@Override
	public void onNoAD(AdError error){

		// Kind 6 is a NativeLoader, 7 a BannerAd, 9 an InterstitialLoader, and anything else
		// a SplashLoader.
		switch(kind){
			case 6: {
				NativeLoader ade = (NativeLoader) target;
				if (error != null) {
					ade.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
				} else {
					ade.loader.notifyAdFailed(80001, "error is null");
				}
				break;
			}
			case 7: {
				BannerAd bannerAd = (BannerAd) target;
				// finished makes the banner's first outcome final: once onADReceive or onNoAD has
				// run, later receive or no-ad events for the same banner do nothing.
				if (!bannerAd.finished) {
					bannerAd.finished = true;
					bannerAd.owner.loader.notifyAdFailed(
							error != null ? error.getErrorCode() : -1,
							error != null ? error.getErrorMsg() : "位置错误"
					);
				}
				break;
			}
			case 9: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onNoAD");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (error != null) {
					ade.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
				} else {
					ade.loader.notifyAdFailed(80001, "暂无广告");
				}
				break;
			}
			default: {
				SplashLoader ade = (SplashLoader) target;
				if (error != null) {
					MediationApiLog.i("TMe", "GdtSplashLoader onNoAD err_code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
					// Error codes 4004 and 4005 are not reported as load failures; they are sent
					// to mGMAd as an event carrying the code and message, while every other code
					// goes to notifyAdFailed.
					if (error.getErrorCode() != 4004 && error.getErrorCode() != 4005) {
						ade.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
					} else {
						SparseArray<Object> v = new SparseArray<>();
						a_2.m(1017, v, -99999987, -99999985, Void.class);
						v.put(8014, error.getErrorCode());
						v.put(8015, error.getErrorMsg());
						ade.mGMAd.apply(v);
					}
				} else {
					MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ");
					ade.loader.notifyAdFailed(80001, "暂无广告");
				}
			}
		}
	}
	/**
	 * Exposure, click, close and leave-application events follow one pattern: a banner or
	 * interstitial/splash target forwards its own event code to mGMAd when it is set, and does
	 * nothing otherwise.
	 */
	@Override
	public void onADExposure() {
		switch(kind){
			case 7: {
				BannerAd ade = (BannerAd) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1008, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			case 9: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onADExposure");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1008, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			default: {
				MediationApiLog.i("TMe","GdtSplashLoader onADExposure");
				SplashLoader ade = (SplashLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1008, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
			}
		}
	}
	@Override
	public void onADTick(long p1) {
		MediationApiLog.i("TMe","GdtSplashLoader onADTick");
	}
	/**
	 * Dismissal is handled only for splash targets, whatever the kind.
	 */
	@Override
	public void onADDismissed() {
		MediationApiLog.i("TMe","GdtSplashLoader onADDismissed");
		SplashLoader ade = (SplashLoader) target;
		if (ade.mGMAd != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(1011, v, -99999987, -99999985, Void.class);
			ade.mGMAd.apply(v);
		}
	}
	@Override
	public void onADPresent(){

	}
	@Override
	public void onADClicked() {
		switch(kind){
			case 7: {
				BannerAd ade = (BannerAd) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1009, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			case 9: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onADClicked");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1009, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			default: {
				MediationApiLog.i("TMe","GdtSplashLoader onADClicked");
				SplashLoader ade = (SplashLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1009, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
			}
		}

	}
	/**
	 * Native video events go to a NativeAdVideoHolder for kind 4 and to a NativeAdHolder for any
	 * other kind.
	 */
	@Override
	public void onVideoComplete(NativeExpressADView p1){

		switch(kind){
			case 4:
				NativeAdVideoHolder nativeAdVideoHolder = (NativeAdVideoHolder) target;
				nativeAdVideoHolder.notifyOnVideoComplete();
				break;

			default:
				NativeAdHolder nativeAdHolder=(NativeAdHolder)target;
				nativeAdHolder.notifyOnVideoComplete();
		}
	}
	/**
	 * A null error is reported as code 80004 so the holder always receives a code and message.
	 */
	@Override
	public void onVideoError(NativeExpressADView p1, AdError p2){

		switch(kind){
			case 4:
				NativeAdVideoHolder nativeAdVideoHolder = (NativeAdVideoHolder) target;
				if (p2 != null) {
					nativeAdVideoHolder.notifyOnVideoError(p2.getErrorCode(), p2.getErrorMsg());
				} else {
					nativeAdVideoHolder.notifyOnVideoError(80004, "aderror is null");
				}
				break;

			default:
				NativeAdHolder nativeAdHolder=(NativeAdHolder)target;
				if (p2 != null) {
					nativeAdHolder.notifyOnVideoError(p2.getErrorCode(), p2.getErrorMsg());
				} else {
					nativeAdHolder.notifyOnVideoError(80004, "aderror is null");
				}
		}
	}
	/**
	 * Kind 7 settles a banner load; any other kind settles an interstitial load.
	 */
	@Override
	public void onADReceive(){

		switch(kind){
			case 7: {
				BannerAd bannerAd = (BannerAd) target;
				if (!bannerAd.finished) {
					bannerAd.finished = true;
					if (bannerAd.bannerView != null) {
						if(bannerAd.owner.loader.isClientBidding() ){
							int ecpm = bannerAd.bannerView.getECPM();
							// A non-positive banner eCPM is stored as 0, so -1 and 0 both become
							// 0.
							if (ecpm > 0) {
								bannerAd.setCpm(ecpm);
							} else {
								bannerAd.setCpm(0);
							}
						}else if(bannerAd.owner.loader.isMultiBidding()){
							bannerAd.setCpmLevel(bannerAd.bannerView.getECPMLevel());
						}
					}
					bannerAd.owner.loader.notifyAdSuccess(bannerAd, bannerAd.mGMAd);
				}
				break;
			}
			default: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onADReceive");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (ade.loader.isClientBidding()) {
					if (ade.interstitialAd.getECPM() != -1) {
						ade.setCpm(ade.interstitialAd.getECPM());
					} else {
						ade.setCpm(0.0);
					}
					MediationApiLog.i("TMe", "GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：" + ade.interstitialAd.getECPM());
				} else if (ade.loader.isMultiBidding()) {

					ade.setLevelTag(ade.interstitialAd.getECPMLevel());
					MediationApiLog.i("TMe", "GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：" + (ade.interstitialAd.getECPMLevel()));
				}
				// Pattern type 2 maps to image mode 5 and any other type to 3, before success is
				// reported.
				ade.setImageMode(ade.interstitialAd.getAdPatternType() == 2 ? 5 : 3);
				ade.loader.notifyAdSuccess(ade, ade.mGMAd);
			}
		}
	}
	@Override
	public void onVideoPageOpen(NativeExpressADView p1){

	}
	@Override
	public void onVideoPageClose(NativeExpressADView p1){

	}
	@Override
	public void onRenderSuccess(){

	}
	@Override
	public void onRenderFail(){

	}
	@Override
	public void onVideoStart(NativeExpressADView p1){

		switch(kind){
			case 4:
				NativeAdVideoHolder nativeAdVideoHolder=(NativeAdVideoHolder)target;
				nativeAdVideoHolder.notifyOnVideoStart();
				break;

			default:
				NativeAdHolder nativeAdHolder=(NativeAdHolder)target;
				nativeAdHolder.notifyOnVideoStart();
		}
	}
	@Override
	public void onVideoPause(NativeExpressADView p1){

		switch(kind){
			case 4:
				NativeAdVideoHolder nativeAdVideoHolder=(NativeAdVideoHolder)target;
				nativeAdVideoHolder.notifyOnVideoPause();
				break;

			default:
				NativeAdHolder nativeAdHolder=(NativeAdHolder)target;
				nativeAdHolder.notifyOnVideoPause();
		}
	}
	@Override
	public void onVideoInit(NativeExpressADView p1){

	}
	@Override
	public void onVideoLoading(NativeExpressADView p1){

	}
	@Override
	public void onVideoReady(NativeExpressADView p1, long p2){

	}
	@Override
	public void onADClosed() {
		switch(kind){
			case 7: {
				BannerAd ade = (BannerAd) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1014, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			default: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onADClosed");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1014, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
			}
		}
	}
	@Override
	public void onADLeftApplication() {
		switch(kind){
			case 7: {
				BannerAd ade = (BannerAd) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1016, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
				break;
			}
			default: {
				MediationApiLog.i("TMe","GdtInterstitialLoader onADLeftApplication");
				InterstitialLoader ade = (InterstitialLoader) target;
				if (ade.mGMAd != null) {
					SparseArray<Object> v = new SparseArray<>();
					a_2.m(1016, v, -99999987, -99999985, Void.class);
					ade.mGMAd.apply(v);
				}
			}
		}
	}
	/**
	 * Opening is handled only for interstitial targets, whatever the kind.
	 */
	@Override
	public void onADOpened() {
		MediationApiLog.i("TMe","GdtInterstitialLoader onADOpened");
		InterstitialLoader ade = (InterstitialLoader) target;
		if (ade.mGMAd != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(1015, v, -99999987, -99999985, Void.class);
			ade.mGMAd.apply(v);
		}
	}
	/**
	 * Load errors here always come from a reward loader; a null error becomes code 80001.
	 */
	@Override
	public void onError(AdError error) {
		RewardLoader ade = (RewardLoader) target;
		if (error != null) {
			ade.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
		} else {
			ade.loader.notifyAdFailed(80001, "error is null");
		}
	}
	/**
	 * Native loads report success once, for the first non-null item; any later items are ignored,
	 * and a non-empty list made only of nulls reports neither success nor failure.
	 */
	@Override
	public void onADLoaded(List list) {
		NativeLoader nativeLoader = (NativeLoader) target;
		if (list != null && list.size() > 0) {
			for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
				if (data != null) {
					nativeLoader.loader.notifyAdSuccess(new NativeAdItem(nativeLoader, data, nativeLoader.settings, nativeLoader.callback), nativeLoader.callback);
					return;
				}
			}
		} else {
			// A null or empty list is reported as a failure with code 80001.
			nativeLoader.loader.notifyAdFailed(80001, "load list is empty");
		}
	}
	/**
	 * Passes the dialog button index to the init callback only when both the config and its
	 * callback exist.
	 */
	@Override
	public void onButtonClick(int button) {
		InitAdapter adapter = (InitAdapter) target;
		MediationInitConfig config = adapter.initConfig;
		if (config != null && config.getInitCallback() != null) {
			SparseArray<Object> v = new SparseArray<>();
			a_2.m(8212, v, -99999987, -99999985, Void.class);
			v.put(8095, button);
			adapter.initConfig.getInitCallback().apply(v);
		}
	}
	/**
	 * Kind 19 holds a read-only copy of another dispatcher's HashMap, such as a kind-18 one; later
	 * changes to the source do not show in the copy.
	 */
	public ListenerDispatcher(ListenerDispatcher other){
		kind = 19;
		this.target = Collections.unmodifiableMap(new HashMap<>((HashMap) other.target));
	}

	@Override
	public Object construct(){
		Class<?> rawType = (Class) target;
		try {
			return UnsafeAllocator.INSTANCE.newInstance(rawType);
		} catch (Exception e) {
			throw new RuntimeException("Unable to create instance of " + rawType + "."
					+ " Registering an InstanceCreator or a TypeAdapter for"
					+ " this type, or adding a no-args constructor may fix this problem.", e);
		}
	}
	// Reed-Solomon decoding over the field in target: corrects received in place and returns the number of errors.
	public int decodeErrorLocations(int numECCodewords, int[] received) throws ReedSolomonException {
		// Leading zero coefficients are dropped before evaluation; an all-zero input collapses to
		// the single coefficient 0, while an empty array is rejected outright.
		int[] coefficients = received;
		int numErrors = received.length;
		if (numErrors == 0) {
			throw new IllegalArgumentException();
		}
		if (numErrors > 1 && received[0] == 0) {
			int i = 1;
			while (i < numErrors && received[i] == 0) {
				i++;
			}
			if (i == numErrors) {
				coefficients = new int[] { 0 };
			} else {
				int[] processed = new int[numErrors - i];
				System.arraycopy(received, i, processed, 0, processed.length);
				coefficients = processed;
			}
		}
		// One syndrome is computed for each error-correction codeword, by evaluating the received
		// polynomial at field.expTable[generatorBase + i].
		int[] syndromeCoefficients = new int[numECCodewords];
		boolean noError = true;
		GaloisField field = (GaloisField) target;
		for (int i = 0; i < numECCodewords; i++) {
			int eval;
			int exponent = field.generatorBase + i;
			int point = field.expTable[exponent];
			// At point 0 only the constant term, the last coefficient, remains; at point 1 every
			// power is 1, so the value is the XOR of all coefficients; otherwise Horner's rule is
			// used.
			if (point == 0) {
				eval = coefficients[coefficients.length - 1];
			} else if (point == 1) {
				int previous = 0;
				for (int d2 = 0; d2 < coefficients.length; d2++) {
					int coefficient = coefficients[d2];
					previous ^= coefficient;
				}
				eval = previous;
			} else {
				eval = coefficients[0];
				for (int d2 = 1; d2 < coefficients.length; d2++) {
					eval = field.multiply(point, eval) ^ coefficients[d2];
				}
			}
			// Syndromes are stored in reverse order, so the value for i = 0 becomes the last
			// coefficient.
			syndromeCoefficients[numECCodewords - 1 - i] = eval;
			if (eval != 0) {
				noError = false;
			}
		}
		// All syndromes zero means the word is already a codeword and nothing is changed.
		if (noError) {
			return 0;
		}
		// Runs the extended Euclidean algorithm on x^numECCodewords and the syndrome polynomial;
		// the swap makes remainder the one of higher degree.
		GaloisPoly remainder = new GaloisPoly(field, syndromeCoefficients);
		GaloisPoly divisor = field.buildMonomial(numECCodewords, 1);
		if (divisor.getDegree() >= remainder.getDegree()) {
			GaloisPoly swap = divisor;
			divisor = remainder;
			remainder = swap;
		}
		GaloisPoly zero = field.zero;
		GaloisPoly t = field.one;
		GaloisPoly tLast = zero;
		// Stops once the remainder's degree drops below numECCodewords / 2; with 4 EC codewords
		// the loop runs while the degree is at least 2, so at most 2 errors can be located.
		while (divisor.getDegree() * 2 >= numECCodewords) {
			if (divisor.isZero()) {
				throw new ReedSolomonException("r_{i-1} was zero");
			}
			// Long division: each step cancels the leading term using the inverse of the divisor's
			// leading coefficient, accumulating the quotient.
			int dltInverse = field.inverse(divisor.getCoefficient(divisor.getDegree()));
			GaloisPoly quotient = zero;
			while (remainder.getDegree() >= divisor.getDegree() && !remainder.isZero()) {
				int degreeDiff = remainder.getDegree() - divisor.getDegree();
				int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), dltInverse);
				quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
				remainder = remainder.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale));
			}
			// t follows the Bezout coefficient update t_i = q * t_{i-1} + t_{i-2}; addition and
			// subtraction are the same XOR in this field.
			GaloisPoly next = quotient.multiply(t).addOrSubtract(tLast);
			if (remainder.getDegree() >= divisor.getDegree()) {
				throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder
						+ ", rLast: " + divisor);
			}
			GaloisPoly swap = remainder;
			remainder = divisor;
			divisor = swap;
			tLast = t;
			t = next;
		}
		// Both polynomials are divided by sigma(0), so the error locator's constant term becomes
		// 1; a zero there cannot be normalised and is reported as a decode failure.
		int sigmaTildeAtZero = t.getCoefficient(0);
		if (sigmaTildeAtZero == 0) {
			throw new ReedSolomonException("sigmaTilde(0) was zero");
		}
		int inverse = field.inverse(sigmaTildeAtZero);
		GaloisPoly errorLocator = t.scale(inverse);
		GaloisPoly errorEvaluator = divisor.scale(inverse);
		int degree = errorLocator.getDegree();
		int[] result;
		// A degree-1 locator 1 + c·x has its root at inverse(c), so the location is c directly;
		// higher degrees are found by trying every nonzero field element as a root.
		if (degree == 1) {
			result = new int[] { errorLocator.getCoefficient(1) };
		} else {
			result = new int[degree];
			int i = 0;
			for (int i2 = 1; i2 < field.size && i < degree; i2++) {
				if (errorLocator.evaluateAt(i2) == 0) {
					result[i] = field.inverse(i2);
					i++;
				}
			}
			// Finding fewer roots than the locator's degree means the error pattern cannot be
			// corrected.
			if (i != degree) {
				throw new ReedSolomonException("Error locator degree does not match number of roots");
			}
		}
		int length = result.length;
		int[] forcedData = new int[length];
		// Forney's formula: each magnitude is the evaluator at Xi⁻¹ divided by the product of (1 +
		// Xj·Xi⁻¹) over the other locations.
		for (int i = 0; i < length; i++) {
			int xiInverse = field.inverse(result[i]);
			int d2 = 1;
			for (int d3 = 0; d3 < length; d3++) {
				if (i != d3) {
					int d4 = field.multiply(result[d3], xiInverse);
					// Flipping the low bit equals XOR with 1, which is 1 + d4 in a field of
					// characteristic 2.
					d2 = field.multiply(d2, (d4 & 1) == 0 ? d4 | 1 : d4 & ~1);
				}
			}
			int magnitude = forcedData[i] = field.multiply(errorEvaluator.evaluateAt(xiInverse), field.inverse(d2));
			// With a nonzero generator base the magnitude is scaled once more by Xi⁻¹.
			if (field.generatorBase != 0) {
				forcedData[i] = field.multiply(magnitude, xiInverse);
			}
		}
		for (int i = 0; i < result.length; i++) {
			int last = received.length - 1;
			int location = result[i];
			if (location == 0) {
				throw new IllegalArgumentException();
			}
			// The log of a location is its power counted from the end; with received.length 10 and
			// logTable[location] = 3, position 6 is corrected, and a log above 9 gives a negative
			// position and an error.
			int position = last - field.logTable[location];
			if (position < 0) {
				throw new ReedSolomonException("Bad error location");
			}
			// Correction is applied in place on received, not on the trimmed copy, so callers read
			// the fixed values back from their own array.
			received[position] ^= forcedData[i];
		}
		return result.length;
	}
	private void ignoreEvent(){}
	private void ignoreVideoInit(NativeExpressADView nativeExpressADView) {}
	private void ignoreVideoLoading(NativeExpressADView nativeExpressADView) {}
	private void ignoreVideoPageOpen(NativeExpressADView nativeExpressADView) {}
	private void ignoreVideoReady(NativeExpressADView nativeExpressADView, long p) {}
	private void ignoreVideoPageClose(NativeExpressADView nativeExpressADView) {}
	private void ignoreVideoCached(NativeExpressADView nativeExpressADView) {}
	private void ignoreHolderVideoInit(NativeExpressADView nativeExpressADView) {}
	private void ignoreHolderVideoReady(NativeExpressADView nativeExpressADView, long p) {}
	private void onViewAttachedB(NativeExpressADView nativeExpressADView) {}
	private void onViewAttachedA(NativeExpressADView nativeExpressADView) {}
	private void onViewDetachedB(NativeExpressADView nativeExpressADView) {}
	private void onViewDetachedA(NativeExpressADView nativeExpressADView) {}

	/**
	 * Reads the button's compatPadding field, which has no public getter.
	 */
	@Override
	public boolean isCompatPaddingEnabled()
	{
		FloatingActionButton fab=(FloatingActionButton)target;
		return (boolean) field(fab, FloatingActionButton.class, "compatPadding");
	}

	@Override
	public int getTextGravity()
	{
		TextView v=(TextView)target;
		return v.getGravity();
	}

	/**
	 * Wraps a bitmap resource in a lazily created drawable using the target Resources; a null
	 * resource yields null.
	 */
	@Override
	public Resource transcode(Resource resource, Options options)
	{
		return resource == null ? null : LazyBitmapDrawableResource.obtain((Resources) target, resource);
	}

	/**
	 * Kind 14 stores insets on a collapsing top bar; any other kind forwards safe-area insets to a
	 * QMUIWebView.
	 */
	@Override
	public void handleInset(View view, Insets initial)
	{
		switch(kind){
			case 14:
				// The stored value is null when the view doesn't fit system windows, and layout is
				// requested only when the stored value differs from initial.
				Insets insets = ViewCompat.getFitsSystemWindows(view) ? initial : null;
				QMUICollapsingTopBarLayout layout = (QMUICollapsingTopBarLayout) target;
				if (!Objects.equals(field(layout, QMUICollapsingTopBarLayout.class, "mLastInsets"), initial)) {
					setField(layout, QMUICollapsingTopBarLayout.class, "mLastInsets", insets);
					layout.requestLayout();
				}

				break;
			default:
				QMUIWebView v=(QMUIWebView)target;
				if (v.isNeedDispatchSafeAreaInset()) {
					Context context = v.getContext();
					// Pixel insets are divided by density; at density 3 a 96 px top inset becomes
					// 32, and offset adds nothing.
					float density = context.getResources().getDisplayMetrics().density;
					float offset = 0;
					call(v, QMUIWebView.class, "setStyleDisplayCutoutSafeArea", new Class<?>[]{Rect.class}, new Rect((int) ((initial.left / density) + offset), (int) ((initial.top / density) + offset), (int) ((initial.right / density) + offset), (int) ((initial.bottom / density) + offset)));
				}

		}
	}

	/**
	 * Kinds 15, 16 and 24 return insets unconsumed or consumed as each branch shows; the default
	 * kind serves a BottomSheetDialog.
	 */
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat)
	{
		switch(kind){
			case 15:
				((QMUINotchConsumeLayout) target).notifyInsetMaybeChanged();
				return compat;
			case 16: {
				AppBarLayout appBar = (AppBarLayout) target;
				WindowInsetsCompat newInsets;
				if (ViewCompat.getFitsSystemWindows(appBar)) {
					newInsets = compat;
				} else {
					newInsets = null;
				}
				if (!ObjectsCompat.equals(field(appBar, AppBarLayout.class, "lastInsets"), newInsets)) {
					setField(appBar, AppBarLayout.class, "lastInsets", newInsets);
					// The app bar draws only when it has a status-bar foreground and a positive
					// top inset to paint behind.
					appBar.setWillNotDraw(!(appBar.getStatusBarForeground() != null && newInsets != null && newInsets.getSystemWindowInsetTop() > 0));
					appBar.requestLayout();
				}
				return compat;
			}
			case 17: {
				CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) target;
				WindowInsetsCompat newInsets;
				if (ViewCompat.getFitsSystemWindows(toolbarLayout)) {
					newInsets = compat;
				} else {
					newInsets = null;
				}
				if (!ObjectsCompat.equals(field(toolbarLayout, CollapsingToolbarLayout.class, "lastInsets"), newInsets)) {
					setField(toolbarLayout, CollapsingToolbarLayout.class, "lastInsets", newInsets);
					toolbarLayout.requestLayout();
				}
				// The collapsing toolbar consumes the system window insets, so its children do not
				// receive them again.
				return compat.consumeSystemWindowInsets();
			}
			case 24: {
				ScrimInsetsFrameLayout frame = (ScrimInsetsFrameLayout) target;
				// The insets rectangle is created on first use and then reused for later updates.
				if (field(frame, ScrimInsetsFrameLayout.class, "insets") == null) {
					setField(frame, ScrimInsetsFrameLayout.class, "insets", new Rect());
				}
				((Rect) field(frame, ScrimInsetsFrameLayout.class, "insets")).set(compat.getSystemWindowInsetLeft(), compat.getSystemWindowInsetTop(),
						compat.getSystemWindowInsetRight(), compat.getSystemWindowInsetBottom());
				call(frame, ScrimInsetsFrameLayout.class, "onInsetsChanged", new Class<?>[]{WindowInsetsCompat.class}, compat);
				frame.setWillNotDraw(!compat.hasSystemWindowInsets() || field(frame, ScrimInsetsFrameLayout.class, "insetForeground") == null);
				ViewCompat.postInvalidateOnAnimation(frame);
				return compat.consumeSystemWindowInsets();
			}
			default: {
				BottomSheetDialog dialog = (BottomSheetDialog) target;
				// Removes the previous edge-to-edge callback first, so repeated inset passes don't
				// stack callbacks on the behavior.
				EdgeInsetsCallback previous = dialog.edgeToEdgeCallback;
				if (previous != null) {
					dialog.behavior.removeBottomSheetCallback(previous);
				}
				if (compat != null) {
					(dialog.edgeToEdgeCallback = new EdgeInsetsCallback(dialog.bottomSheet, compat)).setWindow(dialog.getWindow());
					BottomSheetBehavior behavior = dialog.behavior;
					EdgeInsetsCallback callback = dialog.edgeToEdgeCallback;
					// The new callback is added straight to the behavior's callback list, and only
					// if it is not already there.
					ArrayList list = (ArrayList) field(behavior, BottomSheetBehavior.class, "callbacks");
					if (!list.contains(callback)) {
						list.add(callback);
					}
				}
				return compat;
			}
		}
	}

	/**
	 * Both Gson context roles need a target with a Gson instance; serialization and
	 * deserialization delegate to it.
	 */
	@Override
	public Object deserialize(JsonElement p1, Type p2)
	{
		return ((GsonHolder)target).gson.fromJson(p1, p2);
	}

	@Override
	public int getPaddingLeft()
	{
		TextView v=(TextView)target;
		return v.getPaddingLeft();
	}

	@Override
	public int getLayoutDirection()
	{
		TextView v=(TextView)target;
		return v.getLayoutDirection();
	}

	@Override
	public int getPaddingRight()
	{
		TextView v=(TextView)target;
		return v.getPaddingRight();
	}

	// mode 0 uses every codeword, otherwise only the even (1) or odd (2) ones.
	public int correctErrors(byte[] codewordBytes, int start, int dataSize, int numECCodewords, int mode) throws ChecksumException
	{
		// Mode 0 takes every codeword; mode 1 takes even indices and mode 2 odd ones; with
		// dataSize 10, numECCodewords 6 and mode 1, the eight bytes at 0, 2, …, 14 are decoded
		// using 3 EC codewords.
		int numCodewords = dataSize + numECCodewords;
		int step = mode == 0 ? 1 : 2;
		int[] codewordsInts = new int[numCodewords / step];
		for (int i = 0; i < numCodewords; i++) {
			// Bytes are read as unsigned 0–255 so they are valid field elements.
			if (mode == 0 || i % 2 == mode - 1) {
				codewordsInts[i / step] = codewordBytes[i + start] & 0xff;
			}
		}
		try {
			// An odd EC count is halved by integer division, so 7 EC codewords in mode 1 decode
			// with 3.
			int decode = ((ListenerDispatcher) target).decodeErrorLocations(numECCodewords / step, codewordsInts);
			// Only the data part is written back; the corrected EC bytes stay in the int array.
			for (int i2 = 0; i2 < dataSize; i2++) {
				if (mode == 0 || i2 % 2 == mode - 1) {
					codewordBytes[i2 + start] = (byte)codewordsInts[i2 / step];
				}
			}
			return decode;
		} catch (ReedSolomonException e) {
			throw ChecksumException.getChecksumInstance();

		}

	}

	@Override
	public JsonElement serialize(Object p1)
	{
		return ((GsonHolder)target).gson.toJsonTree(p1);
	}

	@Override
	public JsonElement serialize(Object p1, Type p2)
	{
		return ((GsonHolder)target).gson.toJsonTree(p1, p2);
	}

	/**
	 * A null drawable is skipped; otherwise a static FloatingActionButton method is invoked
	 * reflectively with the target and drawable.
	 */
	@Override
	public void setBackgroundDrawable(Drawable drawable)
	{
		if (drawable != null) {
			call(null, FloatingActionButton.class, "access$101", new Class<?>[]{FloatingActionButton.class, Drawable.class}, target, drawable);
		}
	}

	/**
	 * The shadow padding is remembered in the button's shadowPadding rect, and the view padding
	 * becomes shadow plus image padding, so left 4 with imagePadding 8 gives 12.
	 */
	@Override
	public void setShadowPadding(int left, int top, int right, int bottom)
	{
		FloatingActionButton fab = (FloatingActionButton) target;
		((Rect) field(fab, FloatingActionButton.class, "shadowPadding")).set(left, top, right, bottom);
		int padding = (int) field(fab, FloatingActionButton.class, "imagePadding");
		fab.setPadding(left + padding, top + padding, right + padding, bottom + padding);
	}

	// Clears the parser and returns it to the pooled queue.
	public synchronized void release(HeaderParser parser)
	{
		// Dropping the data and header references lets them be collected while the parser waits in
		// the pool; target must be the kind-20 deque, and access is synchronized so concurrent
		// releases don't corrupt it.
		parser.data = null;
		parser.header = null;
		((ArrayDeque) target).offer(parser);
	}

	@Override
	public String toString()
	{
		// Kind 21 appends its fragment to the default description.
		switch(kind){
			case 21:
				return super.toString() + "{fragment=" + (com.bumptech.glide.manager.RequestManagerFragment) target + "}";
			default:
				return super.toString();
		}
	}

	@Override
	public void b(View view)
	{
	}

	/**
	 * Handles the native page's back step: it either finishes a replaced dialog or opens a web
	 * page activity with the same extras, and in both cases finishes the activity when it has an
	 * intent.
	 */
	@Override
	public void b(int i)
	{
		TTNativePageActivity activity = (TTNativePageActivity) target;
		Intent intent = activity.getIntent();
		if (intent != null) {
			Reference dialogReference;
			// Replacement applies only when the intent asks for it and the static reference still
			// holds an object; the reference is cleared afterwards so it is used once.
			if (intent.getBooleanExtra("is_replace_dialog", false) && (dialogReference = TTNativePageActivity.S) != null
					&& dialogReference.get() != null) {
				((ao) TTNativePageActivity.S.get()).b(false);
				((ao) TTNativePageActivity.S.get()).b(tp.i(activity.dk_2), false);
				TTNativePageActivity.S = null;
			} else {
				Intent pageIntent;
				// The video web page is chosen only when both checks on dk_2 pass; a failed launch
				// is logged and the activity still finishes.
				if (com.lorradex.fd.e.u(activity.dk_2) && tp.uc(activity.dk_2)) {
					pageIntent = new Intent(activity, TTVideoWebPageActivity.class);
				} else {
					pageIntent = new Intent(activity, TTWebPageActivity.class);
				}
				pageIntent.putExtras(intent);
				try {
					com.lorradex.wn.g.b(activity.x, pageIntent, null);
				} catch (Throwable e) {
					m_2.g("TTNativePageActivity", e);
				}
			}
			activity.finish();
		}
	}

	/**
	 * The radius is half the size dimension, so 56 gives 28.0.
	 */
	@Override
	public float getRadius()
	{
		return (int) call(target, FloatingActionButton.class, "getSizeDimension", new Class<?>[0]) / 2f;
	}

	/**
	 * add and remove require the kind-25 overlay target.
	 */
	@Override
	public void add(Drawable drawable)
	{
		((android.view.ViewOverlay) target).add(drawable);
	}

	@Override
	public void remove(Drawable drawable)
	{
		((android.view.ViewOverlay) target).remove(drawable);
	}

	/**
	 * Delegates to the fragment's own tree node.
	 */
	@Override
	public java.util.Set<com.bumptech.glide.RequestManager> getDescendants()
	{
		return ((com.bumptech.glide.manager.RequestManagerFragment) target).getRequestManagerTreeNode().getDescendants();
	}

	// Reads, writes or calls a library member that has no public accessor.
	private static Object field(Object owner, Class<?> type, String name)
	{
		// getDeclaredField searches only the given class, not its superclasses, so type must be
		// the class that declares the member; lookup and access failures become
		// IllegalStateException.
		try {
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Same lookup rules as field; the new value is written without type conversion, so it must
	 * match the field's type.
	 */
	private static void setField(Object owner, Class<?> type, String name, Object value)
	{
		try {
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A null owner calls a static method; parameterTypes must match the declared signature
	 * exactly.
	 */
	private static Object call(Object owner, Class<?> type, String name, Class<?>[] parameterTypes, Object... args)
	{
		try {
			java.lang.reflect.Method method = type.getDeclaredMethod(name, parameterTypes);
			method.setAccessible(true);
			return method.invoke(owner, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
