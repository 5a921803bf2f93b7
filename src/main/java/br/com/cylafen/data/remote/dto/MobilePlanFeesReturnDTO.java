/*
 * Holds the mobile plan setup returned for a merchant: payment brand fees for pinpad and
 * e-commerce, an e-commerce value ceiling, integrator connection settings, enabled merchant
 * features, products and sub-acquirer setup. Fields are stored as given by their setters, with no
 * cross-checks between them. The product list differs from the rest: it is set as an ArrayList,
 * kept as a List and returned through ListUtils.toArrayList. The class does not implement
 * Serializable, unlike several sibling types in this package.
 */
package br.com.cylafen.data.remote.dto;

import br.com.cylafen.data.enums.MerchantFeaturesEnum;

import app.extensions.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MobilePlanFeesReturnDTO {

    private String billName;
    private List<PaymentBrandFeesResultDTO> ecommerceBrandFees;
    /**
     * BigDecimal keeps exact decimal amounts; compare values with compareTo rather than equals,
     * since equals also compares scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal ecommerceMaxValue;
    private Boolean hasTypedSale;
    private Long integrator;
    /**
     * The client port is an Integer while integratorServerPort is a String, so the two ports need
     * different handling by callers.
     */
    private Integer integratorClientPort;
    private List<IntegratorFieldDTO> integratorFields;
    private String integratorServerAddress;
    private String integratorServerPort;
    /**
     * A Set, so each MerchantFeaturesEnum constant appears at most once; it is null when never
     * set, so membership checks need a null guard.
     */
    private Set<MerchantFeaturesEnum> merchantFeatures;
    private Boolean mobileMagneticReader;
    private String oneTimePassword;
    private Boolean pendingActivation;
    /**
     * Pinpad fees sit apart from ecommerceBrandFees in a second list of the same element type, so
     * code picks one list by which fee set it needs.
     */
    private List<PaymentBrandFeesResultDTO> pinpadBrandFees;
    private List<ProductDTO> productList;
    private String sitefTerminalId;
    private SubAcquirerSetupDataDto subAcquirerSetupDataDto;

    public String getBillName() {
        return billName;
    }

    public List<PaymentBrandFeesResultDTO> getEcommerceBrandFees() {
        return ecommerceBrandFees;
    }

    public BigDecimal getEcommerceMaxValue() {
        return ecommerceMaxValue;
    }

    public Boolean getHasTypedSale() {
        return hasTypedSale;
    }

    public Long getIntegrator() {
        return integrator;
    }

    public Integer getIntegratorClientPort() {
        return integratorClientPort;
    }

    public List<IntegratorFieldDTO> getIntegratorFields() {
        return integratorFields;
    }

    public String getIntegratorServerAddress() {
        return integratorServerAddress;
    }

    public String getIntegratorServerPort() {
        return integratorServerPort;
    }

    public Set<MerchantFeaturesEnum> getMerchantFeatures() {
        return merchantFeatures;
    }

    public Boolean getMobileMagneticReader() {
        return mobileMagneticReader;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public Boolean getPendingActivation() {
        return pendingActivation;
    }

    public List<PaymentBrandFeesResultDTO> getPinpadBrandFees() {
        return pinpadBrandFees;
    }

    /**
     * Hands the stored list to ListUtils.toArrayList to satisfy the ArrayList return type; whether
     * the result is a copy and how null is treated depend on that helper.
     */
    public ArrayList<ProductDTO> getProductList() {
        return ListUtils.toArrayList(productList);
    }

    public String getSitefTerminalId() {
        return sitefTerminalId;
    }

    public SubAcquirerSetupDataDto getSubAcquirerSetupDataDto() {
        return subAcquirerSetupDataDto;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setEcommerceBrandFees(List<PaymentBrandFeesResultDTO> ecommerceBrandFees) {
        this.ecommerceBrandFees = ecommerceBrandFees;
    }

    public void setEcommerceMaxValue(BigDecimal ecommerceMaxValue) {
        this.ecommerceMaxValue = ecommerceMaxValue;
    }

    public void setHasTypedSale(Boolean hasTypedSale) {
        this.hasTypedSale = hasTypedSale;
    }

    public void setIntegrator(Long integrator) {
        this.integrator = integrator;
    }

    public void setIntegratorClientPort(Integer integratorClientPort) {
        this.integratorClientPort = integratorClientPort;
    }

    public void setIntegratorFields(List<IntegratorFieldDTO> integratorFields) {
        this.integratorFields = integratorFields;
    }

    public void setIntegratorServerAddress(String integratorServerAddress) {
        this.integratorServerAddress = integratorServerAddress;
    }

    public void setIntegratorServerPort(String integratorServerPort) {
        this.integratorServerPort = integratorServerPort;
    }

    public void setMerchantFeatures(Set<MerchantFeaturesEnum> merchantFeatures) {
        this.merchantFeatures = merchantFeatures;
    }

    public void setMobileMagneticReader(Boolean mobileMagneticReader) {
        this.mobileMagneticReader = mobileMagneticReader;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public void setPendingActivation(Boolean pendingActivation) {
        this.pendingActivation = pendingActivation;
    }

    public void setPinpadBrandFees(List<PaymentBrandFeesResultDTO> pinpadBrandFees) {
        this.pinpadBrandFees = pinpadBrandFees;
    }

    /**
     * Only an ArrayList is accepted although the field is typed List, so callers holding another
     * List implementation must convert it first.
     */
    public void setProductList(ArrayList<ProductDTO> productList) {
        this.productList = productList;
    }

    public void setSitefTerminalId(String sitefTerminalId) {
        this.sitefTerminalId = sitefTerminalId;
    }

    public void setSubAcquirerSetupDataDto(SubAcquirerSetupDataDto subAcquirerSetupDataDto) {
        this.subAcquirerSetupDataDto = subAcquirerSetupDataDto;
    }
}
