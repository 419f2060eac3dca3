package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.ImCore;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the JMessage SDK's UserInfo (see stubs/cn/jpush/im): a user of the IM service as
 * the replacement server describes it. There is one instance per uid in this process, refreshed
 * whenever the server sends the user again.
 */
public class UserInfo {

    /**
     * Which fields updateMyInfo saves; the replacement keeps the nickname (the avatar has
     * updateUserAvatar).
     */
    public enum Field {
        all
    }

    private final long userID;
    private final String userName;
    private String nickname;
    private String avatar;

    public UserInfo(JsonObject json) {
        userID = json.get("uid").getAsLong();
        userName = json.get("username").getAsString();
        refresh(json);
    }

    /**
     * Takes the nickname and avatar the server sent.
     */
    public void refresh(JsonObject json) {
        nickname = json.has("nickname") && !json.get("nickname").isJsonNull() ? json.get("nickname").getAsString() : "";
        avatar = json.has("avatar") && !json.get("avatar").isJsonNull() ? json.get("avatar").getAsString() : null;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Never null: "" when the user has no nickname.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Changes this copy only; JMessageClient.updateMyInfo saves it.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    /**
     * The avatar in the app's cache, downloaded now if it is not there yet; null when the user
     * has no avatar or the download failed. Does network work, so not for the main thread.
     */
    public File getAvatarFile() {
        try {
            return avatar == null ? null : ImCore.download(avatar);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The avatar if it is in the app's cache already, else null; a missing one is then fetched
     * in the background.
     */
    File getCachedAvatarFile() {
        return avatar == null ? null : ImCore.cached(avatar);
    }

    /**
     * The avatar file, on the main thread; null when the user has none.
     */
    public void getAvatarFileAsync(final DownloadAvatarCallback callback) {
        ImCore.async(new Runnable() {
            @Override
            public void run() {
                final File file = getAvatarFile();
                ImCore.onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(avatar != null && file == null ? ImCore.NETWORK_ERROR : 0,
                                file != null ? "Success" : "no avatar", file);
                    }
                });
            }
        });
    }

    /**
     * The avatar decoded, on the main thread; null when the user has none.
     */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        ImCore.async(new Runnable() {
            @Override
            public void run() {
                File file = getAvatarFile();
                final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
                ImCore.onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(avatar != null && bitmap == null ? ImCore.NETWORK_ERROR : 0,
                                bitmap != null ? "Success" : "no avatar", bitmap);
                    }
                });
            }
        });
    }

    @Override
    public String toString() {
        return "UserInfo{" + userID + ", " + userName + ", " + nickname + "}";
    }
}
