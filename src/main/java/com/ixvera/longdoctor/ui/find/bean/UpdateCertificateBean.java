/*
 * Holds strings for a status code, an access key id and key secret, a security token and its
 * expiration, plus a domain and a bucket, each with a plain getter and setter.
 */
package com.ixvera.longdoctor.ui.find.bean;

/**
 * Every field starts null, and each setter stores its argument unchanged with no checks.
 */
public class UpdateCertificateBean {

    private String StatusCode;
    public String getStatusCode() {
        return StatusCode;
    }
    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
    private String AccessKeyId;
    public String getAccessKeyId() {
        return AccessKeyId;
    }
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }
    private String AccessKeySecret;
    public String getAccessKeySecret() {
        return AccessKeySecret;
    }
    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }
    /**
     * Expiration is kept as raw text; nothing in this class parses it or compares it with the
     * current time.
     */
    private String Expiration;
    public String getExpiration() {
        return Expiration;
    }
    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
    private String SecurityToken;
    public String getSecurityToken() {
        return SecurityToken;
    }
    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
    private String domain;
    public String getDomain() {
        return domain;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }
    private String bucket;
    public String getBucket() {
        return bucket;
    }
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
