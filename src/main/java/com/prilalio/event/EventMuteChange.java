/*
 * Carries one account string; setAccount replaces it and returns the same instance so calls can
 * chain.
 */
package com.prilalio.event;

public class EventMuteChange {
    String account;

    public EventMuteChange(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public EventMuteChange setAccount(String account) {
        this.account = account;
        return this;
    }
}
