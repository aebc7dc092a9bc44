package ad.bridge;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.qweather.sdk.b.qwSDK15;
import com.qweather.sdk.parameter.ApiParameter;
import com.qweather.sdk.parameter.air.AirParameter;
import com.qweather.sdk.parameter.air.AirV1Parameter;
import com.qweather.sdk.parameter.grid.GridWeatherParameter;
import com.qweather.sdk.parameter.historical.HistoricalAirParameter;
import com.qweather.sdk.parameter.indices.IndicesParameter;
import com.qweather.sdk.parameter.ocean.OceanParameter;
import com.qweather.sdk.parameter.weather.WeatherParameter;

import common.PathCodes;
import text.ErrorMessages;
import tree.Node;

import java.io.ByteArrayOutputStream;

/**
 * Implements both a Glide transcoder and a qwSDK15 request. Which methods work depends on kind.
 * Kind 0 comes from the no-argument constructor and serves transcode. Kind 1 holds Node arrays.
 * Kinds 3 to 8 hold request parameters that a() and b() read.
 */
public final class TypedRequestHolder implements ResourceTranscoder, qwSDK15 {
    // selects which role this instance plays and how payload and code are read
    public final int kind;
    /**
     * The type depends on kind: a Bitmap.CompressFormat for kind 0, a Node array for kind 1, and a
     * parameter object for kinds 3 to 8.
     */
    public final Object payload;
    /**
     * For kind 0 this is the compression quality. Otherwise it is the value passed to
     * PathCodes.ordinalOf to choose a path.
     */
    public final int code;

    public TypedRequestHolder(int code, int kind, Object payload) {
        this.kind = kind;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public ApiParameter a() {
        // Each kind must be paired with its matching parameter type, or the cast throws
        // ClassCastException. Any kind outside 3 to 8 is read as IndicesParameter.
        switch (kind) {
            case 3: return (OceanParameter) payload;
            case 4: return (WeatherParameter) payload;
            case 5: return (AirParameter) payload;
            case 6: return (AirV1Parameter) payload;
            case 7: return (GridWeatherParameter) payload;
            case 8: return (HistoricalAirParameter) payload;
            default: return (IndicesParameter) payload;
        }
    }

    @Override
    public String b() {
        String result;
        String pathName;
        switch (kind) {
            default: {
                // A code whose ordinal has no path throws. The message names the code's label, and
                // a code with no label prints 'null'.
                switch (PathCodes.ordinalOf(code)) {
                    case 0: return "v7/sdk5/indices/1d";
                    case 1: return "v7/sdk5/indices/3d";
                    default:
                        String pathNameSuffix = "null";
                        if (code == 1) pathNameSuffix = "INDICES_1D";
                        else if (code == 2) pathNameSuffix = "INDICES_3D";
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
            case 8: {
                switch (PathCodes.ordinalOf(code)) {
                    case 0: return "v7/sdk5/historical/weather";
                    case 1: return "v7/sdk5/historical/air";
                    default:
                        String pathNameSuffix = "null";
                        if (code == 1) pathNameSuffix = "HISTORICAL_WEATHER";
                        else if (code == 2) pathNameSuffix = "HISTORICAL_AIR";
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
            case 3: {
                switch (PathCodes.ordinalOf(code)) {
                    case 0: return "v7/sdk5/ocean/tide";
                    case 1: return "v7/sdk5/ocean/currents";
                    default:
                        String pathNameSuffix = "null";
                        if (code == 1) pathNameSuffix = "OCEAN_TIDE";
                        else if (code == 2) pathNameSuffix = "OCEAN_CURRENTS";
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
            case 4: {
                switch (PathCodes.ordinalOf(code)) {
                    case 0: return "v7/sdk5/weather/now";
                    case 1: return "v7/sdk5/weather/3d";
                    case 2: return "v7/sdk5/weather/7d";
                    case 3: return "v7/sdk5/weather/10d";
                    case 4: return "v7/sdk5/weather/15d";
                    case 5: return "v7/sdk5/weather/30d";
                    case 6: return "v7/sdk5/weather/24h";
                    case 7: return "v7/sdk5/weather/72h";
                    case 8: return "v7/sdk5/weather/168h";
                    default:
                        String pathNameSuffix = "null";
                        switch (code) {
                            case 1: pathNameSuffix = "WEATHER_NOW"; break;
                            case 2: pathNameSuffix = "WEATHER_3D"; break;
                            case 3: pathNameSuffix = "WEATHER_7D"; break;
                            case 4: pathNameSuffix = "WEATHER_10D"; break;
                            case 5: pathNameSuffix = "WEATHER_15D"; break;
                            case 6: pathNameSuffix = "WEATHER_30D"; break;
                            case 7: pathNameSuffix = "WEATHER_24H"; break;
                            case 8: pathNameSuffix = "WEATHER_72H"; break;
                            case 9: pathNameSuffix = "WEATHER_168H"; break;
                        }
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
            case 5: {
                switch (PathCodes.ordinalOf(code)) {
                    // Paths for kind 5 start with a slash; the paths of the other kinds do not.
                    case 0: return "/v7/sdk5/air/now";
                    case 1: return "/v7/sdk5/air/5d";
                    default:
                        String pathNameSuffix = "null";
                        if (code == 1) pathNameSuffix = "AIR_NOW";
                        else if (code == 2) pathNameSuffix = "AIR_5D";
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
            case 6: {
                AirV1Parameter parameter = (AirV1Parameter) payload;
                if (parameter instanceof AirV1Parameter) {
                    // The path ends with the payload's latitude and then its longitude, e.g.
                    // latitude 1.5 and longitude 2.5 give "airquality/v1/sdk5/current/1.5/2.5".
                    switch (PathCodes.ordinalOf(code)) {
                        case 0:
                            result = "airquality/v1/sdk5/current/" + parameter.getLatitude() + "/" + parameter.getLongitude();
                            break;
                        case 1:
                            result = "airquality/v1/sdk5/hourly/" + parameter.getLatitude() + "/" + parameter.getLongitude();
                            break;
                        case 2:
                            result = "airquality/v1/sdk5/daily/" + parameter.getLatitude() + "/" + parameter.getLongitude();
                            break;
                        default:
                            String pathNameSuffix = "null";
                            if (code == 1) pathNameSuffix = "AIR_V1_CURRENT";
                            else if (code == 2) pathNameSuffix = "AIR_V1_HOURLY";
                            else if (code == 3) pathNameSuffix = "AIR_V1_DAILY";
                            pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                            throw new RuntimeException(pathName);
                    }
                    return result;
                }
                pathName = "wrong parameter '" + parameter.getClass() + "' found";
                throw new RuntimeException(pathName);
            }
            case 7: {
                switch (PathCodes.ordinalOf(code)) {
                    case 0: return "v7/sdk5/grid-weather/now";
                    case 1: return "v7/sdk5/grid-weather/3d";
                    case 2: return "v7/sdk5/grid-weather/7d";
                    case 3: return "v7/sdk5/grid-weather/24h";
                    case 4: return "v7/sdk5/grid-weather/72h";
                    default:
                        String pathNameSuffix = "null";
                        if (code == 1) pathNameSuffix = "GRID_WEATHER_NOW";
                        else if (code == 2) pathNameSuffix = "GRID_WEATHER_3D";
                        else if (code == 3) pathNameSuffix = "GRID_WEATHER_7D";
                        else if (code == 4) pathNameSuffix = "GRID_WEATHER_24H";
                        else if (code == 5) pathNameSuffix = "GRID_WEATHER_72H";
                        pathName = ErrorMessages.concat(new StringBuilder("unknown path '"), pathNameSuffix, "' found");
                        throw new RuntimeException(pathName);
                }
            }
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Quality comes from code and format from payload. Only an instance built with a
        // CompressFormat payload, such as the no-argument one, can transcode.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.code, outputStream);
        // The source resource is released once its bytes are in the stream, so callers must not
        // use it afterwards.
        resource.recycle();
        return new BytesResource(outputStream.toByteArray());
    }

    /**
     * When used as a transcoder, this instance produces JPEG at quality 100.
     */
    public TypedRequestHolder() {
        this.kind = 0;
        this.payload = Bitmap.CompressFormat.JPEG;
        this.code = 100;
    }

    /**
     * The node is stored as a one-element array, so both Node constructors leave payload as a
     * Node[].
     */
    public TypedRequestHolder(int code, Node node) {
        this.kind = 1;
        this.code = code;
        this.payload = new Node[]{node};
    }

    public TypedRequestHolder(Node first, Node second) {
        this.kind = 1;
        // The two-node form always uses code 62.
        this.code = 62;
        this.payload = new Node[]{first, second};
    }
}
