package mx.com.cyberio.sas.centrodepagos.mit.vo;

import java.util.List;

/**
 * Resultado de la consulta de transacciones con la mit: las operaciones encontradas o el error.
 */
public class ConsultaTransaccionVO {

    private List<Consulta> consulta;
    private String cdError;
    private String nbError;

    public List<Consulta> getConsulta() {
        return consulta;
    }

    public void setConsulta(List<Consulta> consulta) {
        this.consulta = consulta;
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
