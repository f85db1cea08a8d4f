/*
 * One Gson is kept and reused for every conversion.
 */
package json;

import com.google.gson.Gson;

import tones.ToneData;

/**
 * Reads and writes the "toneFor" JSON.
 */
public final class ToneSerializer {
    public final Gson gson = new Gson();

    public ToneData fromJson(String json) {
        // Malformed JSON makes Gson throw JsonSyntaxException, and a null string gives back null.
        return gson.fromJson(json, ToneData.class);
    }

    public String serialize(Object toneData) {
        return gson.toJson(toneData);
    }
}
