/*
 * Data loaded by TeamSharePresenter and shown by TeamShareDialogFragment: a team code, a team name
 * and an integer amount.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import androidx.annotation.Keep;

@Keep
public class TeamShareData {

    private String teamCode;
    private String teamName;
    /**
     * Whole int; the dialog formats it through the yuan string resource.
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

}
