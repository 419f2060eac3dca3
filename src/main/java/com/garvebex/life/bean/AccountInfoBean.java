/*
 * Holds a detail record as an int code plus a DataBean. The DataBean nests one object for each
 * section (basic, certification, education, hoped-for work) and keeps lists of careers and title
 * pages. Every class is a plain mutable holder: values arrive only through setters, and getters
 * hand back exactly what was stored. Unset object fields therefore read as null, unset ints as 0
 * and can_refresh as false. Nothing is validated, parsed or copied; dates stay strings, and lists
 * are shared by reference with whoever set or reads them.
 */
package com.garvebex.life.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Title:AccountInfoBean.java
 * Description: 工匠详情
 */
public class AccountInfoBean  {

    /**
     * Plain int with no range check; it reads 0 until setCode is called.
     */
    private int code;
    /**
     * Null until setData runs, so code reading nested sections must check it first; on a fresh
     * bean, getData().getNickname() throws NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and filled without an AccountInfoBean instance. Its
     * accessor names keep the field underscores (get_id, getAccount_id, isCan_refresh), so any
     * code that finds properties by name must use these exact spellings.
     */
    public static class DataBean {

        private BasicInfoBean basic_info;
        private String _id;
        private String account_id;
        private CertifyInfoBean certify_info;
        private String create_date;
        private EducationInfoBean education_info;
        private HopeWorkBean hope_work;
        private String nickname;
        private String page_slug;
        private String phone;
        private String self_evaluation;
        private int user_type;
        private String avatar;
        /**
         * Being a boolean, its getter is isCan_refresh rather than getCan_refresh; it stays false
         * until set.
         */
        private boolean can_refresh;
        /**
         * Neither list has a lazy default here: careers and title_pages stay null until their
         * setters run, so iterate over them only after a null check.
         */
        private List<CareersBean> careers;
        private List<TitlePagesBean> title_pages;

        public BasicInfoBean getBasic_info() {
            return basic_info;
        }

        public void setBasic_info(BasicInfoBean basic_info) {
            this.basic_info = basic_info;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public boolean isCan_refresh() {
            return can_refresh;
        }

        public void setCan_refresh(boolean can_refresh) {
            this.can_refresh = can_refresh;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public CertifyInfoBean getCertify_info() {
            return certify_info;
        }

        public void setCertify_info(CertifyInfoBean certify_info) {
            this.certify_info = certify_info;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public EducationInfoBean getEducation_info() {
            return education_info;
        }

        public void setEducation_info(EducationInfoBean education_info) {
            this.education_info = education_info;
        }

        public HopeWorkBean getHope_work() {
            return hope_work;
        }

        public void setHope_work(HopeWorkBean hope_work) {
            this.hope_work = hope_work;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPage_slug() {
            return page_slug;
        }

        public void setPage_slug(String page_slug) {
            this.page_slug = page_slug;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSelf_evaluation() {
            return self_evaluation;
        }

        public void setSelf_evaluation(String self_evaluation) {
            this.self_evaluation = self_evaluation;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents, and so does later mutation of the list that was passed to
         * setCareers.
         */
        public List<CareersBean> getCareers() {
            return careers;
        }

        public void setCareers(List<CareersBean> careers) {
            this.careers = careers;
        }

        public List<TitlePagesBean> getTitle_pages() {
            return title_pages;
        }

        public void setTitle_pages(List<TitlePagesBean> title_pages) {
            this.title_pages = title_pages;
        }

        /**
         * Keeps city and start_date as raw strings with no enforced date format, so parsing
         * start_date is left to the reader. This city is separate from the one in HopeWorkBean.
         */
        public static class BasicInfoBean {

            private String city;
            private String start_date;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }
        }

        /**
         * Unlike the education, hope-work and career sections, this one does not implement
         * Serializable. Its create_date is its own value, independent of DataBean.create_date, and
         * sex_type is an int stored without a range check.
         */
        public static class CertifyInfoBean {

            private String name;
            private int sex_type;
            private String b_url;
            private String a_url;
            private String create_date;
            private String video_url;
            private String birthday;
            private String email;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex_type() {
                return sex_type;
            }

            public void setSex_type(int sex_type) {
                this.sex_type = sex_type;
            }

            public String getB_url() {
                return b_url;
            }

            public void setB_url(String b_url) {
                this.b_url = b_url;
            }

            public String getA_url() {
                return a_url;
            }

            public void setA_url(String a_url) {
                this.a_url = a_url;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * Implements Serializable and holds only String and int fields, so an instance can go
         * through Java serialization on its own without DataBean. The education value is an int
         * stored as given.
         */
        public static class EducationInfoBean implements Serializable{

            private String graduation_date;
            private String name;
            private String major;
            private int education;

            public String getGraduation_date() {
                return graduation_date;
            }

            public void setGraduation_date(String graduation_date) {
                this.graduation_date = graduation_date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public int getEducation() {
                return education;
            }

            public void setEducation(int education) {
                this.education = education;
            }
        }

        /**
         * Serializable section whose salary bounds are independent ints. The setters do not check
         * that min_salary is at most max_salary, so a pair such as min 8000 with max 5000 is
         * stored as is.
         */
        public static class HopeWorkBean implements Serializable {

            private int work_type;
            private int max_salary;
            private int min_salary;
            private String city;

            public int getWork_type() {
                return work_type;
            }

            public void setWork_type(int work_type) {
                this.work_type = work_type;
            }

            public int getMax_salary() {
                return max_salary;
            }

            public void setMax_salary(int max_salary) {
                this.max_salary = max_salary;
            }

            public int getMin_salary() {
                return min_salary;
            }

            public void setMin_salary(int min_salary) {
                this.min_salary = min_salary;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Declared below the accessors, but it is still an ordinary instance field; its
             * position in the class body does not affect how it is stored or read.
             */
            private String name;
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Serializable. start_date and end_date are free strings with no ordering check, so an end
         * earlier than the start is kept as given.
         */
        public static class CareersBean implements Serializable{

            private String start_date;
            private String end_date;
            private String company;
            private String position;

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        /**
         * Holds file_type, slug and url strings. Unlike CareersBean it is not Serializable, so
         * writing one alone with ObjectOutputStream throws NotSerializableException.
         */
        public static class TitlePagesBean{

            private String file_type;
            private String slug;
            private String url;

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }

            public String getSlug() {
                return slug;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
