package backend;

/**
 * What the home-tab tests arrange in the server's state that no route can undo: a seed job
 * deleted for a while, as its company would delete it, and restored afterwards for the other tests.
 */
public final class HomeFixtures {

    private HomeFixtures() {
    }

    public static void setJobDeleted(int jobId, boolean deleted) {
        synchronized (Store.LOCK) {
            Store.jobs.get(jobId).deleted = deleted;
        }
    }
}
