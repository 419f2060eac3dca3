package cn.jpush.im.android.api.options;

/**
 * Stand-in for the JMessage SDK's RegisterOptionalUserInfo (see stubs/cn/jpush/im): the profile
 * given with a registration.
 */
public class RegisterOptionalUserInfo {

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
