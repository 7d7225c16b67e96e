// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the parameters of one run.
package com.geetest.sdk;

public class GeetestParams {
    private String api1;
    private String api2;
    private String lang;

    public void setApi1(String api1) {
        this.api1 = api1;
    }

    public void setApi2(String api2) {
        this.api2 = api2;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
