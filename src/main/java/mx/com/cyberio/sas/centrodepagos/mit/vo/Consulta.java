/*
 * Carries one operation returned by a transaction query as plain text fields, each null until its
 * setter runs. ConsultaTransaccionVO holds a list of these. The sample runner prints an object by
 * reflecting over its String fields only, so a field of any other type added here would be skipped
 * there.
 */
package mx.com.cyberio.sas.centrodepagos.mit.vo;

/**
 * Operacion encontrada en la consulta de transacciones con la mit, con su voucher.
 */
public class Consulta {

    /**
     * Operation number kept as text so its leading zeros survive. The tests pass numbers in this
     * form, such as 000100002, straight to the service's getVoucher and cancelacion.
     */
    private String operation;
    /**
     * User that registered the operation. In the service test it equals the user decrypted from
     * the active parametros_pagos row.
     */
    private String cdUser;
    private String cdCompany;
    private String branch;
    private String merchant;
    /**
     * Reference that was queried, reported on each operation found. The dummy service copies the
     * requested reference here unchanged.
     */
    private String nbReference;
    private String ccName;
    private String ccNumber;
    private String ccType;
    /**
     * Amount as text exactly as received, such as 250.00 for the sale in the service test. Nothing
     * parses it here, so any numeric comparison is up to the caller.
     */
    private String txAmount;
    private String cdTypePayment;
    private String cdTypeCharge;
    private String cdInstrument;
    private String response;
    /**
     * Readable response text, which is Aprobado for the approved sale in the service test.
     */
    private String nbResponse;
    private String auth;
    /**
     * Registration date as text. The dummy service puts the queried day at its start in dd/MM/yyyy
     * form.
     */
    private String dateRegister;
    private String dateBank;
    private String userTransaction;
    /**
     * Kind of operation as text, which is VENTA for the sale in the service test.
     */
    private String typeOperation;
    private String nbCurrency;
    private String cdResponse;
    /**
     * Voucher text for this operation. Its lines carry labels such as "Oper.:" and "Ref.:", each
     * followed by the operation number or the reference.
     */
    private String voucher;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCdUser() {
        return cdUser;
    }

    public void setCdUser(String cdUser) {
        this.cdUser = cdUser;
    }

    public String getCdCompany() {
        return cdCompany;
    }

    public void setCdCompany(String cdCompany) {
        this.cdCompany = cdCompany;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getNbReference() {
        return nbReference;
    }

    public void setNbReference(String nbReference) {
        this.nbReference = nbReference;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public String getCcType() {
        return ccType;
    }

    public void setCcType(String ccType) {
        this.ccType = ccType;
    }

    public String getTxAmount() {
        return txAmount;
    }

    public void setTxAmount(String txAmount) {
        this.txAmount = txAmount;
    }

    public String getCdTypePayment() {
        return cdTypePayment;
    }

    public void setCdTypePayment(String cdTypePayment) {
        this.cdTypePayment = cdTypePayment;
    }

    public String getCdTypeCharge() {
        return cdTypeCharge;
    }

    public void setCdTypeCharge(String cdTypeCharge) {
        this.cdTypeCharge = cdTypeCharge;
    }

    public String getCdInstrument() {
        return cdInstrument;
    }

    public void setCdInstrument(String cdInstrument) {
        this.cdInstrument = cdInstrument;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getNbResponse() {
        return nbResponse;
    }

    public void setNbResponse(String nbResponse) {
        this.nbResponse = nbResponse;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getDateRegister() {
        return dateRegister;
    }

    public void setDateRegister(String dateRegister) {
        this.dateRegister = dateRegister;
    }

    public String getDateBank() {
        return dateBank;
    }

    public void setDateBank(String dateBank) {
        this.dateBank = dateBank;
    }

    public String getUserTransaction() {
        return userTransaction;
    }

    public void setUserTransaction(String userTransaction) {
        this.userTransaction = userTransaction;
    }

    public String getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(String typeOperation) {
        this.typeOperation = typeOperation;
    }

    public String getNbCurrency() {
        return nbCurrency;
    }

    public void setNbCurrency(String nbCurrency) {
        this.nbCurrency = nbCurrency;
    }

    public String getCdResponse() {
        return cdResponse;
    }

    public void setCdResponse(String cdResponse) {
        this.cdResponse = cdResponse;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
