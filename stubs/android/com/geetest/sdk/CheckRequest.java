// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: what the captcha page is opened with.
package com.geetest.sdk;

public class CheckRequest {
    private final String gt;
    private final String challenge;
    private final String apiServer;
    private final String type;
    private final String staticServers;
    private final String typeValue;
    private final int heightRatio;

    public CheckRequest(String gt, String challenge, String apiServer, String type, String staticServers,
                        String typeValue, int heightRatio) {
        this.gt = gt;
        this.challenge = challenge;
        this.apiServer = apiServer;
        this.type = type;
        this.staticServers = staticServers;
        this.typeValue = typeValue;
        this.heightRatio = heightRatio;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getType() {
        return type;
    }

    public String getStaticServers() {
        return staticServers;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public int getHeightRatio() {
        return heightRatio;
    }
}
