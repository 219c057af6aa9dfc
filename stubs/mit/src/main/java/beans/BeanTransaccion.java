package beans;

import beans.administrativos.BeanCancelacion;
import beans.administrativos.BeanConsultas;
import beans.administrativos.BeanReimpresion;

/**
 * Sustituto (stand-in) de la libreria de la mit: agrupa la peticion de una operacion y su respuesta.
 */
public class BeanTransaccion {

    private BeanReceptor beanReceptor;
    private BeanTarjeta tarjeta;
    private BeanCancelacion beanCancelacion;
    private BeanConsultas beanConsultas;
    private BeanReimpresion beanReimpresion;
    private BeanRespuesta beanRespuesta;

    public BeanReceptor getBeanReceptor() { return beanReceptor; }
    public void setBeanReceptor(BeanReceptor beanReceptor) { this.beanReceptor = beanReceptor; }
    public void setTarjeta(BeanTarjeta tarjeta) { this.tarjeta = tarjeta; }
    public BeanCancelacion getBeanCancelacion() { return beanCancelacion; }
    public void setBeanCancelacion(BeanCancelacion beanCancelacion) { this.beanCancelacion = beanCancelacion; }
    public BeanConsultas getBeanConsultas() { return beanConsultas; }
    public void setBeanConsultas(BeanConsultas beanConsultas) { this.beanConsultas = beanConsultas; }
    public BeanReimpresion getBeanReimpresion() { return beanReimpresion; }
    public void setBeanReimpresion(BeanReimpresion beanReimpresion) { this.beanReimpresion = beanReimpresion; }
    public BeanRespuesta getBeanRespuesta() { return beanRespuesta; }
    public void setBeanRespuesta(BeanRespuesta beanRespuesta) { this.beanRespuesta = beanRespuesta; }
}
