/*
 * Holds a company account record: string fields, an int user_type, one CertifyInfo and a list of
 * TitlePages. Both nested types are inner (non-static) classes, so each one is created through an
 * existing AccountInfoCompanyBean and keeps a hidden reference to it. All three types are
 * Serializable and have only all-field constructors, plus getters, setters and toString.
 * getTitle_pages is the one accessor with logic: it replaces a null list with an empty one.
 */
package com.garvebex.life.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountInfoCompanyBean implements Serializable {

    private String _id;
    private String account_id;
    private String avatar;
    private CertifyInfo certify_info;
    private String company_profile;
    private String create_date;
    private String logo;
    private String nickname;
    private String page_slug;
    private String phone;
    private List<TitlePages> title_pages;
    private int user_type;

    /**
     * The only constructor, with no no-argument form, so an instance exists only once all twelve
     * values are supplied; nulls are accepted, and title_pages may be stored as null here.
     */
    public AccountInfoCompanyBean(String _id, String account_id, String avatar, CertifyInfo certify_info, String company_profile, String create_date, String logo, String nickname, String page_slug, String phone, List<TitlePages> title_pages, int user_type) {
        this._id = _id;
        this.account_id = account_id;
        this.avatar = avatar;
        this.certify_info = certify_info;
        this.company_profile = company_profile;
        this.create_date = create_date;
        this.logo = logo;
        this.nickname = nickname;
        this.page_slug = page_slug;
        this.phone = phone;
        this.title_pages = title_pages;
        this.user_type = user_type;
    }

    public String get_id() {
        return _id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public CertifyInfo getCertify_info() {
        return certify_info;
    }

    public String getCompany_profile() {
        return company_profile;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPage_slug() {
        return page_slug;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Lazily creates and stores an empty ArrayList when the field is null, so callers can iterate
     * or add without a null check, and entries they add remain in this bean. toString reads the
     * field directly, so it prints null until this getter or setTitle_pages has supplied a list.
     */
    public List<TitlePages> getTitle_pages( ) {
        if(title_pages == null){
            title_pages = new ArrayList<>();
        }
        return title_pages;
    }

    public int getUser_type() {
        return user_type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertify_info(CertifyInfo certify_info) {
        this.certify_info = certify_info;
    }

    public void setCompany_profile(String company_profile) {
        this.company_profile = company_profile;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPage_slug(String page_slug) {
        this.page_slug = page_slug;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Accepts null; the next getTitle_pages call then installs a fresh empty list, and the list
     * passed earlier is no longer referenced.
     */
    public void setTitle_pages(List<TitlePages> title_pages) {
        this.title_pages = title_pages;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Concatenates every field. certify_info and title_pages go through their own toString, so
        // the nested CertifyInfo and each TitlePages entry print in full, and a null value prints
        // as the text null.
        return "AccountInfoCompanyBean{" +
                "_id='" + _id + '\'' +
                ", account_id='" + account_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", certify_info=" + certify_info +
                ", company_profile='" + company_profile + '\'' +
                ", create_date='" + create_date + '\'' +
                ", logo='" + logo + '\'' +
                ", nickname='" + nickname + '\'' +
                ", page_slug='" + page_slug + '\'' +
                ", phone='" + phone + '\'' +
                ", title_pages=" + title_pages +
                ", user_type=" + user_type +
                '}';
    }

    /**
     * Inner class: creating one needs an enclosing instance, as in company.new CertifyInfo(...),
     * and the object keeps a reference to that company bean. When a CertifyInfo is serialized,
     * that hidden reference is written too, so the enclosing AccountInfoCompanyBean is serialized
     * along with it.
     */
    public class CertifyInfo implements Serializable {

        private String address;
        private int certified;
        private String create_date;
        private String email;
        private int employee;
        private String name;
        private int nature;
        private String tel;
        private String trade;
        private String url;
        private String web_site;

        /**
         * The only constructor, so every field must be supplied at creation; certified, employee
         * and nature are ints with no range check.
         */
        public CertifyInfo(String address, int certified, String create_date, String email, int employee, String name, int nature, String tel, String trade, String url, String web_site) {
            this.address = address;
            this.certified = certified;
            this.create_date = create_date;
            this.email = email;
            this.employee = employee;
            this.name = name;
            this.nature = nature;
            this.tel = tel;
            this.trade = trade;
            this.url = url;
            this.web_site = web_site;
        }

        public String getAddress() {
            return address;
        }

        public int getCertified() {
            return certified;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getEmail() {
            return email;
        }

        public int getEmployee() {
            return employee;
        }

        public String getName() {
            return name;
        }

        public int getNature() {
            return nature;
        }

        public String getTel() {
            return tel;
        }

        public String getTrade() {
            return trade;
        }

        public String getUrl() {
            return url;
        }

        public String getWeb_site() {
            return web_site;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCertified(int certified) {
            this.certified = certified;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployee(int employee) {
            this.employee = employee;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeb_site(String web_site) {
            this.web_site = web_site;
        }

        @Override
        public String toString() {
            return "CertifyInfo{" +
                    "address='" + address + '\'' +
                    ", certified=" + certified +
                    ", create_date='" + create_date + '\'' +
                    ", email='" + email + '\'' +
                    ", employee=" + employee +
                    ", name='" + name + '\'' +
                    ", nature=" + nature +
                    ", tel='" + tel + '\'' +
                    ", trade='" + trade + '\'' +
                    ", url='" + url + '\'' +
                    ", web_site='" + web_site + '\'' +
                    '}';
        }
    }

    /**
     * Inner class like CertifyInfo: it is built through an enclosing AccountInfoCompanyBean, keeps
     * a reference to it, and writes that bean's state whenever it is serialized.
     */
    public class TitlePages implements Serializable {

        private String file_type;
        private String slug;
        private String url;

        /**
         * Takes all three strings at once; there is no no-argument constructor.
         */
        public TitlePages(String file_type, String slug, String url) {
            this.file_type = file_type;
            this.slug = slug;
            this.url = url;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getSlug() {
            return slug;
        }

        public String getUrl() {
            return url;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints all three strings in quotes; a null value appears as 'null'.
            return "TitlePages{" +
                    "file_type='" + file_type + '\'' +
                    ", slug='" + slug + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }


}
