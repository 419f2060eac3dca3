package backend;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.on;
import static backend.Store.m;
import static backend.Store.now;

import backend.Server.Req;
import backend.Store.Account;
import backend.Store.Collect;
import backend.Store.Company;
import backend.Store.Interview;
import backend.Store.Job;
import backend.Store.JobType;
import backend.Store.Resume;
import backend.Store.Send;
import backend.Store.Shield;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * Routes of the replacement backend server used on this machine in place of the app's real
 * server: the craftsman and company tabs (banners, job types, lists, searches, details), the
 * checks before contacting, inviting or applying (with their coin and VIP gates), applications,
 * interviews, collections and follows, shields and profile routing.
 */
final class HomeRoutes {

    static void install() {
        on("GET v3/craftsman/bannernew", q -> banners("craftsman"));
        on("GET v3/company/bannernew", q -> banners("company"));
        on("GET v3/craftsman/jobtypes", q -> jobTypes(0));
        on("GET v3/craftsman/jobtype", q -> jobTypes(q.i("id")));
        // The hint on the home tabs: 8 profile incomplete, 0/2/3 company not certified, else 1.
        on("GET v3/my/yollowstripsnew", q -> {
            Company c = Store.companies.get(q.me.id);
            if (c == null) return Store.complete(Store.resumes.get(q.me.id)) ? 1 : 8;
            return c.auth != 1 ? c.auth : Store.complete(c) ? 1 : 8;
        });

        // Craftsmen.
        on("GET v3/craftsman/hotsearch", q -> hotWords("craftsman"));
        on("GET v3/craftsman/searchlikenew", q -> {
            String key = q.s("key", "");
            Set<String> names = new LinkedHashSet<>();
            for (JobType t : Store.seed.jobTypes) if (!key.isEmpty() && t.names.contains(key)) names.add(t.names);
            for (Resume r : craftsmen(q, q.s("city", ""))) if (!key.isEmpty() && r.nickname.contains(key)) names.add(r.nickname);
            return tags(names, "craftsman");
        });
        on("GET v3/craftsman/searchnew", q -> {
            String key = q.s("key", "");
            if (q.page() == 0 && !key.isEmpty()) Store.searches.merge("craftsman:" + key, 1, Integer::sum);
            List<Resume> list = Store.where(craftsmen(q, q.s("city", "")), r -> key.isEmpty() || r.nickname.contains(key)
                    || Store.typeName(r.hopeJobId).contains(key) || r.selfEvaluation.contains(key));
            return craftsmanPage(q, list);
        });
        on("GET v3/craftsman/indexnew", q -> {
            int minAge = q.i("min_age", -1), maxAge = q.i("max_age", -1);
            int minSalary = q.i("min_salary", -1), maxSalary = q.i("max_salary", -1);
            List<Resume> list = Store.where(craftsmen(q, q.s("city", "")), r -> {
                int age = Store.age(r.birthday);
                if (minAge > 0 && age < minAge || maxAge > 0 && age > maxAge) return false;
                if (minSalary == 0 && maxSalary == 0) return r.salaryMin == 0 && r.salaryMax == 0;
                return (minSalary < 0 || r.salaryMax >= minSalary) && (maxSalary <= 0 || r.salaryMin <= maxSalary);
            });
            Company mine = Store.companies.get(q.me.id);
            return m("resume", craftsmanPage(q, list), "certify", mine == null ? 1 : mine.auth);
        });
        on("GET v3/craftsman/personnew", q -> {
            int id = q.i("id");
            Resume r = Store.resumes.get(id);
            if (r == null) return fail(10003, "该团员不存在");
            Account a = Store.accounts.get(id);
            if (id != q.me.id) {
                if (q.me.type == 1 && Store.shielded(id, q.me.id)) return fail(10004, "该团员已屏蔽您");
                if (r.hide == 1) return fail(10005, "该团员已隐藏资料");
                a.visitno++;
                Send s = send(q.i("send_id", -1));
                if ("see_resume".equals(q.s("act")) && s != null && s.comId == q.me.id && s.lookTime == 0) {
                    s.lookTime = now();
                }
            }
            long invited = Store.interviews.stream().filter(i -> i.comId == q.me.id && i.crafId == id).count();
            return m("resume", Store.resumeBean(r), "uuid", a.uuid, "coll", Store.collect(q.me.id, 0, id) != null ? 1 : 0,
                    "send", q.me.type == 1 ? Math.max(0, Store.MAX_INVITES - invited) : 0);
        });
        on("GET v3/craftsman/personsocial", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Dynamic d : Store.page(dynamicsOf(q.i("id"), 0), q.page())) list.add(Store.dynamicBean(d, q.me));
            return list;
        });
        on("GET v3/craftsman/personpics", q -> {
            List<Object> pictures = new ArrayList<>();
            for (Store.Dynamic d : dynamicsOf(q.i("id"), 1)) for (String image : d.images) pictures.add(m("image", image));
            return Store.page(pictures, q.page());
        });
        on("GET v3/craftsman/personvideo", q -> {
            List<Object> videos = new ArrayList<>();
            for (Store.Dynamic d : Store.page(dynamicsOf(q.i("id"), 2), q.page())) {
                videos.add(m("id", d.id, "cover", d.cover, "video", d.video));
            }
            return videos;
        });
        on("GET v3/craftsman/personchecknew", q -> personCheck(q, false));
        on("GET v3/craftsman/facecheck", q -> personCheck(q, true));
        // Unlocks contact with a craftsman or company for the coins of one contact.
        on("PUT v3/craftsman/usecoin/*", q -> {
            int target = q.p(0);
            Account t = Store.accounts.get(target);
            if (t == null || target == q.me.id || q.p(1) != Store.CONTACT_COINS) return fail(10003, "购买失败");
            int gate = t.type == 0 ? personKey(q.me, target, false) : companyStatus(q.me, target);
            boolean payable = t.type == 0 ? gate == 3 || gate == 4 || gate == 5 || gate == 6
                    : gate == 1 || gate == 5 || gate == 6 || gate == 7 || gate == 8;
            if (!payable) return fail(10003, "购买失败");
            if (!Store.unlocked(q.me.id, target) && !Store.vip(q.me)) {
                if (!Store.spend(q.me, Store.CONTACT_COINS)) return fail(10004, "喜悦值不足");
                Store.unlocks.add(q.me.id + ">" + target);
            }
            return m("key", 3, "shield_id", 0);
        });
        on("POST v3/invited_interview", q -> {
            int target = q.i("accountid");
            Job j = Store.jobs.get(q.i("jobid"));
            int gate = Store.resumes.containsKey(target) ? personKey(q.me, target, true) : -1;
            if (gate != 3 && gate != 6) return fail(10003, "邀请失败");
            if (j == null || j.deleted || j.status != 1 || j.companyId != q.me.id) return fail(10003, "职位不可用");
            long left = Store.MAX_INVITES - Store.interviews.stream()
                    .filter(i -> i.comId == q.me.id && i.crafId == target).count();
            if (left <= 0) return fail(10003, "邀请次数已用完");
            Interview i = new Interview();
            i.id = Store.id();
            i.comId = q.me.id;
            i.crafId = target;
            i.jobId = j.id;
            i.inviteTime = now();
            i.faceTime = q.i("time", 0);
            if (i.faceTime <= now()) return fail(10003, "面试时间不正确");
            Store.interviews.add(i);
            return m("key", left - 1, "shield_id", 0);
        });
        on("POST v3/company/improper", q -> {
            Send s = send(q.i("id"));
            if (s == null || s.comId != q.me.id) return fail(10003, "设置失败");
            if (s.unsuitTime == 0) s.unsuitTime = now();
            return ok(null);
        });
        on("PUT v3/my/hideresume/*", q -> {
            Resume r = Store.resumes.get(q.me.id);
            if (r == null || q.p(0) != 0 && q.p(0) != 1) return fail(10003, "操作失败");
            r.hide = q.p(0);
            return ok(null);
        });
        on("GET v3/accept_interview", q -> reply(q, 4));
        on("GET v3/refuse_interview", q -> reply(q, 5));

        // Companies and jobs.
        on("GET v3/company/list", q -> {
            List<Object> list = new ArrayList<>();
            for (Company c : companyPage(q, Store.where(companies(q), c -> true))) {
                list.add(m("id", c.accountId, "account_id", c.accountId, "name", c.name, "logo", c.logo));
            }
            Company mine = Store.companies.get(q.me.id);
            return m("certify", mine == null ? 1 : mine.auth, "company", list);
        });
        on("GET v3/company/companyHotsearch", q -> hotWords("company"));
        on("GET v3/company/companySearchlike", q -> {
            String key = q.s("key", "");
            Set<String> names = new LinkedHashSet<>();
            for (Company c : companies(q)) if (!key.isEmpty() && c.name.contains(key)) names.add(c.name);
            return tags(names, "company");
        });
        on("GET v3/company/searchcompanynew", q -> {
            String key = q.s("key", "");
            if (q.page() == 0 && !key.isEmpty()) Store.searches.merge("company:" + key, 1, Integer::sum);
            List<Object> list = new ArrayList<>();
            for (Company c : companyPage(q, Store.where(companies(q), c -> key.isEmpty() || c.name.contains(key)
                    || c.introduce.contains(key)))) {
                list.add(m("id", c.accountId, "account_id", c.accountId, "name", c.name,
                        "cover", c.covers.isEmpty() ? c.logo : c.covers.get(0), "address", c.address, "scale", c.scale,
                        "create_date", Store.accounts.get(c.accountId).createDate));
            }
            return list;
        });
        on("GET v3/company/searchjobnew", q -> {
            String key = q.s("key", "");
            String city = city(q.s("city", ""));
            int type = q.i("hope_job", 0), exp = q.i("exper", 0);
            int min = q.i("min_salary", -1), max = q.i("max_salary", -1);
            List<Job> list = Store.where(Store.jobs.values(), j -> !j.deleted && j.status == 1
                    && Store.companies.get(j.companyId).auth == 1
                    && (key.isEmpty() || j.typeName.contains(key) || Store.companies.get(j.companyId).name.contains(key))
                    && (city.isEmpty() || j.address.contains(city)) && (type <= 0 || j.typeId == type)
                    && (exp <= 0 || j.exp == exp) && (min == 0 && max == 0 ? j.min == 0 && j.max == 0
                    : (min < 0 || j.max >= min) && (max <= 0 || j.min <= max)));
            sort(list, q.s("recommend", ""), j -> Store.accounts.get(j.companyId).recommend, j -> j.searchNum,
                    j -> j.flushTime);
            List<Object> page = new ArrayList<>();
            for (Job j : Store.page(list, q.page())) page.add(Store.jobItem(j));
            return page;
        });
        on("GET v3/company/companynew", q -> companyDetail(q, 0));
        on("GET v3/company/companyjobs", q -> companyDetail(q, q.page()));
        on("GET v3/company/jobdetailnew", q -> {
            Job j = Store.jobs.get(q.i("id"));
            if (j == null || j.deleted) return fail(10003, "职位已删除");
            boolean own = j.companyId == q.me.id;
            if (j.status != 1 && !own) return fail(10004, "该职位已下架");
            if (!own) j.searchNum++;
            Company c = Store.companies.get(j.companyId);
            long online = Store.jobs.values().stream().filter(x -> x.companyId == c.accountId && !x.deleted
                    && x.status == 1).count();
            boolean sent = Store.sends.stream().anyMatch(s -> s.jobId == j.id && s.crafId == q.me.id);
            return m("send", sent ? 1 : 0, "coll", Store.collect(q.me.id, 1, j.id) != null ? 1 : 0, "jobs",
                    m("id", j.id, "names", j.typeName, "type_id", j.typeId, "company_id", j.companyId,
                            "address", j.address, "detail_addr", j.detailAddr, "position", j.position, "lon", j.lon,
                            "lat", j.lat, "begin_time", j.beginTime, "status", j.status, "flush_time", j.flushTime,
                            "flush_num", j.flushes, "search_num", j.searchNum, "name", c.name,
                            "experience_id", j.exp, "bright", j.bright, "uuid", Store.accounts.get(c.accountId).uuid,
                            "description", j.description, "requirement", j.requirement,
                            "cover", c.covers.isEmpty() ? "" : Store.json(c.covers), "logo", c.logo, "scale", c.scale,
                            "acp_address", c.address, "jobs_num", online, "max_salary", j.max, "min_salary", j.min));
        });
        // Before applying or chatting as a craftsman: 1 go on, 2 in review, 3 profile incomplete,
        // 4 not certified, 5 shielded by me (with the shield's id), 8 my resume hidden.
        on("GET v3/craftsman/companycheck", q -> {
            int comId = q.i("id");
            if (!Store.companies.containsKey(comId)) return fail(10003, "团队不存在");
            return m("key", companyCheck(q.me, comId), "shield_id", shieldId(q.me.id, comId));
        });
        on("POST v3/company/sendresume", q -> {
            Job j = Store.jobs.get(q.i("id"));
            if (j == null || j.deleted || j.status != 1) return fail(10003, "职位不可用");
            if (q.me.type != 0 || companyCheck(q.me, j.companyId) != 1) return fail(10003, "投递失败");
            if (Store.sends.stream().anyMatch(s -> s.jobId == j.id && s.crafId == q.me.id)) {
                return fail(10003, "已投递");
            }
            Send s = new Send();
            s.id = Store.id();
            s.jobId = j.id;
            s.crafId = q.me.id;
            s.comId = j.companyId;
            s.sendTime = now();
            Store.sends.add(s);
            return ok(null);
        });
        // Contacting a company: 1 allowed, 3 not certified, 4 in review, 5 VIP, 6 VIP needed,
        // 7 coins can unlock it, 8 allowed by an application or invitation.
        on("GET v3/mycraftsman/callvalidationnew", q -> {
            int comId = q.i("com_accid");
            if (!Store.companies.containsKey(comId)) return fail(10003, "团队不存在");
            return m("status", companyStatus(q.me, comId));
        });
        // A company chatting about another's job: 0/2 not certified, 3 in review, 8 allowed,
        // 9 coins can unlock it, 10 VIP needed, 11 VIP.
        on("GET v3/com_talk_vali", q -> {
            Job j = Store.jobs.get(q.i("job_id"));
            if (j == null || j.deleted) return fail(10003, "职位已删除");
            Company mine = Store.companies.get(q.me.id);
            if (mine != null && mine.auth != 1) return m("status", mine.auth);
            if (j.companyId == q.me.id || Store.unlocked(q.me.id, j.companyId)) return m("status", 8);
            if (Store.vip(q.me)) return m("status", 11);
            return m("status", q.me.coins >= Store.CONTACT_COINS ? 9 : 10);
        });

        // Collections and follows (type 0 craftsman, 1 job, 2 company).
        on("POST v3/collect/add", q -> {
            int type = q.i("type"), target = q.i("collect_id");
            boolean exists = type == 1 ? Store.jobs.containsKey(target)
                    : Store.accounts.containsKey(target) && Store.accounts.get(target).type == (type == 0 ? 0 : 1);
            if (!exists || type < 0 || type > 2 || target == q.me.id) return fail(10003, "关注失败");
            if (Store.collect(q.me.id, type, target) == null) {
                Collect c = new Collect();
                c.accountId = q.me.id;
                c.type = type;
                c.targetId = target;
                c.time = now();
                Store.collects.add(c);
                if (type != 1) {
                    Account t = Store.accounts.get(target);
                    Store.message(target, 13, "关注了你", Store.name(q.me), Store.avatar(q.me));
                    if (t.type == 0 && Store.fans(t) == Store.LONG_VIDEO_FANS) {
                        Store.message(target, 15, "您的粉丝已达到1000", "您可发布1分钟长视频社交动态", "");
                    }
                }
            }
            return ok(null);
        });
        on("GET v3/collect/del", q -> {
            Collect c = Store.collect(q.me.id, q.i("type"), q.i("collect_id"));
            if (c == null) return fail(10003, "未关注");
            Store.collects.remove(c);
            return ok(null);
        });
        on("GET v3/shield/cancelshield", q -> {
            int id = q.i("id");
            boolean removed = Store.shields.removeIf(s -> s.id == id && s.crafId == q.me.id);
            return removed ? ok(null) : fail(10003, "取消失败");
        });

        on("GET v3/get_craf_or_com_byuuid", q -> {
            for (Account a : Store.accounts.values()) {
                if (a.uuid.equals(q.s("uuid"))) return m("id", a.id, "user_type", a.type);
            }
            return fail(10003, "用户不存在");
        });
        // Which page shows an account: 1 my resume, 2 a craftsman's community page (3 hidden,
        // 4 incomplete), 5 a resume, 6 my company, 7 a company's community page, 8 a company page.
        on("POST v3/homepage/indexnew", q -> {
            Account t = Store.accounts.get(q.i("account_id"));
            if (t == null) return fail(10003, "用户不存在");
            if (t.id == q.me.id) return m("type_status", q.me.type == 0 ? 1 : 6);
            if (t.type == 1) return m("type_status", Store.companies.get(t.id).auth == 1 ? 8 : 7);
            Resume r = Store.resumes.get(t.id);
            if (q.me.type == 0) return m("type_status", 2);
            if (r.hide == 1 || Store.shielded(t.id, q.me.id)) return m("type_status", 3);
            return m("type_status", Store.complete(r) ? 5 : 4);
        });
    }

    static List<Object> banners(String kind) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Store.seed.banners.size(); i++) {
            Map<String, Object> b = Store.seed.banners.get(i);
            if (kind.equals(b.get("kind"))) {
                list.add(m("id", i + 1, "pic", b.get("pic"), "url", b.get("url"), "sort", b.get("sort"), "status", 1,
                        "begin_time", "", "end_time", ""));
            }
        }
        return list;
    }

    static List<Object> jobTypes(int parent) {
        List<Object> list = new ArrayList<>();
        for (JobType t : Store.seed.jobTypes) {
            if (t.parent_id == parent) {
                long children = Store.seed.jobTypes.stream().filter(c -> c.parent_id == t.id).count();
                list.add(m("id", t.id, "names", t.names, "parent_id", t.parent_id, "sort", t.sort,
                        "include_num", children));
            }
        }
        return list;
    }

    static List<Object> hotWords(String kind) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : Store.searches.entrySet()) if (e.getKey().startsWith(kind + ":")) words.add(e);
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : words.subList(0, Math.min(10, words.size()))) {
            list.add(m("id", list.size() + 1, "account_id", 0, "name", e.getKey().substring(kind.length() + 1),
                    "search_num", e.getValue()));
        }
        return list;
    }

    static List<Object> tags(Set<String> names, String kind) {
        List<Object> list = new ArrayList<>();
        for (String n : names) {
            if (list.size() < 10) {
                list.add(m("id", list.size() + 1, "account_id", 0, "name", n,
                        "search_num", Store.searches.getOrDefault(kind + ":" + n, 0)));
            }
        }
        return list;
    }

    /** "全国" and an empty city mean everywhere; "北京市" matches "北京". */
    static String city(String city) {
        return city.equals("全国") ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Craftsmen the viewer may see: complete, not hidden, not shielding the viewing company. */
    static List<Resume> craftsmen(Req q, String cityParam) {
        String city = city(cityParam);
        int sex = q.i("sex", 2);
        return Store.where(Store.resumes.values(), r -> Store.complete(r) && r.hide == 0
                && !(q.me.type == 1 && Store.shielded(r.accountId, q.me.id))
                && (city.isEmpty() || r.hopeCity.contains(city) || r.address.contains(city))
                && (sex == 2 || r.sex == sex));
    }

    static List<Object> craftsmanPage(Req q, List<Resume> list) {
        sort(list, q.s("recommend", ""), r -> Store.accounts.get(r.accountId).recommend,
                r -> Store.accounts.get(r.accountId).visitno, r -> r.flushTime);
        List<Object> page = new ArrayList<>();
        for (Resume r : Store.page(list, q.page())) page.add(Store.craftsmanItem(r));
        return page;
    }

    /** Certified companies in the asked city. */
    static List<Company> companies(Req q) {
        String city = city(q.s("city", ""));
        return Store.where(Store.companies.values(), c -> c.auth == 1 && (city.isEmpty() || c.address.contains(city)));
    }

    static List<Company> companyPage(Req q, List<Company> list) {
        sort(list, q.s("recommend", ""), c -> Store.accounts.get(c.accountId).recommend,
                c -> Store.accounts.get(c.accountId).visitno, c -> Store.accounts.get(c.accountId).createDate);
        return Store.page(list, q.page());
    }

    /** Sorts by "recommend" (recommended first, then newest), "hot" (most seen) or newest. */
    static <T> void sort(List<T> list, String order, ToLongFunction<T> recommend, ToLongFunction<T> hot,
                         ToLongFunction<T> time) {
        Comparator<T> newest = Comparator.comparingLong(time).reversed();
        if (order.equals("recommend")) {
            list.sort(Comparator.comparingLong(recommend).reversed().thenComparing(newest));
        } else if (order.equals("hot")) {
            list.sort(Comparator.comparingLong(hot).reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
    }

    /** EnterpriseDetailBean: the company (cover as a JSON array) and a page of its online jobs. */
    static Object companyDetail(Req q, int offset) {
        int id = q.i("id");
        Company c = Store.companies.get(id);
        if (c == null) return fail(10003, "团队不存在");
        Account a = Store.accounts.get(id);
        if (id != q.me.id && offset == 0) a.visitno++;
        List<Job> online = Store.where(Store.jobs.values(), j -> j.companyId == id && !j.deleted && j.status == 1);
        online.sort(Comparator.comparingLong((Job j) -> j.flushTime).reversed());
        List<Object> jobs = new ArrayList<>();
        for (Job j : Store.page(online, offset)) jobs.add(Store.jobItem(j));
        return m("coll", Store.collect(q.me.id, 2, id) != null ? 1 : 0, "job", jobs, "company",
                m("id", id, "name", c.name, "address", c.address, "detail_addr", c.detailAddr, "cover", Store.json(c.covers),
                        "logo", c.logo, "introduce", c.introduce, "position", c.position, "scale", c.scale, "lon", c.lon,
                        "lat", c.lat, "tel", c.tel, "status", c.auth, "account",
                        m("id", a.id, "phone", a.phone, "uuid", a.uuid, "user_type", a.type, "visitno", a.visitno,
                                "create_date", a.createDate, "login_date", a.loginDate, "system", a.system,
                                "recommend", a.recommend, "statu", 1)));
    }

    static Object personCheck(Req q, boolean face) {
        int id = q.i("id");
        if (!Store.resumes.containsKey(id)) return fail(10003, "该团员不存在");
        return m("key", personKey(q.me, id, face), "shield_id", 0);
    }

    /**
     * Contacting (or, with face, inviting) a craftsman: 1 company not certified, 2 in review,
     * 3 allowed, 4 coins can unlock it, 5 VIP needed, 6 VIP, 7 not possible (hidden or shielded),
     * 8 my resume hidden (for face: no online job), 9 my resume incomplete, 10 no online job.
     */
    static int personKey(Account v, int target, boolean face) {
        Resume t = Store.resumes.get(target);
        if (v.id == target) return 3;
        if (v.type == 0) {
            Resume mine = Store.resumes.get(v.id);
            if (face) return 7;
            if (!Store.complete(mine)) return 9;
            if (mine.hide == 1) return 8;
        } else {
            Company mine = Store.companies.get(v.id);
            if (mine.auth == 3) return 2;
            if (mine.auth != 1) return 1;
            if (!Store.hasOnlineJob(v.id)) return face ? 8 : 10;
        }
        if (t.hide == 1 || Store.shielded(target, v.id)) return 7;
        if (Store.unlocked(v.id, target)) return 3;
        if (Store.vip(v)) return 6;
        return v.coins >= Store.CONTACT_COINS ? 4 : 5;
    }

    static int companyStatus(Account v, int comId) {
        if (v.id == comId) return 1;
        Company mine = Store.companies.get(v.id);
        if (mine != null && mine.auth == 3) return 4;
        if (mine != null && mine.auth != 1) return 3;
        if (Store.unlocked(v.id, comId)) return 1;
        if (Store.vip(v)) return 5;
        boolean related = Store.sends.stream().anyMatch(s -> s.crafId == v.id && s.comId == comId)
                || Store.interviews.stream().anyMatch(i -> i.crafId == v.id && i.comId == comId);
        if (related) return 8;
        return v.coins >= Store.CONTACT_COINS ? 7 : 6;
    }

    static int companyCheck(Account v, int comId) {
        Company mine = Store.companies.get(v.id);
        if (mine != null) return mine.auth == 3 ? 2 : mine.auth != 1 ? 4 : 1;
        Resume r = Store.resumes.get(v.id);
        if (!Store.complete(r)) return 3;
        if (Store.shielded(v.id, comId)) return 5;
        return r.hide == 1 ? 8 : 1;
    }

    static int shieldId(int crafId, int comId) {
        for (Shield s : Store.shields) if (s.crafId == crafId && s.comId == comId) return s.id;
        return 0;
    }

    static Send send(int id) {
        for (Send s : Store.sends) if (s.id == id) return s;
        return null;
    }

    /** Answers an invitation of mine: 10004 once its time has passed. */
    static Object reply(Req q, int status) {
        int id = q.i("resume_id");
        for (Interview i : Store.interviews) {
            if (i.id == id && i.crafId == q.me.id) {
                if (i.state() == 6) return fail(10004, "该职位已过期");
                if (i.state() != 3) return fail(10003, "已回复");
                i.status = status;
                i.replyTime = now();
                return ok(null);
            }
        }
        return fail(10003, "邀请不存在");
    }

    /** An account's dynamics, newest first; type 0 for all, 1 pictures, 2 videos. */
    static List<Store.Dynamic> dynamicsOf(int accountId, int type) {
        List<Store.Dynamic> list = Store.where(Store.dynamics.values(), d -> d.accountId == accountId && !d.deleted
                && (type == 0 || d.type == type));
        list.sort(Comparator.comparingLong((Store.Dynamic d) -> d.addTime).thenComparingInt(d -> d.id).reversed());
        return list;
    }
}
