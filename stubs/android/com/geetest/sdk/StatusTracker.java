// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the state of each step for the statistics.
package com.geetest.sdk;

public class StatusTracker {
    // "1" once a step has answered, "0" until then or when it failed.
    private String api1Status = "0";
    private String typeStatus = "0";
    private String getStatus = "0";
    private String ajaxStatus = "0";
    private String readyStatus = "0";
    private String gt;
    private String challenge;
    private String success;
    private String result;

    public String getApi1Status() {
        return api1Status;
    }

    public void setApi1Status(String api1Status) {
        this.api1Status = api1Status;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(String getStatus) {
        this.getStatus = getStatus;
    }

    public String getAjaxStatus() {
        return ajaxStatus;
    }

    public void setAjaxStatus(String ajaxStatus) {
        this.ajaxStatus = ajaxStatus;
    }

    public String getReadyStatus() {
        return readyStatus;
    }

    public void setReadyStatus(String readyStatus) {
        this.readyStatus = readyStatus;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
