/*
 * Extends the transaction request bean with a date and a vspague user and password, held as plain
 * mutable fields with no checks. The host and port pass through TransactionData up to InitData,
 * where they are stored.
 */
package br.com.cymevia.integrator.core.data;

import java.util.Date;

public class AdministrationData extends TransactionData {

    private Date date;

    private String vspaguePassword;

    private String vspagueUser;

    public AdministrationData(String host, Integer port) {
        super(host, port);
    }

    public Date getDate() {
        return date;
    }

    public String getVspaguePassword() {
        return vspaguePassword;
    }

    public String getVspagueUser() {
        return vspagueUser;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setVspaguePassword(String vspaguePassword) {
        this.vspaguePassword = vspaguePassword;
    }

    public void setVspagueUser(String vspagueUser) {
        this.vspagueUser = vspagueUser;
    }
}
