package beans;

/**
 * Sustituto (stand-in) de la libreria de la mit: datos de la tarjeta del comprador.
 * Las operaciones administrativas no los utilizan.
 */
public class BeanTarjeta {
}
