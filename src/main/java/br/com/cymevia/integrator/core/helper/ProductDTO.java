/*
 * Immutable pairing of an AcquirerEnum with a product string and a test flag; nothing is validated
 * and every getter returns exactly what was passed in.
 */
package br.com.cymevia.integrator.core.helper;

import br.com.cymevia.integrator.core.enums.AcquirerEnum;

public class ProductDTO {

    private final AcquirerEnum acquirer;
    private final String product;
    private final Boolean isTest;

    public ProductDTO(final AcquirerEnum acquirer, final String product, final Boolean isTest) {
        this.acquirer = acquirer;
        this.product = product;
        this.isTest = isTest;
    }

    public AcquirerEnum getAcquirer() {
        return this.acquirer;
    }

    public Boolean getIsTest() {
        return this.isTest;
    }

    public String getProduct() {
        return this.product;
    }

    /**
     * Defaults isTest to false, so this path never stores null; the three-argument form can still
     * store null.
     */
    public ProductDTO(final AcquirerEnum acquirer, final String product) {
        this(acquirer, product, Boolean.valueOf(false));
    }
}
