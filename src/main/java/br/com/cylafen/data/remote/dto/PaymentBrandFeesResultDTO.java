/*
 * Serializable, mutable holder for one payment brand's fee list, installment limits, acquirer data
 * and plans. Setters store values as given and getters return them unchanged. The one exception is
 * getPlans, which returns the List-typed plans field as an ArrayList through
 * ListUtils.toArrayList. No method reads another field, so calls can be made in any order.
 */
package br.com.cylafen.data.remote.dto;

import br.com.cylafen.data.enums.PaymentBrandEnum;

import app.extensions.ListUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentBrandFeesResultDTO implements Serializable {

    /**
     * Fixed so that Java serialization keeps accepting previously written instances after
     * compatible edits; changing it makes reading older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6830716382171227730L;

    private String acquirer;

    /**
     * Primitive, so it starts as false and cannot express "not informed", unlike the boxed Long
     * fields.
     */
    private boolean ecommerce;

    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference,
     * so later changes to the list on either side show up here.
     */
    private List<BigDecimal> feeList;

    /**
     * Boxed, so it stays null until set; unboxing an unset value into a long throws
     * NullPointerException.
     */
    private Long maxInstallment;

    private BigDecimal minInstallmentValue;

    private String paymentBrandDescription;

    private PaymentBrandEnum paymentBrandEnum;

    private String planPaymentBrandAcquirerTechnology;

    private Long planType;

    private List<PagServicePlanDTO> plans;

    public String getAcquirer() {
        return acquirer;
    }

    public List<BigDecimal> getFeeList() {
        return feeList;
    }

    public Long getMaxInstallment() {
        return maxInstallment;
    }

    public BigDecimal getMinInstallmentValue() {
        return minInstallmentValue;
    }

    public String getPaymentBrandDescription() {
        return paymentBrandDescription;
    }

    public PaymentBrandEnum getPaymentBrandEnum() {
        return paymentBrandEnum;
    }

    public String getPlanPaymentBrandAcquirerTechnology() {
        return planPaymentBrandAcquirerTechnology;
    }

    public Long getPlanType() {
        return planType;
    }

    /**
     * Retorna uma listagem dos planos
     * 
     * @return {@code ArrayList<PagServicePlanDTO>} com os planos
     */
    public ArrayList<PagServicePlanDTO> getPlans() {
        // The return type is ArrayList while the field is declared as a List, so the conversion is
        // left to ListUtils.toArrayList.
        return ListUtils.toArrayList(plans);
    }

    public boolean isEcommerce() {
        return ecommerce;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setEcommerce(boolean ecommerce) {
        this.ecommerce = ecommerce;
    }

    public void setFeeList(List<BigDecimal> feeList) {
        this.feeList = feeList;
    }

    public void setMaxInstallment(Long maxInstallment) {
        this.maxInstallment = maxInstallment;
    }

    public void setMinInstallmentValue(BigDecimal minInstallmentValue) {
        this.minInstallmentValue = minInstallmentValue;
    }

    public void setPaymentBrandDescription(String paymentBrandDescription) {
        this.paymentBrandDescription = paymentBrandDescription;
    }

    public void setPaymentBrandEnum(PaymentBrandEnum paymentBrandEnum) {
        this.paymentBrandEnum = paymentBrandEnum;
    }

    public void setPlanPaymentBrandAcquirerTechnology(String planPaymentBrandAcquirerTechnology) {
        this.planPaymentBrandAcquirerTechnology = planPaymentBrandAcquirerTechnology;
    }

    public void setPlanType(Long planType) {
        this.planType = planType;
    }

    /**
     * Only accepts an ArrayList, and stores that exact reference in the List field.
     */
    public void setPlans(ArrayList<PagServicePlanDTO> plans) {
        this.plans = plans;
    }

}
