package beans;

/**
 * Sustituto (stand-in) de la libreria de la mit: parametros de conexion y datos de la operacion.
 * La URL es la ubicacion del archivo de operaciones de la pasarela simulada.
 */
public class BeanReceptor {

    private String user;
    private String password;
    private String ccType;
    private String merchant;
    private String company;
    private String branch;
    private String country;
    private String dataK;
    private String dataI;
    private String url;
    private String usrTransaction;
    private String operationType;
    private String emvReverso;
    private String amount;
    private String reference;

    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public void setPassword(String password) { this.password = password; }
    public void setCcType(String ccType) { this.ccType = ccType; }
    public void setMerchant(String merchant) { this.merchant = merchant; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getBranch() { return branch; }
    public void setBranch(String branch) { this.branch = branch; }
    public void setCountry(String country) { this.country = country; }
    public void setDataK(String dataK) { this.dataK = dataK; }
    public void setDataI(String dataI) { this.dataI = dataI; }
    public String getURL() { return url; }
    public void setURL(String url) { this.url = url; }
    public void setUsrTransaction(String usrTransaction) { this.usrTransaction = usrTransaction; }
    public void setOperationType(String operationType) { this.operationType = operationType; }
    public void setEmvReverso(String emvReverso) { this.emvReverso = emvReverso; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
}
