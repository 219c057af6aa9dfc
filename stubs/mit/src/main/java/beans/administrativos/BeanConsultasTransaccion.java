package beans.administrativos;

/**
 * Sustituto (stand-in) de la libreria de la mit: una operacion del registro de la pasarela,
 * con sus 22 valores en el orden de los getters.
 */
public class BeanConsultasTransaccion {

    private final String[] valores;

    /**
     * @param valores los 22 valores de la operacion.
     */
    public BeanConsultasTransaccion(String[] valores) {
        this.valores = valores;
    }

    /**
     * @return copia de los 22 valores de la operacion.
     */
    public String[] getValores() { return valores.clone(); }

    public String getNu_operacion() { return valores[0]; }
    public String getCd_usuario() { return valores[1]; }
    public String getCd_empresa() { return valores[2]; }
    public String getNu_sucursal() { return valores[3]; }
    public String getNu_afiliacion() { return valores[4]; }
    public String getNb_referencia() { return valores[5]; }
    public String getCc_nombre() { return valores[6]; }
    public String getCc_num() { return valores[7]; }
    public String getCc_tp() { return valores[8]; }
    public String getNu_importe() { return valores[9]; }
    public String getCd_tipopago() { return valores[10]; }
    public String getCd_tipocobro() { return valores[11]; }
    public String getCd_instrumento() { return valores[12]; }
    public String getNb_response() { return valores[13]; }
    public String getNu_auth() { return valores[14]; }
    public String getFh_registro() { return valores[15]; }
    public String getFh_bank() { return valores[16]; }
    public String getCd_usrtransaccion() { return valores[17]; }
    public String getTp_operacion() { return valores[18]; }
    public String getNb_currency() { return valores[19]; }
    public String getCd_resp() { return valores[20]; }
    public String getNb_resp() { return valores[21]; }
}
