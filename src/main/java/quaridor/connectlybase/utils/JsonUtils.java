/*
 * Static JSON helpers over one shared Gson instance, plus a decoder for gzip-compressed text sent
 * as Base64. The parse methods never throw: any exception is logged through Timber with the input
 * and turned into a null result.
 */
package quaridor.connectlybase.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.zip.GZIPInputStream;

public class JsonUtils {

  private static final Gson gson = new Gson();

  /**
   * Throws even if the constructor is reached by reflection, so no instance can exist.
   */
  private JsonUtils() {
    throw new AssertionError("No Instances");
  }

  public static String toJson(Object value) {
    return gson.toJson(value);
  }

  /**
   * A null result can mean a parse failure or input that is itself JSON null, so callers cannot
   * tell these apart from the return value.
   */
  public static <T> T fromJson(String data, Class<T> classOfT) {
    T response;
    try {
      response = gson.fromJson(data, classOfT);
    } catch (Exception exception) {
      timber.log.Timber.e(exception, "Json Parse Error for String %s", data);
      response = null;
    }
    return response;
  }

  public static <T> T fromJson(String data, TypeToken<T> classOfT) {
    T response;
    try {
      response = gson.fromJson(data, classOfT.getType());
    } catch (Exception exception) {
      timber.log.Timber.e(exception, "Json Parse Error for String %s", data);
      response = null;
    }
    return response;
  }

  /**
   * Parses an already-built JsonElement tree into the given Type, which can describe generic types
   * that a Class cannot.
   */
  public static <T> T fromJsonElement(JsonElement data, Type classOfT) {
    T response;
    try {
      response = gson.fromJson(data, classOfT);
    } catch (Exception exception) {
      timber.log.Timber.e(exception, "Json Parse Error for JsonElement : %s", data);
      response = null;
    }
    return response;
  }


  /**
   * Decodes Base64, gunzips and reads the text as UTF-8 lines joined with no separators, so line
   * breaks are lost: a, newline, b comes back as ab. A corrupt gzip stream yields null; only
   * IOException is caught.
   */
  public static String decodeGzipBase64(String base64Data) {
    String result = null;
    try {
      byte[] gzipData = Base64.decode(base64Data, Base64.DEFAULT);
      try (GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(gzipData));
           BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"))) {
        String line;
        result = "";
        while ((line = bufferedReader.readLine()) != null) {
          result += line;
        }
      }
    } catch (IOException exception) {
      exception.printStackTrace();
      result = null;
    }
    return result;
  }
}
