/*
 * Mutable holder for three strings, action, policy and signature, each behind a plain getter and
 * setter with no checks. A getter returns null until its setter has been called.
 */
package com.talvonia.tryshopping.xsdkoperation.upyun_old;

public class ImageUpLoad {
    private String action;
    private String policy;
    private String signature;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
