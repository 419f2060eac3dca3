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
import backend.Store.Resume;
import backend.Store.Send;
import backend.Store.Shield;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Routes of the replacement backend server used on this machine in place of the app's real
 * server: the "mine" pages of both roles: my resume and its covers, applications and interviews,
 * refreshes, shields, the company page and its jobs, received resumes, sent invitations,
 * concerns, fans and collected jobs.
 */
final class MineRoutes {

    static void install() {
        // Craftsman.
        on("GET v3/my/craftsmannew", q -> {
            Resume r = resume(q);
            if (r == null) return fail(10003, "不是团员账号");
            long follows = Store.collects.stream().filter(c -> c.accountId == q.me.id && c.type != 1).count();
            int fans = Store.fans(q.me);
            return m("status", Store.complete(r) ? 1 : 8, "coinno", q.me.coins, "attentionno", follows, "fansno", fans,
                    "visitorno", q.me.visitno, "my", m("nickname", r.nickname, "icon", r.icon, "sex", r.sex,
                            // The header counts the rows of 已投递, 被查看, 面试邀请 and 不合适 under these names.
                            "followCount", sent(q, s -> true).size(), "fansCount", sent(q, LOOKED).size(),
                            "visitorCount", Store.where(Store.interviews, i -> i.crafId == q.me.id).size(),
                            "coinCount", sent(q, UNSUIT).size(),
                            "flush_count", freeFlushes(r), "is_hide", r.hide));
        });
        on("GET v3/my/resumenew", q -> {
            Resume r = resume(q);
            if (r == null) return fail(10003, "不是团员账号");
            // The resume page fills the profile only on status 2 (a complete resume).
            return m("status", Store.complete(r) ? 2 : 8, "resume", Store.resumeBean(r));
        });
        // Covers of a resume or a company page: a JSON array of at most 10 URLs, or "".
        on("POST v3/company/covernew", q -> {
            List<String> covers = Store.urls(q.s("cover"));
            if (covers.size() > 10) return fail(10003, "封面数量达到上限");
            Resume r = resume(q);
            List<String> target = r != null ? r.covers : Store.companies.get(q.me.id).covers;
            target.clear();
            target.addAll(covers);
            return ok(null);
        });
        on("GET v3/mycraftsman/getcraftinfo", q -> {
            Resume r = resume(q);
            if (r == null) return fail(10003, "不是团员账号");
            String job = Store.typeName(r.hopeJobId);
            return m("id", r.accountId, "account_id", r.accountId, "nickname", r.nickname, "cover", Store.json(r.covers),
                    "icon", r.icon, "address", r.address, "sex", r.sex, "school", r.school, "job_name", job,
                    // Always an object: the edit screen's job picker writes into it, even before a first choice.
                    "hope_job", m("id", r.hopeJobId, "names", job),
                    "birthday", r.birthday, "status", Store.complete(r) ? 1 : 8, "hope_job_id", r.hopeJobId,
                    "start_work", r.startWork, "end_work", r.endWork, "hope_salary_min", r.salaryMin,
                    "hope_salary_max", r.salaryMax, "hope_city", r.hopeCity, "self_evaluation", r.selfEvaluation,
                    "is_hide", r.hide);
        });
        on("POST v3/mycraftsman/upcraft", q -> {
            Resume r = resume(q);
            String nickname = q.s("nickname", "").trim();
            int sex = q.i("sex", 2);
            if (r == null || nickname.isEmpty() || sex != 0 && sex != 1) return fail(10003, "提交失败");
            r.nickname = nickname;
            r.sex = sex;
            r.hopeCity = q.s("hope_city", r.hopeCity);
            r.icon = q.s("icon", r.icon);
            return ok(null);
        });
        on("GET v3/my/sended", q -> applications(q, s -> true, s -> s.sendTime));
        on("GET v3/my/looked", q -> applications(q, LOOKED, s -> s.lookTime));
        on("GET v3/my/unsuit", q -> applications(q, UNSUIT, s -> s.unsuitTime));
        on("GET v3/my/interview", q -> {
            int status = q.i("status", 3);
            List<Interview> mine = Store.where(Store.interviews, i -> i.crafId == q.me.id && i.state() == status);
            mine.sort(Comparator.comparingLong((Interview i) -> i.inviteTime).thenComparingInt(i -> i.id).reversed());
            List<Object> list = new ArrayList<>();
            for (Interview i : Store.page(mine, q.page())) {
                Map<String, Object> item = jobState(Store.jobs.get(i.jobId));
                item.put("sendid", i.id);
                item.put("face_time", i.faceTime);
                item.put("send_time", i.inviteTime);
                item.put("status", i.state());
                list.add(item);
            }
            return list;
        });
        on("GET v3/my/flushpage", q -> {
            Resume r = resume(q);
            if (r == null) return fail(10003, "不是团员账号");
            return m("flushtimes", freeFlushes(r));
        });
        // A refresh puts the resume first among the newest; free once a day, then 1 coin.
        on("PUT v3/my/flushresume", q -> {
            Resume r = resume(q);
            if (r == null || !Store.complete(r)) return fail(10003, "请完善资料");
            if (freeFlushes(r) > 0) {
                r.freeFlushes++;
            } else if (!Store.spend(q.me, Store.RESUME_FLUSH_COINS)) {
                return fail(10004, "喜悦值不足");
            }
            r.flushTime = now();
            return ok(null);
        });

        // Shields (a craftsman hides from companies).
        on("GET v3/shield/getshieldlist", q -> {
            List<Object> list = new ArrayList<>();
            for (Shield s : Store.where(Store.shields, s -> s.crafId == q.me.id)) {
                Company c = Store.companies.get(s.comId);
                list.add(m("id", s.id, "logo", c.logo, "name", c.name, "position", c.position, "account_id", s.crafId,
                        "address", c.address, "account_id_com", s.comId));
            }
            return m("count", list.size(), "data", list);
        });
        on("POST v3/shield/companyseek", q -> {
            String title = q.s("title", "");
            List<Object> list = new ArrayList<>();
            for (Company c : Store.companies.values()) {
                if (!title.isEmpty() && !c.name.isEmpty() && c.name.contains(title) && list.size() < 10) {
                    list.add(m("id", c.accountId, "account_id", c.accountId, "name", c.name, "search_num", 0));
                }
            }
            return list;
        });
        on("GET v3/shield/getshieldlike", q -> {
            String name = q.s("company_name", "");
            List<Company> found = Store.where(Store.companies.values(), c -> !c.name.isEmpty() && c.name.contains(name)
                    && !Store.shielded(q.me.id, c.accountId));
            List<Object> list = new ArrayList<>();
            for (Company c : Store.page(found, q.page())) {
                list.add(m("id", c.accountId, "logo", c.logo, "name", c.name, "position", c.position,
                        "account_id", c.accountId, "address", c.address, "account_id_com", c.accountId));
            }
            return list;
        });
        // company_name carries the companies' account ids, comma-joined.
        on("POST v3/shield/addshield", q -> {
            if (resume(q) == null) return fail(10003, "不是团员账号");
            List<Integer> ids = new ArrayList<>();
            for (String s : q.s("company_name", "").split(",")) {
                if (s.isBlank()) continue;
                int id = Integer.parseInt(s.trim());
                if (!Store.companies.containsKey(id)) return fail(10003, "团队不存在");
                if (!Store.shielded(q.me.id, id) && !ids.contains(id)) ids.add(id);
            }
            if (ids.isEmpty()) return fail(10003, "请勾选公司");
            long had = Store.shields.stream().filter(s -> s.crafId == q.me.id).count();
            if (had + ids.size() > Store.MAX_SHIELDS) return fail(10003, "超过可添加数");
            for (int id : ids) {
                Shield s = new Shield();
                s.id = Store.id();
                s.crafId = q.me.id;
                s.comId = id;
                Store.shields.add(s);
            }
            return ok(null);
        });

        // Company.
        on("GET v3/company/mycompanythird", q -> {
            Company c = Store.companies.get(q.me.id);
            if (c == null) return fail(10003, "不是团队账号");
            return m("status", c.auth, "company", m("name", c.name, "status", c.auth, "detail_addr", c.detailAddr,
                    "lon", c.lon, "lat", c.lat, "logo", c.logo, "cover", Store.json(c.covers), "address", c.address,
                    "tel", c.tel, "scale", c.scale, "position", c.position, "introduce", c.introduce));
        });
        on("POST v3/company/mycompany", q -> {
            Company c = Store.companies.get(q.me.id);
            String address = q.s("address", ""), position = q.s("position", ""), detail = q.s("detail_addr", "");
            if (c == null || address.isEmpty() || position.isEmpty() || detail.isEmpty()) return fail(10003, "提交失败");
            c.address = address;
            c.position = position;
            c.detailAddr = detail;
            c.scale = q.s("scale", c.scale);
            c.introduce = q.s("introduce", c.introduce);
            c.logo = q.s("logo", c.logo);
            c.lon = q.d("lon");
            c.lat = q.d("lat");
            return ok(null);
        });
        on("GET v3/job/jobmanage", q -> {
            int status = q.i("type", 1);
            List<Job> mine = Store.where(Store.jobs.values(), j -> j.companyId == q.me.id && !j.deleted
                    && j.status == status);
            mine.sort(Comparator.comparingLong((Job j) -> j.flushTime).thenComparingInt(j -> j.id).reversed());
            List<Object> list = new ArrayList<>();
            for (Job j : Store.page(mine, q.page())) {
                dayOf(j);
                list.add(m("id", j.id, "names", j.typeName, "name", Store.companies.get(j.companyId).name,
                        "flush_time", j.flushTime, "position", j.position, "min_salary", j.min, "max_salary", j.max,
                        "begin_time", j.beginTime, "address", j.address, "bright", j.bright, "flush_num", j.flushes,
                        "expect_count", j.searchNum, "flush_count", Store.JOB_FLUSHES - j.flushes,
                        "free_count", Store.FREE_JOB_FLUSHES - j.freeFlushes, "coin", Store.JOB_FLUSH_COINS,
                        "experience_id", j.exp));
            }
            return list;
        });
        // A job refresh: 10009 when today's refreshes are used, 11000 when the coins are missing.
        on("POST v3/company/flushmange", q -> {
            Job j = ownJob(q);
            if (j == null || j.status != 1) return fail(10009, "刷新失败");
            dayOf(j);
            if (j.flushes >= Store.JOB_FLUSHES) return fail(10009, "今日刷新次数已用完");
            if (j.freeFlushes < Store.FREE_JOB_FLUSHES) {
                j.freeFlushes++;
            } else if (!Store.spend(q.me, Store.JOB_FLUSH_COINS)) {
                return fail(11000, "喜悦值不足");
            }
            j.flushes++;
            j.flushTime = now();
            return ok(null);
        });
        on("GET v1/editoffice", q -> {
            Job j = ownJob(q);
            if (j == null) return fail(10003, "职位不存在");
            return m("id", j.id, "names", j.typeName, "position", j.position, "max_salary", j.max, "min_salary", j.min,
                    "address", j.address, "detail_addr", j.detailAddr, "lon", j.lon, "lat", j.lat, "experience_id", j.exp,
                    "status", j.status, "type_id", j.typeId == 0 ? -1 : j.typeId, "type_name", j.typeName,
                    "bright", j.bright, "parent_id", j.typeId == 0 ? -1 : parent(j.typeId), "description", j.description,
                    "requirement", j.requirement);
        });
        // Posts a job, or with an id edits one; type_id is a type's id or a name of one's own.
        on("POST v3/company/sendjob", q -> {
            if (!Store.companies.containsKey(q.me.id)) return fail(10003, "不是团队账号");
            Job j = q.s("id") == null ? new Job() : ownJob(q);
            if (j == null) return fail(10003, "职位不存在");
            String type = q.s("type_id", "");
            boolean byId = type.matches("\\d+(\\.0)?");
            int typeId = byId ? (int) Double.parseDouble(type) : 0;
            int min = q.i("min_salary", -1), max = q.i("max_salary", -1);
            if (byId ? Store.typeName(typeId).isEmpty() : type.isBlank()) return fail(10003, "请选择职位名称");
            if (min < 0 || max < min) return fail(10003, "请选择薪资要求");
            if (q.s("address", "").isEmpty() || q.s("position", "").isEmpty() || q.s("detail_addr", "").isEmpty()) {
                return fail(10003, "请选择工作地址");
            }
            j.typeId = typeId;
            j.typeName = byId ? Store.typeName(typeId) : type.trim();
            j.min = min;
            j.max = max;
            j.exp = q.i("experience_id", 0);
            j.address = q.s("address");
            j.position = q.s("position");
            j.detailAddr = q.s("detail_addr");
            j.bright = q.s("bright", "");
            j.description = q.s("description", "");
            j.requirement = q.s("requirement", "");
            j.lon = q.d("lon");
            j.lat = q.d("lat");
            if (j.id == 0) {
                j.id = Store.id();
                j.companyId = q.me.id;
                j.beginTime = j.flushTime = now();
                Store.jobs.put(j.id, j);
            }
            return ok(null);
        });
        on("GET v1/deloffices", q -> jobStatus(q, -1));
        on("GET v1/officedoum", q -> jobStatus(q, 0));
        on("GET v1/officeup", q -> jobStatus(q, 1));

        // Received resumes: opening one costs 5 coins unless bought before or VIP.
        on("GET v3/company/getresume", q -> {
            boolean unseen = q.i("no_view", 0) == 1;
            List<Send> mine = Store.where(Store.sends, s -> s.comId == q.me.id && s.unsuitTime == 0
                    && (!unseen || s.lookTime == 0));
            mine.sort(Comparator.comparingLong((Send s) -> s.sendTime).thenComparingInt(s -> s.id).reversed());
            List<Object> list = new ArrayList<>();
            for (Send s : Store.page(mine, q.page())) {
                Map<String, Object> item = person(s.crafId, Store.jobs.get(s.jobId));
                item.put("id", s.id);
                item.put("sendid", s.id);
                item.put("send_time", s.sendTime);
                item.put("look_time", s.lookTime);
                item.put("status", s.lookTime > 0 ? 1 : 0);
                item.put("is_buy", s.bought ? 1 : 0);
                list.add(item);
            }
            return m("coin", q.me.coins, "resume", list);
        });
        // 1 bought before, 4 VIP: open it; 2 coins can buy it; 3 VIP or coins needed.
        on("GET v3/mycompany/seeresumecheck", q -> {
            Send s = HomeRoutes.send(q.i("resume_id"));
            if (s == null || s.comId != q.me.id) return fail(10003, "简历不存在");
            int status = s.bought ? 1 : Store.vip(q.me) ? 4 : q.me.coins >= Store.RESUME_COINS ? 2 : 3;
            return m("status", status);
        });
        on("POST v3/received_resumes_buy", q -> {
            Send s = HomeRoutes.send(q.i("resume_id"));
            if (s == null || s.comId != q.me.id || q.i("coinno", 0) != Store.RESUME_COINS) return fail(10003, "购买失败");
            if (s.bought) return fail(10005, "已购买");
            if (!Store.vip(q.me) && !Store.spend(q.me, Store.RESUME_COINS)) return fail(10004, "喜悦值不足");
            s.bought = true;
            return ok(null);
        });
        // Sent invitations by state (3 waiting, 4 accepted, 5 refused, 6 expired), 7 not suitable.
        on("GET v3/company/inviteeesume", q -> {
            int type = q.i("type", 3);
            List<Object> list = new ArrayList<>();
            if (type == 7) {
                List<Send> mine = Store.where(Store.sends, s -> s.comId == q.me.id && s.unsuitTime > 0);
                mine.sort(Comparator.comparingLong((Send s) -> s.unsuitTime).reversed());
                for (Send s : Store.page(mine, q.page())) {
                    Map<String, Object> item = person(s.crafId, Store.jobs.get(s.jobId));
                    item.put("sendid", s.id);
                    item.put("inappropriate_time", s.unsuitTime);
                    item.put("send_time", s.sendTime);
                    list.add(item);
                }
                return list;
            }
            List<Interview> mine = Store.where(Store.interviews, i -> i.comId == q.me.id && i.state() == type);
            mine.sort(Comparator.comparingLong((Interview i) -> i.inviteTime).thenComparingInt(i -> i.id).reversed());
            for (Interview i : Store.page(mine, q.page())) {
                Map<String, Object> item = person(i.crafId, Store.jobs.get(i.jobId));
                item.put("sendid", i.id);
                item.put("face_time", i.faceTime);
                item.put("status", i.state());
                list.add(item);
            }
            return list;
        });

        // Concerns, fans and collected jobs.
        on("GET v3/collect/mycraftsman", q -> follows(q, 0, true));
        on("GET v3/collect/mycompany", q -> follows(q, 2, true));
        on("GET v3/collect/craftsman", q -> follows(q, 0, false));
        on("GET v3/collect/company", q -> follows(q, 2, false));
        on("GET v3/collect/my", q -> {
            List<Collect> mine = Store.where(Store.collects, c -> c.accountId == q.me.id && c.type == 1
                    && !Store.jobs.get(c.targetId).deleted);
            mine.sort(Comparator.comparingLong((Collect c) -> c.time).reversed());
            List<Object> list = new ArrayList<>();
            for (Collect c : Store.page(mine, q.page())) list.add(Store.jobItem(Store.jobs.get(c.targetId)));
            return list;
        });
    }

    static Resume resume(Req q) {
        return Store.resumes.get(q.me.id);
    }

    /** Free resume refreshes left today. */
    static int freeFlushes(Resume r) {
        if (r.freeFlushDay != Store.today()) {
            r.freeFlushDay = Store.today();
            r.freeFlushes = 0;
        }
        return Store.FREE_RESUME_FLUSHES - r.freeFlushes;
    }

    /** Starts a new day of job refreshes. */
    static void dayOf(Job j) {
        if (j.flushDay != Store.today()) {
            j.flushDay = Store.today();
            j.flushes = j.freeFlushes = 0;
        }
    }

    static Job ownJob(Req q) {
        Job j = Store.jobs.get(q.i("id"));
        return j == null || j.deleted || j.companyId != q.me.id ? null : j;
    }

    static int parent(int typeId) {
        for (Store.JobType t : Store.seed.jobTypes) if (t.id == typeId) return t.parent_id;
        return 0;
    }

    /** Deletes (-1), takes offline (0) or puts online (1) one of my jobs. */
    static Object jobStatus(Req q, int status) {
        Job j = ownJob(q);
        if (j == null) return fail(10003, "职位不存在");
        if (status < 0) {
            j.deleted = true;
        } else {
            j.status = status;
            if (status == 1) j.flushTime = now();
        }
        return ok(null);
    }

    /** ResumeStateBean of a job, for the craftsman's lists: id is the job's. */
    static Map<String, Object> jobState(Job j) {
        Company c = Store.companies.get(j.companyId);
        return m("id", j.id, "account_id", j.companyId, "names", j.typeName, "nickname", c.name,
                "cover", c.covers.isEmpty() ? c.logo : c.covers.get(0), "icon", c.logo, "address", j.address,
                "min_salary", j.min, "max_salary", j.max, "experience_id", j.exp, "fromTime", c.name);
    }

    /** ResumeStateBean of a craftsman, for the company's lists: id is the craftsman's account. */
    static Map<String, Object> person(int crafId, Job j) {
        Resume r = Store.resumes.get(crafId);
        return m("id", crafId, "account_id", crafId, "nickname", r.nickname, "icon", r.icon,
                "cover", r.covers.isEmpty() ? r.icon : r.covers.get(0), "sex", r.sex, "birthday", Store.age(r.birthday),
                "hope_salary_min", r.salaryMin, "hope_salary_max", r.salaryMax, "names", j.typeName,
                "fromTime", j.typeName, "experience_id", j.exp, "address", j.address, "min_salary", j.min,
                "max_salary", j.max);
    }

    /** Applications a company has looked at, and those it has marked not suitable. */
    static final java.util.function.Predicate<Send> LOOKED = s -> s.lookTime > 0, UNSUIT = s -> s.unsuitTime > 0;

    /** The craftsman's applications that pass the test. */
    static List<Send> sent(Req q, java.util.function.Predicate<Send> test) {
        return Store.where(Store.sends, s -> s.crafId == q.me.id && test.test(s));
    }

    static List<Object> applications(Req q, java.util.function.Predicate<Send> test,
                                     java.util.function.ToLongFunction<Send> time) {
        List<Send> mine = sent(q, test);
        mine.sort(Comparator.comparingLong(time).reversed());
        List<Object> list = new ArrayList<>();
        for (Send s : Store.page(mine, q.page())) {
            Map<String, Object> item = jobState(Store.jobs.get(s.jobId));
            item.put("sendid", s.id);
            item.put("send_time", s.sendTime);
            item.put("look_time", s.lookTime);
            item.put("inappropriate_time", s.unsuitTime);
            item.put("status", s.unsuitTime > 0 ? 2 : s.lookTime > 0 ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /**
     * Craftsmen (type 0) or companies (type 2) I follow (mine), or that follow me (fans, with
     * is_focus when I follow them back).
     */
    static List<Object> follows(Req q, int type, boolean mine) {
        int role = type == 0 ? 0 : 1;
        List<Collect> found = mine
                ? Store.where(Store.collects, c -> c.accountId == q.me.id && c.type == type)
                : Store.where(Store.collects, c -> c.targetId == q.me.id && c.type == (q.me.type == 0 ? 0 : 2)
                        && Store.accounts.get(c.accountId).type == role);
        found.sort(Comparator.comparingLong((Collect c) -> c.time).reversed());
        List<Object> list = new ArrayList<>();
        for (Collect c : Store.page(found, q.page())) {
            Account a = Store.accounts.get(mine ? c.targetId : c.accountId);
            Map<String, Object> item = role == 0 ? m("account_id", a.id, "nickname", Store.name(a), "icon", Store.avatar(a))
                    : m("account_id", a.id, "name", Store.name(a), "logo", Store.avatar(a));
            if (!mine) item.put("is_focus", Store.collect(q.me.id, type, a.id) != null ? 1 : 0);
            list.add(item);
        }
        return list;
    }
}
