/*
 * Mutable record of one resume item: an id, four long timestamps for the send, look, face and
 * inappropriate events, text fields for names, cover, experience_id and address, and a min and max
 * salary. The constructor takes all eleven values. Each field has a getter and a setter, and
 * toString lists all eleven.
 */
package com.garvebex.life.bean;

public class ResumeItemBean {
    private int id;
    private long inappropriate_time;
    private long look_time;
    private long face_time;
    private long send_time;
    private String names;
    private String cover;
    /**
     * experience_id is a String here, while ResumeStateBean stores it as an int, so moving a value
     * between the two needs parsing or formatting.
     */
    private String experience_id;
    private String address;
    private int min_salary;

    /**
     * Parameters follow the field order, with max_salary last. It is declared at the bottom of the
     * class, and Java lets the constructor assign it whatever its position.
     */
    public ResumeItemBean(int id, long inappropriate_time, long look_time, long face_time, long send_time, String names, String cover, String experience_id, String address, int min_salary, int max_salary) {
        this.id = id;
        this.inappropriate_time = inappropriate_time;
        this.look_time = look_time;
        this.face_time = face_time;
        this.send_time = send_time;
        this.names = names;
        this.cover = cover;
        this.experience_id = experience_id;
        this.address = address;
        this.min_salary = min_salary;
        this.max_salary = max_salary;
    }

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getExperience_id() {
        return experience_id;
    }

    public long getFace_time() {
        return face_time;
    }

    public int getId() {
        return id;
    }

    public long getInappropriate_time() {
        return inappropriate_time;
    }

    public long getLook_time() {
        return look_time;
    }

    public int getMax_salary() {
        return max_salary;
    }

    public int getMin_salary() {
        return min_salary;
    }

    public String getNames() {
        return names;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExperience_id(String experience_id) {
        this.experience_id = experience_id;
    }

    public void setFace_time(long face_time) {
        this.face_time = face_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInappropriate_time(long inappropriate_time) {
        this.inappropriate_time = inappropriate_time;
    }

    public void setLook_time(long look_time) {
        this.look_time = look_time;
    }

    public void setMax_salary(int max_salary) {
        this.max_salary = max_salary;
    }

    public void setMin_salary(int min_salary) {
        this.min_salary = min_salary;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    /**
     * The four string fields are printed in quotes, so a null one shows as, for example,
     * names='null'. The numbers print bare, such as min_salary=0 for an unset value.
     */
    @Override
    public String toString() {
        return "ResumeItemBean{" +
                "id=" + id +
                ", inappropriate_time=" + inappropriate_time +
                ", look_time=" + look_time +
                ", face_time=" + face_time +
                ", send_time=" + send_time +
                ", names='" + names + '\'' +
                ", cover='" + cover + '\'' +
                ", experience_id='" + experience_id + '\'' +
                ", address='" + address + '\'' +
                ", min_salary=" + min_salary +
                ", max_salary=" + max_salary +
                '}';
    }

    /**
     * Although it is declared after the methods, this field is part of every instance and is seen
     * by both the constructor and toString.
     */
    private int max_salary;
}
