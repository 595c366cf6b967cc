/*
 * Carries a feedback submission to the server: contact details, the message text and a log file
 * key. The setters only store values with no checks, so any field may stay null.
 */
package com.welsavex.app.api.bean;

public class FeedbackParam {

    private String contact;

    private String content;

    /**
     * Key of the uploaded log file, as the log upload answered it.
     */
    private String logFile;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }
}
