/*
 * Pairs a wallet's point history with an agent, both fixed at construction since the class has no
 * setters.
 */
package com.prilalio.model;

public class WalletHistory {
    private WalletPoint walletPoint;
    private Agent agent;

    public WalletHistory(WalletPoint walletPoint, Agent agent) {
        this.walletPoint = walletPoint;
        this.agent = agent;
    }

    public Agent getAgent() {
        return agent;
    }

    public WalletPoint getWalletPoint() {
        return walletPoint;
    }
}
