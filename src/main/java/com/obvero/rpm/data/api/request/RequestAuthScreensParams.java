/*
 * Carries the state that the sign-in, activation and password screens share, as a plain bean with
 * getters and setters. There is no @SerializedName, so Gson uses the field names themselves as the
 * JSON keys.
 */
package com.obvero.rpm.data.api.request;

/**
 * What the sign-in, activation and password screens hand on to each other (as JSON).
 */
public class RequestAuthScreensParams {
    /**
     * Chooses which OTP flow the screens follow. Gson writes the enum as its constant name, for
     * example "ACTIVATE".
     */
    private ActivityType activity;
    private String phoneNumber;
    private String dob;
    private String username;
    private String password;
    private String givenName;
    private String surName;
    /**
     * Held as a String, like RequestOtpPayload.companyId, so it can be copied across without
     * conversion.
     */
    private String companyId;
    private String sessionId;
    /**
     * expireTime and resendTime are ints, so each reads 0 until it is set.
     * RequestOtpResponse.resendTime is an Int? and needs a non-null value before it can be stored
     * here.
     */
    private int expireTime;
    private int resendTime;
    /** JSON of AdditionalProperties. */
    private String healthCareProviderList;

    public ActivityType getActivity() { return activity; }
    public void setActivity(ActivityType activity) { this.activity = activity; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getGivenName() { return givenName; }
    public void setGivenName(String givenName) { this.givenName = givenName; }
    public String getSurName() { return surName; }
    public void setSurName(String surName) { this.surName = surName; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public int getExpireTime() { return expireTime; }
    public void setExpireTime(int expireTime) { this.expireTime = expireTime; }
    public int getResendTime() { return resendTime; }
    public void setResendTime(int resendTime) { this.resendTime = resendTime; }
    public String getHealthCareProviderList() { return healthCareProviderList; }
    public void setHealthCareProviderList(String healthCareProviderList) { this.healthCareProviderList = healthCareProviderList; }
}
