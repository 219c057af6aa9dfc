package operativas;

import beans.BeanReceptor;
import beans.BeanRespuesta;
import beans.BeanTransaccion;
import beans.administrativos.BeanCancelacion;
import beans.administrativos.BeanConsultasTransaccion;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sustituto (stand-in) de la libreria de la mit y de la pasarela detras de ella, que no se pueden obtener aqui.
 * El registro de operaciones de la pasarela es un archivo de texto, ubicado en la URL del BeanReceptor, con una
 * operacion por linea: los 22 valores de BeanConsultasTransaccion separados por '|'. Se lee una vez por JVM y las
 * cancelaciones se agregan en memoria. Cada usuario ve solo las operaciones de su usuario, empresa y sucursal.
 */
public class Administrativas {

    /** Registros de operaciones leidos, por ubicacion del archivo. */
    private static final Map<String, List<BeanConsultasTransaccion>> REGISTROS = new HashMap<>();

    /**
     * Consulta las operaciones de la referencia del receptor en la fecha de BeanConsultas (vacia para todas).
     * @param transaccion peticion; recibe la respuesta
     */
    public void Consultas(BeanTransaccion transaccion) {
        List<BeanConsultasTransaccion> registro = registro(transaccion);
        if (registro == null) {
            return;
        }
        BeanReceptor receptor = transaccion.getBeanReceptor();
        String fecha = transaccion.getBeanConsultas().getDate();
        List<BeanConsultasTransaccion> encontradas = new ArrayList<>();
        for (BeanConsultasTransaccion operacion : registro) {
            if (delReceptor(operacion, receptor) && operacion.getNb_referencia().equals(receptor.getReference())
                    && (fecha == null || operacion.getFh_registro().startsWith(fecha))) {
                encontradas.add(operacion);
            }
        }
        if (encontradas.isEmpty()) {
            error(transaccion.getBeanRespuesta(), "E413", "La consulta no tuvo resultados");
        } else {
            transaccion.getBeanRespuesta().setBeanConsultasTransaccion(encontradas.toArray(new BeanConsultasTransaccion[0]));
        }
    }

    /**
     * Cancela una venta; la cancelacion aprobada se agrega al registro como una operacion mas.
     * @param transaccion peticion con el importe y BeanCancelacion; recibe la respuesta
     */
    public void Cancelacion(BeanTransaccion transaccion) {
        List<BeanConsultasTransaccion> registro = registro(transaccion);
        if (registro == null) {
            return;
        }
        BeanReceptor receptor = transaccion.getBeanReceptor();
        BeanCancelacion cancelacion = transaccion.getBeanCancelacion();
        BeanRespuesta respuesta = transaccion.getBeanRespuesta();
        BeanConsultasTransaccion venta = buscar(registro, receptor, cancelacion.getOperationNumber(), "VENTA");
        if (venta == null) {
            error(respuesta, "E404", "No existe la venta " + cancelacion.getOperationNumber());
            return;
        }
        long ultima = 0;
        for (BeanConsultasTransaccion operacion : registro) {
            if ("CANCELACION".equals(operacion.getTp_operacion()) && operacion.getNu_auth().equals(venta.getNu_auth())
                    && operacion.getNb_referencia().equals(venta.getNb_referencia())) {
                error(respuesta, "20", "La operacion ya habia sido cancelada el dia " + operacion.getFh_bank());
                return;
            }
            ultima = Math.max(ultima, Long.parseLong(operacion.getNu_operacion()));
        }
        respuesta.setReference(venta.getNb_referencia());
        respuesta.setCcName(venta.getCc_nombre());
        respuesta.setCcNumber(venta.getCc_num());
        respuesta.setCcType(venta.getCc_tp());
        if (!venta.getNu_auth().equals(cancelacion.getAuth()) || !mismoImporte(venta.getNu_importe(), receptor.getAmount())) {
            respuesta.setResponse("denied");
            respuesta.setCdResponse("05");
            return;
        }
        Date ahora = new Date();
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(ahora);
        String[] valores = venta.getValores();
        valores[0] = String.format("%09d", ultima + 1);
        valores[9] = receptor.getAmount();
        valores[13] = "approved";
        valores[15] = fecha + " " + new SimpleDateFormat("HH:mm").format(ahora);
        valores[16] = fecha;
        valores[18] = "CANCELACION";
        valores[20] = "00";
        valores[21] = "Aprobado";
        BeanConsultasTransaccion operacion = new BeanConsultasTransaccion(valores);
        registro.add(operacion);
        respuesta.setResponse("approved");
        respuesta.setCdResponse("00");
        respuesta.setFolioCpagos(valores[0]);
        respuesta.setAuth(venta.getNu_auth());
        respuesta.setTxAmount("-" + receptor.getAmount());
        respuesta.setDate(fecha);
        respuesta.setTime(new SimpleDateFormat("HH:mm:ss").format(ahora));
        respuesta.setVoucher(voucher(operacion));
    }

    /**
     * Reimprime el voucher de la operacion de BeanReimpresion.
     * @param transaccion peticion; recibe la respuesta
     */
    public void Reimpresion(BeanTransaccion transaccion) {
        List<BeanConsultasTransaccion> registro = registro(transaccion);
        if (registro == null) {
            return;
        }
        String numero = transaccion.getBeanReimpresion().getOperationNumber();
        BeanConsultasTransaccion operacion = buscar(registro, transaccion.getBeanReceptor(), numero, null);
        if (operacion == null) {
            error(transaccion.getBeanRespuesta(), "E404", "No existe la operacion " + numero);
        } else {
            transaccion.getBeanRespuesta().setVoucher(voucher(operacion));
        }
    }

    /**
     * Crea la respuesta de la transaccion y obtiene el registro de operaciones, leyendolo la primera vez.
     * @param transaccion peticion
     * @return el registro, o null con el error en la respuesta si no se pudo leer
     */
    private static List<BeanConsultasTransaccion> registro(BeanTransaccion transaccion) {
        transaccion.setBeanRespuesta(new BeanRespuesta());
        String url = transaccion.getBeanReceptor().getURL();
        synchronized (REGISTROS) {
            if (!REGISTROS.containsKey(url)) {
                List<BeanConsultasTransaccion> registro = new CopyOnWriteArrayList<>();
                try {
                    for (String linea : Files.readAllLines(Paths.get(url))) {
                        if (!linea.isBlank()) {
                            registro.add(new BeanConsultasTransaccion(linea.split("\\|", -1)));
                        }
                    }
                } catch (IOException e) {
                    error(transaccion.getBeanRespuesta(), "E503", "No se pudo leer el registro de operaciones " + url);
                    return null;
                }
                REGISTROS.put(url, registro);
            }
            return REGISTROS.get(url);
        }
    }

    private static boolean delReceptor(BeanConsultasTransaccion operacion, BeanReceptor receptor) {
        return operacion.getCd_usuario().equals(receptor.getUser()) && operacion.getCd_empresa().equals(receptor.getCompany())
                && operacion.getNu_sucursal().equals(receptor.getBranch());
    }

    /**
     * Busca una operacion del receptor por su numero.
     * @param tipo tipo de operacion requerido, o null para cualquiera
     * @return la operacion, o null si no existe
     */
    private static BeanConsultasTransaccion buscar(List<BeanConsultasTransaccion> registro, BeanReceptor receptor,
            String numero, String tipo) {
        for (BeanConsultasTransaccion operacion : registro) {
            if (delReceptor(operacion, receptor) && operacion.getNu_operacion().equals(numero)
                    && (tipo == null || tipo.equals(operacion.getTp_operacion()))) {
                return operacion;
            }
        }
        return null;
    }

    private static boolean mismoImporte(String importe, String otro) {
        try {
            return new BigDecimal(importe).compareTo(new BigDecimal(otro)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void error(BeanRespuesta respuesta, String codigo, String mensaje) {
        respuesta.setResponse("error");
        respuesta.setCdError(codigo);
        respuesta.setNbError(mensaje);
    }

    /**
     * Compone el voucher de una operacion: copia del comercio y copia del cliente.
     */
    private static String voucher(BeanConsultasTransaccion operacion) {
        return "<voucher_comercio>" + copia(operacion, "-C-O-M-E-R-C-I-O-")
                + "@cnn ______________________________@cnn " + operacion.getCc_nombre()
                + "@br@bc " + operacion.getNb_referencia() + "</voucher_comercio>"
                + "<voucher_cliente>" + copia(operacion, "-C-L-I-E-N-T-E-")
                + "@br@bc " + operacion.getNu_auth() + "</voucher_cliente>";
    }

    private static String copia(BeanConsultasTransaccion operacion, String destinatario) {
        return "@cnb " + operacion.getTp_operacion()
                + "@br@cnn " + operacion.getCd_empresa() + " (" + operacion.getNu_sucursal() + ")"
                + "@cnn " + operacion.getNu_afiliacion() + " " + operacion.getCd_tipocobro().toUpperCase()
                + "@cnn " + operacion.getCd_usuario()
                + "@br@lnn No.Tarjeta: xxxxxxxxxxxx" + operacion.getCc_num()
                + "@lnn " + operacion.getCc_tp() + " " + operacion.getCd_instrumento()
                + "@br@cnb " + destinatario
                + "@br@lnn " + ("approved".equals(operacion.getNb_response()) ? "APROBADA" : "DECLINADA")
                + "@lnn IMPORTE@cnb $ " + operacion.getNu_importe() + " " + operacion.getNb_currency()
                + "@br@lnn Oper.: " + operacion.getNu_operacion()
                + "@lnn Ref.: " + operacion.getNb_referencia()
                + "@lnn Aut.: " + operacion.getNu_auth()
                + "@br@lnn Fecha: " + operacion.getFh_registro()
                + "@br@cnn ME OBLIGO EN LOS TERMINOS DADOS@cnn AL REVERSO DE ESTE DOCUMENTO";
    }
}
