package beans.administrativos;

/**
 * Sustituto (stand-in) de la libreria de la mit: datos de la venta que se cancela.
 */
public class BeanCancelacion {

    private String operationNumber;
    private String auth;

    public String getOperationNumber() { return operationNumber; }
    public void setOperationNumber(String operationNumber) { this.operationNumber = operationNumber; }
    public String getAuth() { return auth; }
    public void setAuth(String auth) { this.auth = auth; }
}
