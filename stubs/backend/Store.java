package backend;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The state of the replacement backend server used on this machine in place of the app's real
 * server: accounts, resumes, companies, jobs and everything the app's requests make, kept in
 * memory while the server runs and seeded from stubs/backend/seed.json. It also holds the rules
 * that several endpoints share (VIP, coins, unlocked contacts, complete profiles). All access is
 * made under {@link #LOCK}.
 */
final class Store {

    static final Object LOCK = new Object();
    /** Items per page; the app sends as "page" the number of items it already shows. */
    static final int PAGE = 10;
    /** Coins that unlock contact with one craftsman or company (the app's UseCoinDialog: 4). */
    static final int CONTACT_COINS = 4;
    /** Coins that open one received resume (ResumeCoinPresenter: 5). */
    static final int RESUME_COINS = 5;
    /** Free resume refreshes a day, and the coins of each further one (RefreshResumeActivity: 1). */
    static final int FREE_RESUME_FLUSHES = 1, RESUME_FLUSH_COINS = 1;
    /** Refreshes of a job a day, the free ones among them, and the coins of the others (10). */
    static final int JOB_FLUSHES = 3, FREE_JOB_FLUSHES = 1, JOB_FLUSH_COINS = 10;
    /** Interview invitations one company may send one craftsman. */
    static final int MAX_INVITES = 3;
    /** Fans from which a craftsman may post 60-second videos (system message 15), else 15 s. */
    static final int LONG_VIDEO_FANS = 1000;
    /** Companies one craftsman may shield (AddShieldActivity: 超过可添加数). */
    static final int MAX_SHIELDS = 14;

    // ---------------------------------------------------------------- the things it keeps

    static final class Account {
        int id, type, coins, visitno, recommend, shareCoinDay;
        String phone, uuid, sessionid, unionid, devToken = "", system = "android", inviteCode;
        long createDate, loginDate, vipUntil, phoneVerifiedUntil;
        Integer invitedBy;
    }

    /** A craftsman's resume; its id is the account id. */
    static final class Resume {
        int accountId, sex = 2, hopeJobId, salaryMin, salaryMax, hide, freeFlushDay, freeFlushes;
        String nickname = "", icon = "", address = "", school = "", selfEvaluation = "", hopeCity = "",
                birthday = "";
        long startWork, endWork, flushTime;
        List<String> covers = new ArrayList<>();
    }

    /** A company's page and authentication; its id is the account id. */
    static final class Company {
        int accountId, auth;
        String name = "", logo = "", address = "", detailAddr = "", position = "", introduce = "",
                scale = "", tel = "";
        double lon, lat;
        List<String> covers = new ArrayList<>();
        /** Name and tel under review: a first authentication (auth 3) or a re-authentication. */
        String pendingName, pendingTel;
    }

    static final class Job {
        int id, companyId, typeId, min, max, exp, status = 1, flushDay, flushes, freeFlushes, searchNum;
        String typeName = "", address = "", position = "", detailAddr = "", bright = "", description = "",
                requirement = "";
        double lon, lat;
        long beginTime, flushTime;
        boolean deleted;
    }

    /** A resume sent to a job, its viewing by the company, a not-suitable mark and its purchase. */
    static final class Send {
        int id, jobId, crafId, comId;
        long sendTime, lookTime, unsuitTime;
        boolean bought;
    }

    /** An interview invitation: status 3 waiting, 4 accepted, 5 refused (6 expired is derived). */
    static final class Interview {
        int id, comId, crafId, jobId, status = 3;
        long inviteTime, faceTime, replyTime;

        int state() {
            return status == 3 && faceTime < now() ? 6 : status;
        }
    }

    /** A collection: type 0 craftsman (a follow), 1 job, 2 company (a follow). */
    static final class Collect {
        int accountId, type, targetId;
        long time;
    }

    static final class Shield {
        int id, crafId, comId;
    }

    /** A dynamic (community post): type 1 pictures and text, 2 video. */
    static final class Dynamic {
        int id, accountId, type, shareno;
        String content = "", video = "", cover = "";
        List<String> images = new ArrayList<>();
        long addTime;
        boolean deleted;
        final Set<Integer> loves = new HashSet<>();
    }

    static final class LoveEvent {
        int id, dynamicId, accountId;
        long time;
    }

    static final class Topic {
        int id;
        String name, introduce, cover;
        boolean deleted;
    }

    static final class Article {
        int id, type_id, cont_type, lookno, shareno;
        String title, introduce, cover, url;
        long addTime;
        boolean deleted;
        final Set<Integer> loves = new HashSet<>();
    }

    static final class Report {
        int id, accountId, type, targetId;
        String content, image;
        long time;
    }

    static final class Msg {
        int id, accountId, type;
        String title, msg, logo;
        long addTime;
        boolean read;
    }

    /** An order: kind 1 VIP, 2 coins; payType 1 Alipay, 2 WeChat; status 0 unpaid, 1 paid. */
    static final class Order {
        int id, accountId, kind, vipId, coinno, payType, status;
        String orderno, fee, info;
        long createTime, payTime;
    }

    static final class SmsCode {
        final String code;
        int tries;

        SmsCode(String code) {
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- the seed file's shape

    static final class Seed {
        String wechatAppId, alipayAppId, openScreen;
        int coinPrice = 1, customCoinPrice = 6;
        List<Map<String, Object>> versions = new ArrayList<>(), banners = new ArrayList<>();
        List<JobType> jobTypes = new ArrayList<>();
        List<SeedCraftsman> craftsmen = new ArrayList<>();
        List<SeedCompany> companies = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Map<String, Object>> discoverTypes = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<VipPackage> vipPackages = new ArrayList<>();
        Map<String, List<String>> hotWords = new HashMap<>();
        List<Place> places = new ArrayList<>();
    }

    static final class JobType {
        int id, parent_id, sort;
        String names;
    }

    static final class SeedCraftsman {
        String phone, nickname, icon, birthday, hope_city, address, school, self_evaluation, start_work;
        int sex, hope_job_id, hope_salary_min, hope_salary_max, recommend;
        List<String> covers = new ArrayList<>();
    }

    static final class SeedCompany {
        String phone, name, logo, address, detail_addr, position, introduce, scale, tel;
        double lon, lat;
        int recommend;
        List<String> covers = new ArrayList<>();
        List<SeedJob> jobs = new ArrayList<>();
    }

    static final class SeedJob {
        int type_id, min_salary, max_salary, experience_id;
        String address, position, detail_addr, bright, description, requirement;
        double lon, lat;
    }

    static final class VipPackage {
        int id, type, coin_num, days;
        String name, price;
    }

    static final class Place {
        String name, district, address;
        double lat, lng;
    }

    // ---------------------------------------------------------------- the state

    static String base;
    static Seed seed;
    private static int lastId;
    static final Map<Integer, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Account> sessions = new HashMap<>();
    static final Set<String> replacedSessions = new HashSet<>();
    static final Map<Integer, Resume> resumes = new LinkedHashMap<>();
    static final Map<Integer, Company> companies = new LinkedHashMap<>();
    static final Map<Integer, Job> jobs = new LinkedHashMap<>();
    static final List<Send> sends = new ArrayList<>();
    static final List<Interview> interviews = new ArrayList<>();
    static final List<Collect> collects = new ArrayList<>();
    static final List<Shield> shields = new ArrayList<>();
    static final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    static final List<LoveEvent> loveEvents = new ArrayList<>();
    static final Map<Integer, Topic> topics = new LinkedHashMap<>();
    static final Map<Integer, Article> articles = new LinkedHashMap<>();
    static final List<Report> reports = new ArrayList<>();
    static final List<Msg> msgs = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    /** "viewer>target": contacts unlocked with coins. */
    static final Set<String> unlocks = new HashSet<>();
    /** Search counts by "craftsman:word" and "company:word" (hot words). */
    static final Map<String, Integer> searches = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, SmsCode> smsCodes = new HashMap<>();

    /** A 1x1 PNG served for the seed's pictures. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static int id() {
        return ++lastId;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    /** A map that keeps the order of its keys: m("id", 1, "name", "x"). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static <T> List<T> page(List<T> list, int offset) {
        return offset >= list.size() ? new ArrayList<>()
                : new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + PAGE)));
    }

    static <T> List<T> where(Collection<T> all, Predicate<T> test) {
        return all.stream().filter(test).collect(Collectors.toList());
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- seeding

    /** Clears the state and seeds it; base is the server's own address for file URLs. */
    static void load(String base) throws IOException {
        synchronized (LOCK) {
            Store.base = base;
            lastId = 0;
            for (Collection<?> c : List.of(sends, interviews, collects, shields, loveEvents, reports, msgs, orders,
                    unlocks, replacedSessions)) {
                c.clear();
            }
            for (Map<?, ?> map : List.of(accounts, sessions, resumes, companies, jobs, dynamics, topics, articles,
                    searches, files, smsCodes)) {
                map.clear();
            }
            String text = readSeed().replace("{base}", base);
            Matcher pics = Pattern.compile("/files/(seed/[^\"?]+)").matcher(text);
            while (pics.find()) files.put(pics.group(1), PLACEHOLDER);
            seed = Server.GSON.fromJson(text, Seed.class);
            for (SeedCraftsman s : seed.craftsmen) {
                Account a = newAccount(s.phone, 0);
                a.recommend = s.recommend;
                Resume r = resumes.get(a.id);
                r.nickname = s.nickname;
                r.icon = s.icon;
                r.sex = s.sex;
                r.birthday = s.birthday;
                r.hopeCity = s.hope_city;
                r.address = s.address;
                r.school = s.school;
                r.selfEvaluation = s.self_evaluation;
                r.hopeJobId = s.hope_job_id;
                r.salaryMin = s.hope_salary_min;
                r.salaryMax = s.hope_salary_max;
                r.covers.addAll(s.covers);
                r.startWork = LocalDate.parse(s.start_work + "-01").toEpochDay() * 86400;
                r.endWork = now();
            }
            for (SeedCompany s : seed.companies) {
                Account a = newAccount(s.phone, 1);
                a.recommend = s.recommend;
                Company c = companies.get(a.id);
                c.auth = 1;
                c.name = s.name;
                c.logo = s.logo;
                c.address = s.address;
                c.detailAddr = s.detail_addr;
                c.position = s.position;
                c.lon = s.lon;
                c.lat = s.lat;
                c.introduce = s.introduce;
                c.scale = s.scale;
                c.tel = s.tel;
                c.covers.addAll(s.covers);
                for (SeedJob sj : s.jobs) {
                    Job j = new Job();
                    j.id = id();
                    j.companyId = a.id;
                    j.typeId = sj.type_id;
                    j.typeName = typeName(sj.type_id);
                    j.min = sj.min_salary;
                    j.max = sj.max_salary;
                    j.exp = sj.experience_id;
                    j.address = sj.address;
                    j.position = sj.position;
                    j.detailAddr = sj.detail_addr;
                    j.lon = sj.lon;
                    j.lat = sj.lat;
                    j.bright = sj.bright;
                    j.description = sj.description;
                    j.requirement = sj.requirement;
                    j.beginTime = j.flushTime = now();
                    jobs.put(j.id, j);
                }
            }
            for (Topic t : seed.topics) {
                t.id = id();
                topics.put(t.id, t);
            }
            for (Article a : seed.articles) {
                a.id = id();
                a.addTime = now();
                articles.put(a.id, a);
            }
            seed.hotWords.forEach((kind, words) -> {
                for (int i = 0; i < words.size(); i++) searches.put(kind + ":" + words.get(i), words.size() - i);
            });
        }
    }

    /** The seed file: -Dbackend.seed, else from the class path, the working directory or the build. */
    private static String readSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Files.readString(Paths.get(prop));
        URL res = Store.class.getResource("seed.json");
        if (res != null) {
            try (var in = res.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path local = Paths.get("stubs/backend/seed.json");
        if (Files.exists(local)) return Files.readString(local);
        try {
            // target/classes/backend/Store.class -> the repository root is two levels above classes.
            Path classes = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return Files.readString(classes.getParent().getParent().resolve("stubs/backend/seed.json"));
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    static Account newAccount(String phone, int type) {
        Account a = new Account();
        a.id = id();
        a.phone = phone;
        a.type = type;
        a.uuid = UUID.randomUUID().toString().replace("-", "");
        a.createDate = a.loginDate = now();
        a.inviteCode = String.format("%06d", 100000 + a.id * 7919 % 900000);
        accounts.put(a.id, a);
        if (type == 0) {
            Resume r = new Resume();
            r.accountId = a.id;
            r.flushTime = now();
            resumes.put(a.id, r);
        } else {
            Company c = new Company();
            c.accountId = a.id;
            companies.put(a.id, c);
        }
        return a;
    }

    static Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    static Account bySession(String sessionid) {
        return sessionid == null ? null : sessions.get(sessionid);
    }

    /** A new session for the account; the one before it is reported as replaced (10046). */
    static void login(Account a, String devToken, String system) {
        if (a.sessionid != null) {
            sessions.remove(a.sessionid);
            replacedSessions.add(a.sessionid);
        }
        a.sessionid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(a.sessionid, a);
        a.loginDate = now();
        if (devToken != null) a.devToken = devToken;
        if (system != null) a.system = system;
    }

    /** 0 if the code is the one issued for the phone, 468 if not (or none), 467 after 5 tries. */
    static int codeError(String phone, String code) {
        SmsCode c = phone == null ? null : smsCodes.get(phone);
        if (c == null) return 468;
        if (c.tries >= 5) return 467;
        if (!c.code.equals(code)) {
            c.tries++;
            return 468;
        }
        return 0;
    }

    static void useCode(String phone) {
        smsCodes.remove(phone);
    }

    static String putFile(String name, byte[] bytes) {
        String key = id() + "/" + name;
        files.put(key, bytes);
        return base + "/files/" + key;
    }

    // ---------------------------------------------------------------- shared rules

    static boolean vip(Account a) {
        return a.vipUntil > now();
    }

    /** Spends coins if the account has them. */
    static boolean spend(Account a, int coins) {
        if (a.coins < coins) return false;
        a.coins -= coins;
        return true;
    }

    /** A craftsman's resume is complete with a nickname, a sex and a city. */
    static boolean complete(Resume r) {
        return !r.nickname.isEmpty() && r.sex != 2 && !r.hopeCity.isEmpty();
    }

    /** A company's page is complete with its address, location and detailed address. */
    static boolean complete(Company c) {
        return !c.address.isEmpty() && !c.position.isEmpty() && !c.detailAddr.isEmpty();
    }

    static boolean hasOnlineJob(int companyId) {
        for (Job j : jobs.values()) if (j.companyId == companyId && !j.deleted && j.status == 1) return true;
        return false;
    }

    static boolean unlocked(int viewer, int target) {
        return unlocks.contains(viewer + ">" + target);
    }

    static boolean shielded(int crafId, int comId) {
        for (Shield s : shields) if (s.crafId == crafId && s.comId == comId) return true;
        return false;
    }

    static Collect collect(int accountId, int type, int targetId) {
        for (Collect c : collects) {
            if (c.accountId == accountId && c.type == type && c.targetId == targetId) return c;
        }
        return null;
    }

    /** Followers of an account (collections of type 0 or 2 that point at it). */
    static int fans(Account a) {
        int type = a.type == 0 ? 0 : 2;
        return (int) collects.stream().filter(c -> c.type == type && c.targetId == a.id).count();
    }

    static void message(int accountId, int type, String title, String msg, String logo) {
        Msg m = new Msg();
        m.id = id();
        m.accountId = accountId;
        m.type = type;
        m.title = title;
        m.msg = msg;
        m.logo = logo == null ? "" : logo;
        m.addTime = now();
        msgs.add(m);
    }

    static String typeName(int typeId) {
        for (JobType t : seed.jobTypes) if (t.id == typeId) return t.names;
        return "";
    }

    static int age(String birthday) {
        if (birthday == null || birthday.length() < 7) return 0;
        String day = birthday.length() == 7 ? birthday + "-01" : birthday.substring(0, 10);
        return Period.between(LocalDate.parse(day), LocalDate.now()).getYears();
    }

    /** Years of work, as the cards show them ("3年"); "" before the first job. */
    static String jobTime(Resume r) {
        if (r.startWork == 0 || r.startWork == 1) return r.startWork == 1 ? "应届生" : "";
        return Math.max(1, (now() - r.startWork) / (365L * 86400)) + "年";
    }

    /** The name shown for an account: a craftsman's nickname or a company's name. */
    static String name(Account a) {
        return a.type == 0 ? resumes.get(a.id).nickname : companies.get(a.id).name;
    }

    static String avatar(Account a) {
        return a.type == 0 ? resumes.get(a.id).icon : companies.get(a.id).logo;
    }

    static String json(List<String> list) {
        return list.isEmpty() ? "" : Server.GSON.toJson(list);
    }

    /** A list of URLs as the app sends it: a JSON array, a JSON string of one, or empty. */
    static List<String> urls(String text) {
        List<String> list = new ArrayList<>();
        if (text == null || text.isBlank()) return list;
        if (text.trim().startsWith("[")) {
            for (Object o : Server.GSON.fromJson(text, List.class)) list.add(String.valueOf(o));
        } else {
            for (String s : text.split(",")) if (!s.isBlank()) list.add(s.trim());
        }
        return list;
    }

    // ---------------------------------------------------------------- payments and reviews

    static VipPackage vipPackage(int id) {
        for (VipPackage p : seed.vipPackages) if (p.id == id) return p;
        return null;
    }

    // ---------------------------------------------------------------- beans several routes give

    /** DynamicBean, with loved for the viewer. */
    static Map<String, Object> dynamicBean(Dynamic d, Account viewer) {
        Account a = accounts.get(d.accountId);
        boolean craftsman = a.type == 0;
        return m("id", d.id, "account_id", d.accountId, "add_time", d.addTime, "content", d.content,
                "commentno", 0, "loveno", d.loves.size(), "loved", d.loves.contains(viewer.id) ? 1 : 0,
                "shareno", d.shareno, "user_type", a.type, "user_type_name", craftsman ? "团员" : "团队",
                "name", craftsman ? "" : name(a), "logo", craftsman ? "" : avatar(a),
                "nickname", craftsman ? name(a) : "", "icon", craftsman ? avatar(a) : "",
                "type", d.type, "image", d.images, "video", d.video, "cover", d.cover);
    }

    /** CraftsManBean: one card of the craftsman lists. */
    static Map<String, Object> craftsmanItem(Resume r) {
        Account a = accounts.get(r.accountId);
        return m("id", r.accountId, "account_id", r.accountId, "cover", r.covers.isEmpty() ? r.icon : r.covers.get(0),
                "nickname", r.nickname, "sex", r.sex, "birthday", r.birthday, "visitno", a.visitno,
                "create_date", a.createDate, "recommend", a.recommend, "flush_time", r.flushTime,
                "names", typeName(r.hopeJobId), "hope_salary_min", r.salaryMin, "hope_salary_max", r.salaryMax,
                "job_time", jobTime(r));
    }

    /** ResumeBean (the cover is a JSON array of URLs). */
    static Map<String, Object> resumeBean(Resume r) {
        return m("id", r.accountId, "account_id", r.accountId, "nickname", r.nickname, "cover", json(r.covers),
                "names", typeName(r.hopeJobId), "icon", r.icon, "address", r.address,
                "mobile", accounts.get(r.accountId).phone, "school", r.school, "start_work", r.startWork,
                "end_work", r.endWork, "sex", r.sex, "birthday", age(r.birthday), "self_evaluation", r.selfEvaluation,
                "hope_city", r.hopeCity, "hope_salary_min", r.salaryMin, "hope_salary_max", r.salaryMax,
                "is_hide", r.hide, "status", complete(r) ? 1 : 8);
    }

    /** EnterpriseJobBean: one card of the job lists. */
    static Map<String, Object> jobItem(Job j) {
        Company c = companies.get(j.companyId);
        return m("id", j.id, "job_id", j.id, "names", j.typeName, "job_name", j.typeName, "name", c.name,
                "com_name", c.name, "address", j.address, "cover", c.covers.isEmpty() ? c.logo : c.covers.get(0),
                "logo", c.logo, "max_salary", j.max, "min_salary", j.min, "experience_id", j.exp,
                "account_id", j.companyId);
    }
}
