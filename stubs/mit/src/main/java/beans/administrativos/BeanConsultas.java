package beans.administrativos;

/**
 * Sustituto (stand-in) de la libreria de la mit: fecha (dd/MM/yyyy) de la consulta; vacia para todas.
 */
public class BeanConsultas {

    private String date;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
