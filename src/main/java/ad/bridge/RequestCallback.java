package ad.bridge;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.w_2;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.ResourceCallback;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.response.error.ErrorResponse;

import app.ui.AppUtils;
import limiter.CacheState;
import com.google.zxing.common.BitMatrix;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The fields are untyped, and their roles depend on the constructor and method in use. They hold
 * strings for encrypt, grids for testCell and Glide objects for transcode. For the OkHttp methods
 * they hold the QWeather client, the response class and the callback.
 */
public final class RequestCallback implements ResourceTranscoder, Callback {
    public Object client;
    public Object responseType;
    public Object callback;

    /**
     * Arguments are stored in reverse: the first goes to callback and the third to client.
     */
    public RequestCallback(Object callback, Object responseType, Object client) {
        this.callback = callback;
        this.responseType = responseType;
        this.client = client;
    }

    /**
     * Returns null if the algorithm is unavailable; other failures propagate. callback names the
     * IV charset, client the key algorithm and responseType the cipher transformation. The key
     * bytes use the platform default charset.
     */
    public byte[] encrypt(String data, String key, String iv) throws Exception {
        byte[] encryptedData = null;
        if (data == null || data.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes((String) this.callback));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), (String) this.client);
            Cipher cipher = Cipher.getInstance((String) this.responseType);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // Pads with spaces up to a multiple of 16 bytes. An input of 10 bytes gets 6 spaces,
            // and one of 16 bytes gets a full 16.
            int padding = 16 - data.getBytes().length % 16;
            for (int i = 0; i < padding; i++) {
                data = data + " ";
            }
            encryptedData = cipher.doFinal(data.getBytes());
        } catch (NoSuchAlgorithmException exception) {
            AppUtils.logError("oauth_", exception.toString());
        }
        return encryptedData;
    }

    // wraps coordinates that fall outside the grid, marks the cell as read and returns its bit
    public boolean testCell(int x, int y, int radius, int blurRadius) {
        // Worked case: radius 10 gives (14 & 7) = 6, so x grows by 10 and y drops by 2. Only x is
        // wrapped above its bound.
        if (x < 0) {
            x += radius;
            y += 4 - ((radius + 4) & 7);
        }
        if (y < 0) {
            y += blurRadius;
            x += 4 - ((blurRadius + 4) & 7);
        }
        if (x >= radius) {
            x -= radius;
        }
        ((BitMatrix) this.responseType).set(y, x);
        return ((BitMatrix) this.callback).get(y, x);
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are wrapped with the pool in callback and handed to the transcoder in
        // responseType. GIFs go unchanged to the transcoder in client.
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.callback);
            return ((ResourceTranscoder) this.responseType).transcode(bitmapResource, options);
        }
        // Any drawable other than these two types yields null.
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.client).transcode(resource, options);
        }
        return null;
    }

    // reads eight cells around (x, y) into one value, first cell in the highest bit
    public int neighborMask(int x, int y, int radius, int blurRadius) {
        int mask = 0;
        // The call order fixes bit positions: only the first cell set gives 128, and only (x, y)
        // set gives 1.
        if (testCell(x - 2, y - 2, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x - 2, y - 1, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x - 1, y - 2, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x - 1, y - 1, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x - 1, y, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x, y - 2, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x, y - 1, radius, blurRadius)) mask |= 1;
        mask <<= 1;
        if (testCell(x, y, radius, blurRadius)) mask |= 1;
        return mask;
    }

    public boolean hasValues() {
        ValueSet valueSet = (ValueSet) this.callback;
        return valueSet != null && !valueSet.isEmpty();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (QWeather.instance.qwSDK9) {
            Log.e("QWeather", "Request on failure with Exception:" + e.getLocalizedMessage());
        }
        try {
            ((com.qweather.sdk.Callback) this.callback).onException(e);
        } catch (Throwable t) {
            // errors thrown by the callback are ignored
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body can be read only once, so the same string is both logged and parsed.
            String responseData = response.body().string();
            if (((com.qweather.sdk.QWeather) this.client).qwSDK9) {
                Log.i("QWeather", "Request response code is " + response.code() + " with data:\n" + responseData);
            }
            switch (response.code()) {
                case 200:
                    CacheState cacheState = ((com.qweather.sdk.QWeather) this.client).qwSDK5;
                    // Error tracking is reset before parsing. A 200 with an unparsable body still
                    // resets it and then reaches onException.
                    cacheState.setState("Reset");
                    CacheState.lastErrorTime = Long.MIN_VALUE;
                    cacheState.errorCount = 0;
                    Object result = ((com.qweather.sdk.QWeather) this.client).qwSDK4.fromJson(responseData, (Class<Object>) this.responseType);
                    ((com.qweather.sdk.Callback) this.callback).onSuccess(result);
                    break;
                default:
                    // Only codes above 400 are recorded as errors. A 400, or any other non-200
                    // code up to 400, is reported without being counted.
                    if (response.code() > 400) {
                        ((com.qweather.sdk.QWeather) this.client).qwSDK5.recordError();
                    }
                    ErrorResponse error = ((com.qweather.sdk.QWeather) this.client).qwSDK4.fromJson(responseData, ErrorResponse.class);
                    ((com.qweather.sdk.Callback) this.callback).onFailure(error);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from parsing and from onSuccess or onFailure all end here. Unlike in
            // onFailure(Call, IOException), an exception thrown by onException propagates.
            if (((com.qweather.sdk.QWeather) this.client).qwSDK9) {
                Log.e("QWeather", "Failed exception: " + e.getLocalizedMessage());
            }
            ((com.qweather.sdk.Callback) this.callback).onException(e);
        }
    }

    /**
     * In the Glide form, client, responseType and callback hold the three engine objects in
     * argument order.
     */
    public RequestCallback(Engine engine, ResourceCallback resourceCallback, w_2 job) {
        this.client = engine;
        this.responseType = resourceCallback;
        this.callback = job;
    }

    public RequestCallback() {
    }
}
