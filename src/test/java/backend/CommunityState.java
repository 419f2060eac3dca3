package backend;

/**
 * What the community tests read of the replacement server's state that no route answers: the
 * reports kept for the operators.
 */
public final class CommunityState {

    private CommunityState() {
    }

    /** The last report as "type|content|image", or null. */
    public static String lastReport() {
        synchronized (Store.LOCK) {
            if (Store.reports.isEmpty()) {
                return null;
            }
            Store.Report r = Store.reports.get(Store.reports.size() - 1);
            return r.type + "|" + r.content + "|" + r.image;
        }
    }

    /** Deletes the discover article with this title, as the operators would. */
    public static void deleteArticle(String title) {
        synchronized (Store.LOCK) {
            Store.articles.values().stream().filter(a -> a.title.equals(title)).forEach(a -> a.deleted = true);
        }
    }
}
