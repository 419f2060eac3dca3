/*
 * Groups a title with a list of child entries. Each child is a JobHelpChildBean that holds one
 * message string.
 */
package com.garvebex.life.bean;

import java.util.ArrayList;
import java.util.List;

public class JobHelpBean {
    private String title;
    private List<JobHelpChildBean> jobHelpChildBeans;

    public JobHelpBean(String title, List<JobHelpChildBean> jobHelpChildBeans) {
        this.title = title;
        this.jobHelpChildBeans = jobHelpChildBeans;
    }

    /**
     * Replaces a null list with a new empty ArrayList and stores it, so items a caller adds to the
     * returned list stay in this bean. A list given to the constructor or setter is returned as
     * the same object, not a copy.
     */
    public List<JobHelpChildBean> getJobHelpChildBeans() {
        if (jobHelpChildBeans == null)
            jobHelpChildBeans = new ArrayList<>();
        return jobHelpChildBeans;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Accepts null; the next call to getJobHelpChildBeans then puts an empty list in its place.
     */
    public void setJobHelpChildBeans(List<JobHelpChildBean> jobHelpChildBeans) {
        this.jobHelpChildBeans = jobHelpChildBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the child list through the list's own toString, which calls each child's toString
        // in turn. A null list prints as null here, because the lazy fill happens only in the
        // getter.
        return "JobHelpBean{" +
                "title='" + title + '\'' +
                ", jobHelpChildBeans=" + jobHelpChildBeans +
                '}';
    }

    public static class JobHelpChildBean {
        private String message;

        public JobHelpChildBean(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }


        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "JobHelpChildBean{" +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
