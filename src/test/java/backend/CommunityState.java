package backend;

/**
 * What the community tests read of the replacement server's state that no route answers (the
 * reports kept for the operators), and what they arrange in it as other users would (followers).
 */
public final class CommunityState {

    private CommunityState() {
    }

    /** The last report as "type|id|content|image", or null. */
    public static String lastReport() {
        synchronized (Store.LOCK) {
            if (Store.reports.isEmpty()) {
                return null;
            }
            Store.Report r = Store.reports.get(Store.reports.size() - 1);
            return r.type + "|" + r.targetId + "|" + r.content + "|" + r.image;
        }
    }

    /** Deletes the discover article with this title, as the operators would. */
    public static void deleteArticle(String title) {
        synchronized (Store.LOCK) {
            Store.articles.values().stream().filter(a -> a.title.equals(title)).forEach(a -> a.deleted = true);
        }
    }

    /** The account of this phone gets this many followers, each a new craftsman following it. */
    public static void giveFans(String phone, int count) {
        synchronized (Store.LOCK) {
            Store.Account a = Store.byPhone(phone);
            for (int i = 0; i < count; i++) {
                Store.Collect c = new Store.Collect();
                c.accountId = Store.newAccount("fan" + Store.id(), 0).id;
                c.type = a.type == 0 ? 0 : 2;
                c.targetId = a.id;
                c.time = Store.now();
                Store.collects.add(c);
            }
        }
    }
}
