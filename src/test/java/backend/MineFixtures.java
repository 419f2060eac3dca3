package backend;

/**
 * What the craftsman's "mine" tests arrange in the server's state as a company would do it on its
 * own side: look at an application, mark it not suitable, invite to an interview, and an
 * invitation's time passing.
 */
public final class MineFixtures {

    private MineFixtures() {
    }

    /** The ids of the online jobs of certified companies, the seed's first. */
    public static java.util.List<Integer> onlineJobs() {
        synchronized (Store.LOCK) {
            java.util.List<Integer> ids = new java.util.ArrayList<>();
            for (Store.Job j : Store.jobs.values()) {
                if (!j.deleted && j.status == 1 && Store.companies.get(j.companyId).auth == 1) ids.add(j.id);
            }
            return ids;
        }
    }

    /** The job's company looks at the craftsman's application. */
    public static void look(String phone, int jobId) {
        synchronized (Store.LOCK) {
            application(phone, jobId).lookTime = Store.now();
        }
    }

    /** The job's company looks at the craftsman's application and marks it not suitable. */
    public static void lookAndRefuse(String phone, int jobId) {
        synchronized (Store.LOCK) {
            Store.Send s = application(phone, jobId);
            s.lookTime = s.unsuitTime = Store.now();
        }
    }

    private static Store.Send application(String phone, int jobId) {
        int crafId = Store.byPhone(phone).id;
        return Store.sends.stream().filter(s -> s.crafId == crafId && s.jobId == jobId).findFirst().get();
    }

    /** The job's company invites the craftsman to an interview in an hour; the invitation's id. */
    public static int invite(String phone, int jobId) {
        synchronized (Store.LOCK) {
            Store.Interview i = new Store.Interview();
            i.id = Store.id();
            i.crafId = Store.byPhone(phone).id;
            i.jobId = jobId;
            i.comId = Store.jobs.get(jobId).companyId;
            i.inviteTime = Store.now();
            i.faceTime = Store.now() + 3600;
            Store.interviews.add(i);
            return i.id;
        }
    }

    /** The interview's time has passed. */
    public static void expire(int interviewId) {
        synchronized (Store.LOCK) {
            for (Store.Interview i : Store.interviews) if (i.id == interviewId) i.faceTime = Store.now() - 1;
        }
    }

    /** The invitation's state: 3 waiting, 4 accepted, 5 refused, 6 expired. */
    public static int state(int interviewId) {
        synchronized (Store.LOCK) {
            for (Store.Interview i : Store.interviews) if (i.id == interviewId) return i.state();
            return -1;
        }
    }
}
