/*
 * Lists the SiTef function codes the integrator can start, from MENU at 0 to PINPAD_INFORMATION at
 * 775, each read back as a boxed integer through getId.
 */
package br.com.cymevia.integrator.sitef.enums;

public enum SitefIntegratorFunctionEnum {

    MENU(0),
    DEBIT(2),
    CREDIT(3),
    ECOMMERCE_CREDIT(100),
    ADMIN_TRANSACTIONS(110),
    SITEF_COMMUNICATION_TEST(111),
    VOUCHER_REPRINT(113),
    LAST_VOUCHER_REPRINT(114),
    TRANSACTION_CANCEL(200),
    ECOMMERCE_TRANSACTION_CANCEL(201),
    PINPAD_INFORMATION(775);


    private final Integer id;

    SitefIntegratorFunctionEnum(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
