package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the JMessage SDK's MessageContent (see stubs/cn/jpush/im): the body of a message
 * and the number and string extras the app tags it with (IMKeyType, IMKeyCardTitle). The
 * replacement carries it to the server as JSON.
 */
public abstract class MessageContent {

    private final Map<String, Number> numberExtras = new LinkedHashMap<>();
    private final Map<String, String> stringExtras = new LinkedHashMap<>();

    public abstract ContentType getContentType();

    public void setNumberExtra(String key, Number value) {
        numberExtras.put(key, value);
    }

    /**
     * Null when the key was never set.
     */
    public Number getNumberExtra(String key) {
        return numberExtras.get(key);
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    /**
     * The content as the replacement server keeps it: its type, its own fields and the extras.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", getContentType().name());
        JsonObject numbers = new JsonObject();
        for (Map.Entry<String, Number> entry : numberExtras.entrySet()) {
            numbers.addProperty(entry.getKey(), entry.getValue());
        }
        JsonObject strings = new JsonObject();
        for (Map.Entry<String, String> entry : stringExtras.entrySet()) {
            strings.addProperty(entry.getKey(), entry.getValue());
        }
        json.add("numberExtras", numbers);
        json.add("stringExtras", strings);
        return json;
    }

    /**
     * Rebuilds a content received from the server.
     */
    public static MessageContent fromJson(JsonObject json) {
        MessageContent content;
        switch (ContentType.valueOf(json.get("type").getAsString())) {
            case image:
                content = new ImageContent(json);
                break;
            case voice:
                content = new VoiceContent(json);
                break;
            default:
                content = new TextContent(json.get("text").getAsString());
                break;
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("numberExtras").entrySet()) {
            content.numberExtras.put(entry.getKey(), entry.getValue().getAsNumber());
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("stringExtras").entrySet()) {
            content.stringExtras.put(entry.getKey(), entry.getValue().getAsString());
        }
        return content;
    }
}
