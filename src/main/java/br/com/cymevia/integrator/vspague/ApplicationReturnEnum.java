/*
 * Three application return codes, 0, 1 and 9, each read back as a boxed integer through getId.
 */
package br.com.cymevia.integrator.vspague;

public enum ApplicationReturnEnum {

    CONFIRM_TRANSACTION(0),
    RUN_SERVICE(1),
    CANCEL_TRANSACTION(9);

    private Integer id;

    ApplicationReturnEnum(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

}
