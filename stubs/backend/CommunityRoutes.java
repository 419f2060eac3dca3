package backend;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.on;
import static backend.Store.m;
import static backend.Store.now;

import backend.Server.Req;
import backend.Store.Account;
import backend.Store.Article;
import backend.Store.Dynamic;
import backend.Store.LoveEvent;
import backend.Store.Report;
import backend.Store.Topic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the replacement backend server used on this machine in place of the app's real
 * server: the community (dynamics, likes, shares, topics, full-screen videos, personal and
 * company community pages), discover articles, reports and share reports.
 */
final class CommunityRoutes {

    static void install() {
        on("GET v3/social/index", q -> beans(live(d -> true), q));
        on("GET v3/social/single", q -> {
            Dynamic d = Store.dynamics.get(q.i("id"));
            if (d == null || d.deleted) return fail(10003, "该动态已被删除");
            return Store.dynamicBean(d, q.me);
        });
        // 1 while the dynamic exists, 2 once it is deleted.
        on("GET v3/social/checkisdel", q -> {
            Dynamic d = Store.dynamics.get(q.i("id"));
            return d == null || d.deleted ? 2 : 1;
        });
        on("GET v3/social/del", q -> {
            Dynamic d = Store.dynamics.get(q.i("id"));
            if (d == null || d.deleted || d.accountId != q.me.id) return fail(10003, "删除失败");
            d.deleted = true;
            return ok(null);
        });
        // Longer videos ("1": 60 s) from 1000 fans on, else "2" (15 s).
        on("GET v3/social/validateuser", q -> Store.fans(q.me) >= Store.LONG_VIDEO_FANS ? "1" : "2");
        on("POST v3/social/video-article", q -> {
            String video = q.s("video", "");
            if (video.isEmpty()) return fail(10003, "请上传视频");
            return publish(q, 2, video, q.s("cover", ""), new ArrayList<>());
        });
        on("POST v3/social/image-article", q -> {
            List<String> images = Store.urls(q.s("image"));
            if (images.isEmpty() && q.s("content", "").isBlank()) return fail(10003, "请输入内容");
            return publish(q, 1, "", images.isEmpty() ? "" : images.get(0), images);
        });

        // Likes: type 1 a dynamic, 2 a discover article; liking twice answers 10004 (dynamic) or
        // 10003 (article) with the count.
        on("POST v3/love/add", q -> love(q, true));
        on("POST v3/love/del", q -> love(q, false));
        on("GET v3/love/index", q -> {
            List<LoveEvent> mine = Store.where(Store.loveEvents, e -> Store.dynamics.get(e.dynamicId).accountId == q.me.id
                    && e.accountId != q.me.id);
            mine.sort(Comparator.comparingLong((LoveEvent e) -> e.time).thenComparingInt(e -> e.id).reversed());
            List<Object> list = new ArrayList<>();
            for (LoveEvent e : Store.page(mine, q.page())) {
                Dynamic d = Store.dynamics.get(e.dynamicId);
                Account a = Store.accounts.get(e.accountId);
                list.add(m("id", d.id, "user_account_id", a.id, "type", d.type, "add_time", e.time, "user_type", a.type,
                        "name", Store.name(a), "logo", Store.avatar(a), "content", d.content, "cover", d.cover,
                        "video", d.video, "image", d.images));
            }
            return list;
        });
        on("GET v3/share/index", q -> {
            int id = q.i("id");
            if (q.i("type") == 2) {
                Article a = Store.articles.get(id);
                if (a == null || a.deleted) return fail(10003, "文章已删除");
                return m("shareno", ++a.shareno);
            }
            Dynamic d = Store.dynamics.get(id);
            if (d == null || d.deleted) return fail(10003, "该动态已被删除");
            return m("shareno", ++d.shareno);
        });
        // An account's first share of a day earns a coin (10000); its later ones that day earn none.
        Server.Route share = q -> {
            if (q.me.shareCoinDay == Store.today()) return fail(10003, "分享成功");
            q.me.shareCoinDay = Store.today();
            q.me.coins++;
            return ok(null);
        };
        on("GET v1/sharegetcoin", share);
        on("GET v3/share_gift_coin", share);

        on("GET v3/craftsman/homepage", q -> {
            int id = q.i("account_id");
            if (!Store.resumes.containsKey(id)) return fail(10003, "该团员不存在");
            Store.Resume r = Store.resumes.get(id);
            return m("account_id", id, "nickname", r.nickname, "icon", r.icon, "sex", r.sex,
                    "coll", Store.collect(q.me.id, 0, id) != null ? 1 : 0,
                    "list", beans(HomeRoutes.dynamicsOf(id, 0), q));
        });
        on("GET v3/company/homepage", q -> {
            int id = q.i("account_id");
            if (!Store.companies.containsKey(id)) return fail(10003, "团队不存在");
            Store.Company c = Store.companies.get(id);
            return m("account_id", id, "name", c.name, "logo", c.logo,
                    "coll", Store.collect(q.me.id, 2, id) != null ? 1 : 0,
                    "list", beans(HomeRoutes.dynamicsOf(id, 0), q));
        });

        on("GET v3/topic/index", q -> {
            List<Topic> list = Store.where(Store.topics.values(), t -> !t.deleted);
            list.sort(Comparator.comparingLong((Topic t) -> uses(t)).reversed());
            List<Object> tags = new ArrayList<>();
            for (Topic t : Store.page(list, q.page())) {
                tags.add(m("id", t.id, "account_id", 0, "name", t.name, "search_num", uses(t)));
            }
            return tags;
        });
        // 10003 for no such topic, 10004 for a deleted one (with its page, which lists nothing).
        on("GET v3/topic/usertopic", q -> {
            String name = q.s("name", "");
            for (Topic t : Store.topics.values()) {
                if (t.name.equals(name)) {
                    if (t.deleted) return new Server.Result(10004, "该话题已删除", m("name", t.name,
                            "introduce", t.introduce, "cover", t.cover, "useno", 0, "list", new ArrayList<>()));
                    return m("name", t.name, "introduce", t.introduce, "cover", t.cover, "useno", uses(t),
                            "list", beans(live(d -> d.content.contains("#" + t.name + "#")), q));
                }
            }
            return fail(10003, "该话题不存在");
        });
        // Full-screen videos: the asked one first, then the others of the account or topic.
        on("GET v3/get_video", q -> {
            int accountId = q.i("account_id", 0), first = q.i("social_id", 0);
            String topic = q.s("topic");
            List<Dynamic> list = live(d -> d.type == 2 && (topic != null && !topic.isEmpty()
                    ? d.content.contains("#" + topic + "#") : accountId <= 0 || d.accountId == accountId));
            list.sort(Comparator.comparing((Dynamic d) -> d.id != first));
            List<Object> videos = new ArrayList<>();
            for (Dynamic d : Store.page(list, q.page())) {
                Account a = Store.accounts.get(d.accountId);
                videos.add(m("id", d.id, "content", d.content, "cover", d.cover, "video", d.video,
                        "loveno", d.loves.size(), "shareno", d.shareno, "account_id", a.id, "icon", Store.avatar(a),
                        "nickname", Store.name(a), "user_type", a.type, "publish_acid", a.id, "publish_status", 1,
                        "loved", d.loves.contains(q.me.id) ? 1 : 0));
            }
            return videos;
        });

        on("GET v3/discover/type", q -> Store.seed.discoverTypes);
        on("GET v3/discover/index", q -> {
            int type = q.i("type_id", 0);
            List<Article> list = Store.where(Store.articles.values(), a -> !a.deleted && (type <= 0 || a.type_id == type));
            list.sort(Comparator.comparingLong((Article a) -> a.addTime).thenComparingInt(a -> a.id).reversed());
            List<Object> found = new ArrayList<>();
            for (Article a : Store.page(list, q.page())) {
                found.add(m("id", a.id, "loveno", a.loves.size(), "shareno", a.shareno, "lookno", a.lookno,
                        "loved", a.loves.contains(q.me.id) ? 1 : 0, "cover", a.cover, "title", a.title,
                        "introduce", a.introduce, "add_time", a.addTime, "cont_type", a.cont_type, "type_id", a.type_id));
            }
            return found;
        });
        on("GET v3/discover/details", q -> {
            Article a = Store.articles.get(q.i("id"));
            if (a == null || a.deleted) return fail(10004, "该文章已删除");
            a.lookno++;
            return m("id", a.id, "loved", a.loves.contains(q.me.id) ? 1 : 0, "loveno", a.loves.size(),
                    "lookno", a.lookno, "shareno", a.shareno, "url", a.url);
        });

        // Reports of a job (type 1), company (2), person (3) or dynamic (4) with that id; kept for
        // the operators.
        on("POST v1/inform", q -> {
            String content = q.s("content", "").trim();
            if (content.isEmpty()) return fail(10003, "请填写举报内容");
            Report r = new Report();
            r.id = Store.id();
            r.accountId = q.me.id;
            r.type = q.i("type", 0);
            r.targetId = q.i("id", 0);
            r.content = content;
            r.image = q.s("image", "");
            r.time = now();
            Store.reports.add(r);
            return ok(null);
        });
    }

    /** Dynamics that are not deleted and pass the test, newest first. */
    static List<Dynamic> live(java.util.function.Predicate<Dynamic> test) {
        List<Dynamic> list = Store.where(Store.dynamics.values(), d -> !d.deleted && test.test(d));
        list.sort(Comparator.comparingLong((Dynamic d) -> d.addTime).thenComparingInt(d -> d.id).reversed());
        return list;
    }

    /** One page of DynamicBeans for the viewer. */
    static List<Object> beans(List<Dynamic> list, Req q) {
        List<Object> page = new ArrayList<>();
        for (Dynamic d : Store.page(list, q.page())) page.add(Store.dynamicBean(d, q.me));
        return page;
    }

    static long uses(Topic t) {
        return Store.dynamics.values().stream().filter(d -> !d.deleted && d.content.contains("#" + t.name + "#")).count();
    }

    static Object publish(Req q, int type, String video, String cover, List<String> images) {
        Dynamic d = new Dynamic();
        d.id = Store.id();
        d.accountId = q.me.id;
        d.type = type;
        d.content = q.s("content", "");
        d.video = video;
        d.cover = cover;
        d.images = images;
        d.addTime = now();
        Store.dynamics.put(d.id, d);
        return ok(null);
    }

    static Object love(Req q, boolean add) {
        int type = q.i("type"), id = q.i("id");
        if (type == 2) {
            Article a = Store.articles.get(id);
            if (a == null || a.deleted) return fail(10004, "该文章已删除");
            boolean changed = add ? a.loves.add(q.me.id) : a.loves.remove(q.me.id);
            return new Server.Result(changed ? 10000 : 10003, "", m("num", a.loves.size()));
        }
        Dynamic d = Store.dynamics.get(id);
        if (d == null || d.deleted) return fail(10003, "该动态已被删除");
        boolean changed = add ? d.loves.add(q.me.id) : d.loves.remove(q.me.id);
        if (changed && add) {
            LoveEvent e = new LoveEvent();
            e.id = Store.id();
            e.dynamicId = d.id;
            e.accountId = q.me.id;
            e.time = now();
            Store.loveEvents.add(e);
            if (d.accountId != q.me.id) Store.message(d.accountId, 12, "赞了你", Store.name(q.me), Store.avatar(q.me));
        } else if (changed) {
            Store.loveEvents.removeIf(e -> e.dynamicId == d.id && e.accountId == q.me.id);
        }
        return new Server.Result(changed ? 10000 : 10004, "", m("num", d.loves.size()));
    }
}
