package mx.com.cyberio.sas.centrodepagos.mit.vo;

/**
 * Resultado de una transaccion con la mit.
 */
public class TransaccionVO {

    /** Respuesta de la mit; nunca es nula. */
    private final Respuesta respuesta = new Respuesta();

    public Respuesta getRespuesta() {
        return respuesta;
    }
}
