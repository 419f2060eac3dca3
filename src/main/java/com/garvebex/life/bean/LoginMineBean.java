/*
 * Mutable profile of a logged-in account, with one private field per value and a public getter and
 * setter for each. It declares no constructor, so a new instance starts with every int at 0 and
 * every String null until setters or field-based deserialization fill it. It does not override
 * equals, hashCode or toString, so two instances with equal values are still unequal, and printing
 * one shows only the class name and identity hash.
 */
package com.garvebex.life.bean;

public class LoginMineBean {

    /**
     * id and account_id are separate fields, and setting one never changes the other.
     */
    private int id;
    private String phone;
    private String sessionid;
    private String uuid;
    /**
     * The login, creation and close times are ints, so none can hold a value above 2,147,483,647.
     * The Account class in EnterpriseDetailBean stores its login and creation dates as longs, so
     * copying between the two types needs a narrowing cast.
     */
    private int login_date;
    private int create_date;
    private int close_time;
    private String system;
    private int user_type;
    private int status;
    private String device_token;
    private String unionid;
    private String icon;
    private String nickname;
    /**
     * sex is a bare int code, and nothing here limits which values it may take.
     */
    private int sex;
    /**
     * The birthday is kept as unparsed text, so its format depends entirely on whoever sets it.
     */
    private String birthday;
    private String name;
    private String hometown;
    private int dynamic_number;
    private String self_evaluation;
    private int is_hide;
    /**
     * job_time is text rather than a number, unlike the int timestamps above.
     */
    private String job_time;
    private int search_num;
    private String education;
    /**
     * mobile and phone are separate fields. Updating one does not update the other.
     */
    private String mobile;
    private String address;
    /**
     * number_of_apply, view_number, unsuited, invitation_for_interview and refresh_resume are
     * plain int counters. Nothing here stops them from going negative.
     */
    private int number_of_apply;
    private int view_number;
    private int unsuited;
    private int invitation_for_interview;
    private int refresh_resume;
    /**
     * The account id is stored separately from id, so code that needs the account link should read
     * this field.
     */
    private int account_id;
    private String open_id;

    public int getAccount_id() {
        return account_id;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getClose_time() {
        return close_time;
    }

    public int getCreate_date() {
        return create_date;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getDynamic_number() {
        return dynamic_number;
    }

    public String getEducation() {
        return education;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public String getJob_time() {
        return job_time;
    }

    public int getLogin_date() {
        return login_date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public String getSessionid() {
        return sessionid;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getSystem() {
        return system;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * search_num is the only field whose getter and setter sit together in the class, but they
     * behave like every other pair: a direct read and a direct write.
     */
    public int getSearch_num() {
        return search_num;
    }

    public void setSearch_num(int search_num) {
        this.search_num = search_num;
    }

    public int getInvitation_for_interview() {
        return invitation_for_interview;
    }

    public int getNumber_of_apply() {
        return number_of_apply;
    }

    public int getRefresh_resume() {
        return refresh_resume;
    }

    public int getUnsuited() {
        return unsuited;
    }

    public int getView_number() {
        return view_number;
    }

    /**
     * The setters assign values without checks, so null strings and any int values are accepted
     * and stored as given.
     */
    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClose_time(int close_time) {
        this.close_time = close_time;
    }

    public void setCreate_date(int create_date) {
        this.create_date = create_date;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDynamic_number(int dynamic_number) {
        this.dynamic_number = dynamic_number;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitation_for_interview(int invitation_for_interview) {
        this.invitation_for_interview = invitation_for_interview;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public void setLogin_date(int login_date) {
        this.login_date = login_date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber_of_apply(int number_of_apply) {
        this.number_of_apply = number_of_apply;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefresh_resume(int refresh_resume) {
        this.refresh_resume = refresh_resume;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUnsuited(int unsuited) {
        this.unsuited = unsuited;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setView_number(int view_number) {
        this.view_number = view_number;
    }
}
