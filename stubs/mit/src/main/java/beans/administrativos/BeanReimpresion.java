package beans.administrativos;

/**
 * Sustituto (stand-in) de la libreria de la mit: numero de la operacion cuyo voucher se reimprime.
 */
public class BeanReimpresion {

    private String operationNumber;

    public String getOperationNumber() { return operationNumber; }
    public void setOperationNumber(String operationNumber) { this.operationNumber = operationNumber; }
}
