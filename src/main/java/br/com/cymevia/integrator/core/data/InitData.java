/*
 * Holds the settings shared by every request type: the target host and port, a separate server
 * host and port, terminal and merchant identifiers, pin pad options, the acquirer and the
 * merchant's registration details. Every field is a plain mutable value with a getter and setter
 * and no validation, so any of them may be null unless a caller sets it. TransactionData extends
 * this class and the administration requests extend TransactionData, so all of them carry these
 * fields and reach them through the same accessors.
 */
package br.com.cymevia.integrator.core.data;

import br.com.cymevia.integrator.core.enums.AcquirerEnum;

public class InitData {

    /**
     * Set by the constructor and also replaceable through setHost and setPort; no other field is
     * filled in at construction.
     */
    private String host;
    private Integer port;

    /**
     * Kept apart from host and port: nothing here copies one pair into the other, so each must be
     * set on its own.
     */
    private String serverHost;
    private Integer serverPort;

    private String storedId;
    private String terminalId;
    private String merchantCode;

    private String bluetoothMacAddress;

    private String type;
    /**
     * A Boolean object, so it can be null as well as true or false; TransactionData's deprecated
     * getIsTest and setIsTest read and write this same field.
     */
    private Boolean test;
    /**
     * Starts as true for every new instance and stays so unless setPinPadRequired is called; that
     * setter also accepts null, which removes the default.
     */
    private Boolean pinPadRequired = true;
    private String pinPadMessage;
    private String oneTimePassword;

    /**
     * TransactionResult turns this into its numeric id. The constructor taking ForegroundData
     * calls getId on it without a null check, so it must be set before that path runs, while the
     * TransactionOutDTO constructor skips it when null.
     */
    private AcquirerEnum acquirer;

    private String fullMerchantName;
    private String fantasyName;
    private String mcc;
    private String billName;
    private String document;
    private String country;
    private String address;
    private String city;
    private String zipCode;
    private String uf;
    private String phone;
    private String email;

    /**
     * Leaves every field except host, port and pinPadRequired at null.
     */
    public InitData(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    public AcquirerEnum getAcquirer() {
        return this.acquirer;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBillName() {
        return this.billName;
    }

    public String getBluetoothMacAddress() {
        return this.bluetoothMacAddress;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDocument() {
        return this.document;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFantasyName() {
        return this.fantasyName;
    }

    public String getFullMerchantName() {
        return this.fullMerchantName;
    }

    public String getHost() {
        return this.host;
    }

    public String getMcc() {
        return this.mcc;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public String getOneTimePassword() {
        return this.oneTimePassword;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPinPadMessage() {
        return this.pinPadMessage;
    }

    public Boolean getPinPadRequired() {
        return this.pinPadRequired;
    }

    public Integer getPort() {
        return this.port;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    public Integer getServerPort() {
        return this.serverPort;
    }

    public String getStoredId() {
        return this.storedId;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    public Boolean getTest() {
        return this.test;
    }

    public String getType() {
        return this.type;
    }

    public String getUf() {
        return this.uf;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setAcquirer(AcquirerEnum acquirer) {
        this.acquirer = acquirer;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFantasyName(String fantasyName) {
        this.fantasyName = fantasyName;
    }

    public void setFullMerchantName(String fullMerchantName) {
        this.fullMerchantName = fullMerchantName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinPadMessage(String pinPadMessage) {
        this.pinPadMessage = pinPadMessage;
    }

    public void setPinPadRequired(Boolean pinPadRequired) {
        this.pinPadRequired = pinPadRequired;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    public void setStoredId(String storedId) {
        this.storedId = storedId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTest(Boolean test) {
        this.test = test;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
