/*
 * Mutable record of one video post: id, content, cover, video, loveno, shareno, account_id, icon,
 * nickname, user_type, publish_acid, publish_status and loved, plus an isPlayer flag. The
 * constructor sets the thirteen listed fields and leaves isPlayer false. Each field has a getter
 * and a setter, with the flag read by isPlayer() and written by setPlayer(). toString prints the
 * thirteen constructor fields but leaves out isPlayer.
 */
package com.garvebex.life.bean;

public class TikTokBean {
    private int id;
    private String content;
    private String cover;
    private String video;
    private int loveno;
    private int shareno;
    private int account_id;
    private String icon;
    private String nickname;
    private int user_type;
    private int publish_acid;
    private int publish_status;
    /**
     * loved is an int rather than a boolean, and nothing here limits its range.
     */
    private int loved;
    /**
     * Not a constructor argument, so every new instance starts as false, and only setPlayer
     * changes it.
     */
    private boolean isPlayer;

    /**
     * Thirteen positional parameters, with neighbouring ints (loveno, shareno, account_id) and
     * neighbouring strings (icon, nickname). Swapping two neighbours still compiles, so callers
     * must keep this order exactly.
     */
    public TikTokBean(int id, String content, String cover, String video, int loveno, int shareno, int account_id, String icon, String nickname, int user_type, int publish_acid, int publish_status, int loved) {
        this.id = id;
        this.content = content;
        this.cover = cover;
        this.video = video;
        this.loveno = loveno;
        this.shareno = shareno;
        this.account_id = account_id;
        this.icon = icon;
        this.nickname = nickname;
        this.user_type = user_type;
        this.publish_acid = publish_acid;
        this.publish_status = publish_status;
        this.loved = loved;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getLoved() {
        return loved;
    }

    public int getLoveno() {
        return loveno;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPublish_acid() {
        return publish_acid;
    }

    public int getPublish_status() {
        return publish_status;
    }

    public int getShareno() {
        return shareno;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getVideo() {
        return video;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoved(int loved) {
        this.loved = loved;
    }

    public void setLoveno(int loveno) {
        this.loveno = loveno;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes isPlayer. The parameter is named player, so the field needs no this prefix.
     */
    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public void setPublish_acid(int publish_acid) {
        this.publish_acid = publish_acid;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public void setShareno(int shareno) {
        this.shareno = shareno;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Two instances that differ only in isPlayer print identically, because that field is left out
     * here.
     */
    @Override
    public String toString() {
        return "TikTokBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                ", video='" + video + '\'' +
                ", loveno=" + loveno +
                ", shareno=" + shareno +
                ", account_id=" + account_id +
                ", icon='" + icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", user_type=" + user_type +
                ", publish_acid=" + publish_acid +
                ", publish_status=" + publish_status +
                ", loved=" + loved +
                '}';
    }
}
