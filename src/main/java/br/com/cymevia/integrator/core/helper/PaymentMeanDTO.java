/*
 * Immutable holder for three payment-choice strings, with no validation of their content.
 */
package br.com.cymevia.integrator.core.helper;

public class PaymentMeanDTO {

    private final String immediatePayment;
    private final String financed;
    private final String financedOption;

    /**
     * The two-argument form leaves financedOption null, so getFinancedOption returns null unless
     * the three-argument constructor was used.
     */
    public PaymentMeanDTO(final String immediatePayment, final String financed) {
        this.immediatePayment = immediatePayment;
        this.financed = financed;
        this.financedOption = null;
    }

    public String getFinanced() {
        return this.financed;
    }

    public String getFinancedOption() {
        return this.financedOption;
    }

    public String getImmediatePayment() {
        return this.immediatePayment;
    }

    public PaymentMeanDTO(final String immediatePayment, final String financed, final String financedOption) {
        this.immediatePayment = immediatePayment;
        this.financed = financed;
        this.financedOption = financedOption;
    }
}
