/*
 * Holds the gateway's reply to a single operation as text fields, and a field stays null when the
 * reply lacks it. Each TransaccionVO creates exactly one instance. The tests show which fields
 * each outcome fills. When response is approved, amount, folio and authorization are filled. When
 * it is denied, cdResponse is filled but the authorization is not. When it is error, cdError and
 * nbError are filled while txAmount and cdResponse stay null.
 */
package mx.com.cyberio.sas.centrodepagos.mit.vo;

/**
 * Respuesta de la mit a una operacion, tal como la entregan los servicios.
 */
public class Respuesta {

    /**
     * Outcome word, which is approved, denied or error in the tests. Callers branch on it before
     * reading the other fields.
     */
    private String response;
    private String cdResponse;
    /**
     * Payment folio. The dummy cancellation copies the operation number it was given, for example
     * 000508406.
     */
    private String folioCpagos;
    /**
     * Reference of the original sale. The cancellation test gets PAGO-1003 back for operation
     * 000100004, even though only the operation number was sent.
     */
    private String reference;
    /**
     * Signed amount as text. Cancelling 480 comes back as -480.
     */
    private String txAmount;
    /**
     * Authorization code. It is echoed on approved cancellations and stays null on denied ones.
     */
    private String auth;
    private String ccName;
    /**
     * Card number exactly as returned. The cancellation test receives only four digits here.
     */
    private String ccNumber;
    private String ccExpirationMonth;
    private String ccExpirationYear;
    private String ccType;
    private String merchant;
    private String dsTxMerchant;
    private String date;
    private String time;
    private String voucher;
    /**
     * Error code. It is set only when response is error; denied replies leave it null.
     */
    private String cdError;
    private String nbError;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getCdResponse() {
        return cdResponse;
    }

    public void setCdResponse(String cdResponse) {
        this.cdResponse = cdResponse;
    }

    public String getFolioCpagos() {
        return folioCpagos;
    }

    public void setFolioCpagos(String folioCpagos) {
        this.folioCpagos = folioCpagos;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTxAmount() {
        return txAmount;
    }

    public void setTxAmount(String txAmount) {
        this.txAmount = txAmount;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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

    public String getCcExpirationMonth() {
        return ccExpirationMonth;
    }

    public void setCcExpirationMonth(String ccExpirationMonth) {
        this.ccExpirationMonth = ccExpirationMonth;
    }

    public String getCcExpirationYear() {
        return ccExpirationYear;
    }

    public void setCcExpirationYear(String ccExpirationYear) {
        this.ccExpirationYear = ccExpirationYear;
    }

    public String getCcType() {
        return ccType;
    }

    public void setCcType(String ccType) {
        this.ccType = ccType;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getDsTxMerchant() {
        return dsTxMerchant;
    }

    public void setDsTxMerchant(String dsTxMerchant) {
        this.dsTxMerchant = dsTxMerchant;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getCdError() {
        return cdError;
    }

    public void setCdError(String cdError) {
        this.cdError = cdError;
    }

    public String getNbError() {
        return nbError;
    }

    public void setNbError(String nbError) {
        this.nbError = nbError;
    }
}
