/*
 * Holds one fee entry of a service plan: a fee percentage and an interest percentage as
 * BigDecimal, for a subdivision identified by a Long. All three are wrapper types stored as given,
 * so any may be null.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class PagServicePlanFeesInternDTO implements Serializable {

    private static final long serialVersionUID = 2407857014222187502L;
    private BigDecimal feePercentage;
    private BigDecimal interestPercentage;
    private Long subdivision;

    public BigDecimal getFeePercentage() {
        return feePercentage;
    }

    public BigDecimal getInterestPercentage() {
        return interestPercentage;
    }

    public Long getSubdivision() {
        return subdivision;
    }

    public void setFeePercentage(BigDecimal feePercentage) {
        this.feePercentage = feePercentage;
    }

    public void setInterestPercentage(BigDecimal interestPercentage) {
        this.interestPercentage = interestPercentage;
    }

    public void setSubdivision(Long subdivision) {
        this.subdivision = subdivision;
    }
}
