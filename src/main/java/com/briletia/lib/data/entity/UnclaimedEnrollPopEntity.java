/*
 * Carries a reward total and its unit text in a private-field bean with plain getters and setters
 * and no logic.
 */
package com.briletia.lib.data.entity;

public class UnclaimedEnrollPopEntity {
    private String basicUuid;
    /**
     * The amount and its unit are separate fields, so display code has to join them; nothing here
     * formats them or checks that both are set.
     */
    private double rewardTotalAmount;
    private String rewardTotalAmountUnit;
    public String getBasicUuid() {
        return basicUuid;
    }

    public double getRewardTotalAmount() {
        return rewardTotalAmount;
    }

    public String getRewardTotalAmountUnit() {
        return rewardTotalAmountUnit;
    }

    public void setBasicUuid(String basicUuid) {
        this.basicUuid = basicUuid;
    }

    public void setRewardTotalAmount(double rewardTotalAmount) {
        this.rewardTotalAmount = rewardTotalAmount;
    }

    public void setRewardTotalAmountUnit(String rewardTotalAmountUnit) {
        this.rewardTotalAmountUnit = rewardTotalAmountUnit;
    }
}
