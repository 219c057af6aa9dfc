/*
 * Simulates the payment operations of IOperacionesService. Cancellation and transaction lookup
 * draw a random outcome and fill the response objects with fixed sample data. Voucher reprint and
 * EMV token generation work from the stored configuration. Every public method first loads the
 * parameter row with status "1" through the injected DAO. _init turns that row into a
 * BeanTransaccion whose receptor carries the credentials, with user, password and DataI passed
 * through findValue. getVoucher hands that bean to Administrativas.Reimpresion and reads the
 * answer back from it. getTokenEMV instead joins the same parameters into a pipe-separated string
 * and encrypts it with the row's key, all inside the class-level Spring transaction.
 */
package mx.com.cyberio.sas.centrodepagos.mit.service.impl;

import beans.BeanReceptor;
import beans.BeanRespuesta;
import beans.BeanTarjeta;
import beans.BeanTransaccion;
import beans.administrativos.BeanCancelacion;
import beans.administrativos.BeanConsultas;
import beans.administrativos.BeanReimpresion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mx.com.cyberio.sas.centrodepagos.mit.dao.IOperacionesDAO;
import mx.com.cyberio.sas.centrodepagos.mit.dto.ParametrosPagosDTO;
import mx.com.cyberio.sas.centrodepagos.mit.service.IOperacionesService;
import mx.com.cyberio.sas.centrodepagos.mit.vo.Consulta;
import mx.com.cyberio.sas.centrodepagos.mit.vo.ConsultaTransaccionVO;
import mx.com.cyberio.sas.centrodepagos.mit.vo.TransaccionVO;

import operativas.Administrativas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import utilerias.AESEncryption;

/**
 *Implementacion simulada de los servicios que se utilizan para realizar operaciones con la mit.
 */
@Service("operacionesServiceDummy")
@Transactional
public class OperacionesServiceDummy implements IOperacionesService
{
    private static final Logger LOG = LoggerFactory.getLogger(OperacionesServiceDummy.class);

    @Autowired
    @Qualifier("operacionesDAO")
    private IOperacionesDAO operacionesDAO;
    
    /**
     * Obtiene los parametros de pagos con estatus "1".
     * @return parametros de pagos
     */
    private ParametrosPagosDTO buscarParametros()
    {
    	// Hibernate's uniqueResult returns null when no row has status "1" and throws when more
    	// than one does, so exactly one active parameter row must exist. Callers dereference the
    	// result without a null check.
    	return operacionesDAO.findByStatus("1");
    }

    /**
     * Permite obtener los parametros para realizar la consulta.
     * @return parametros de la consulta
     */
    private BeanTransaccion _init() {
        // Builds a fresh BeanTransaccion on each call from the active parameter row. Callers then
        // add an amount, a reference or an operation-specific bean before using it.
        AESEncryption aESEncryption = new AESEncryption();
        // If no row is found, the first dereference of valores happens inside the try below and is
        // only printed. The NullPointerException then escapes at the receptor setup that follows.
        ParametrosPagosDTO valores = buscarParametros();
        // Se encripta el usuario con la llave de los parametros; el resultado no se utiliza.
        try {
            aESEncryption.encrypt(operacionesDAO.findValue(valores.getUser()), valores.getKey());
        } catch (Exception e) {
            // Any failure in the encryption step is printed and ignored, so the bean is still
            // built.
            e.printStackTrace();
        }
        BeanTransaccion beanTransaccion = new BeanTransaccion();
        BeanReceptor beanReceptor = new BeanReceptor();
        // The card bean is attached empty; no method in this class fills it.
        BeanTarjeta beanTarjeta = new BeanTarjeta();

        // User, password and DataI are resolved through findValue, which GenericDAO documents as
        // returning the decrypted value. The other receptor fields are copied from the row as
        // stored.
        beanReceptor.setUser(operacionesDAO.findValue(valores.getUser()));                 // User
        beanReceptor.setPassword(operacionesDAO.findValue(valores.getPassword()));      // Password
        beanReceptor.setCcType(valores.getCcType());                                                                    // Type Card
        beanReceptor.setMerchant(valores.getMerchant());                                                                 // Merchant
        beanReceptor.setCompany(valores.getCompany());                                                                          // Company
        beanReceptor.setBranch(valores.getBranch());                                                                         // Branch
        beanReceptor.setCountry(valores.getCountry());                                                                        // Country
        beanReceptor.setDataK(valores.getDataK());                                                                          // Data K
        beanReceptor.setDataI(operacionesDAO.findValue(valores.getDataI()));                                           // Data I
        beanReceptor.setURL(valores.getUrl());                                                   // URL mit
        beanReceptor.setUsrTransaction(valores.getUsrTransaction());                                                                 // Usr trx
        beanReceptor.setOperationType(valores.getOperationType());                                                               // Type Operation
        beanReceptor.setEmvReverso(valores.getEmvReverso());
        beanTransaccion.setBeanReceptor(beanReceptor);
        beanTransaccion.setTarjeta(beanTarjeta);
        return beanTransaccion;
    }

    /**
     * Simula la cancelacion de una compra con una respuesta aleatoria.
     * @param importe importe a realizar la cancelacion
     * @param numeroDeOperacion numero de operacion de la compra a cancelar
     * @param autorizacion, autorizacion de la compra a realizar
     * @return resultado de la consulta
     */
    @Override
    public TransaccionVO cancelacion(String importe, String numeroDeOperacion, String autorizacion) {

        // The parameter row is fetched even though the outcome below is random, so a missing or
        // duplicated status "1" row still makes the simulated call fail.
        BeanTransaccion beanTransaccion = _init();
        TransaccionVO transaccionVO = new TransaccionVO();

        // The amount set on the receptor is the same importe that the approved branch later
        // reports negated.
        beanTransaccion.getBeanReceptor().setAmount(importe);             // Importe

        BeanCancelacion beanCancelacion = new BeanCancelacion();
        beanCancelacion.setOperationNumber(numeroDeOperacion);                                  // Número de operación a cancelar
        beanCancelacion.setAuth(autorizacion);                                  // Autorización de la compra a cancelar
        beanTransaccion.setBeanCancelacion(beanCancelacion);

        new Administrativas();

        Random rnd = new Random();
        int min = 1;
        int max = 3;
        // nextDouble() lies in [0,1), so the value spans [1,4) and the cast yields 1, 2 or 3 with
        // equal odds. For example, 0.7 * 3 + 1 = 3.1, which casts to 3 and selects "error".
        int testAleatorio = (int) (rnd.nextDouble() * max + min);
        beanTransaccion.setBeanRespuesta(new BeanRespuesta());
        switch (testAleatorio) {
            case 1:
                beanTransaccion.getBeanRespuesta().setResponse("approved");
                break;
            case 2:
                beanTransaccion.getBeanRespuesta().setResponse("denied");
                break;
            case 3:
                beanTransaccion.getBeanRespuesta().setResponse("error");
                break;
            default:
                break;
        }

        // The random response word is copied first. Then exactly one of the three blocks below
        // adds the fields for that outcome, chosen by exact string comparison.
        transaccionVO.getRespuesta().setResponse(beanTransaccion.getBeanRespuesta().getResponse());
        // Validación de la respuesta.
        if (beanTransaccion.getBeanRespuesta().getResponse().equals("approved")) {
            // Approved cancellations echo the caller's operation number and authorization and
            // report the amount negated, so importe "150" becomes "-150". The card, merchant and
            // voucher fields are filled with fixed sample values.
            transaccionVO.getRespuesta().setCdResponse("0C");
            transaccionVO.getRespuesta().setFolioCpagos(numeroDeOperacion);
            transaccionVO.getRespuesta().setReference("01000000543");
            transaccionVO.getRespuesta().setTxAmount("-" + importe);
            transaccionVO.getRespuesta().setAuth(autorizacion);
            transaccionVO.getRespuesta().setCcName("SANCHEZ R/LUCIA");
            transaccionVO.getRespuesta().setCcNumber("2499");
            transaccionVO.getRespuesta().setCcExpirationMonth("08");
            transaccionVO.getRespuesta().setCcExpirationYear("20");
            transaccionVO.getRespuesta().setCcType("CREDITO/SCOTIABANK INVERLAT/MasterCard");
            transaccionVO.getRespuesta().setMerchant("0052CGUS1");
            transaccionVO.getRespuesta().setDsTxMerchant("GDF SEC FIN");
            // Date and time come from the clock when the response is built, not from the original
            // purchase.
            Date fecha = new Date();
            String dia = fecha.getDate() + "";
            // Date's getMonth is zero-based and getYear counts from 1900, hence the +1 and +1900.
            // April 2015 gives month "4" and year "2015".
            String mes = (fecha.getMonth() + 1) + "";
            String anio = (fecha.getYear() + 1900) + "";
            String horas = fecha.getHours() + "";
            String minutos = fecha.getMinutes() + "";
            String segundos = fecha.getSeconds() + "";
            // Validación de formatos.
            dia = dia.length() < 2 ? "0" + dia : dia;
            // Single-digit parts are left-padded to two digits, so day 5 becomes "05". The date
            // then reads dd/MM/yyyy and the time HH:mm:ss; the four-digit year needs no padding.
            mes = mes.length() < 2 ? "0" + mes : mes;
            horas = horas.length() < 2 ? "0" + horas : horas;
            minutos = minutos.length() < 2 ? "0" + minutos : minutos;
            segundos = segundos.length() < 2 ? "0" + segundos : segundos;
            transaccionVO.getRespuesta().setDate(dia + "/" + mes + "/" + anio);
            transaccionVO.getRespuesta().setTime(horas + ":" + minutos + ":" + segundos);                           
            transaccionVO.getRespuesta().setVoucher("SE DESCONOCE EL FORMATO DE ESTE VOUCHER");
        }
        if (beanTransaccion.getBeanRespuesta().getResponse().equals("denied")) {
            // Denied cancellations carry code "43", the operation number and fixed card data, but
            // no amount, authorization, date or voucher.
            transaccionVO.getRespuesta().setCdResponse("43");
            transaccionVO.getRespuesta().setFolioCpagos(numeroDeOperacion);
            transaccionVO.getRespuesta().setReference("01000000543");
            transaccionVO.getRespuesta().setCcName("SANCHEZ R/LUCIA");
            transaccionVO.getRespuesta().setCcNumber("2499");
            transaccionVO.getRespuesta().setCcExpirationMonth("08");
            transaccionVO.getRespuesta().setCcExpirationYear("20");
        }

        if (beanTransaccion.getBeanRespuesta().getResponse().equals("error")) {
            // The error outcome sets only a reference, an error code and a fixed message; no
            // folio, amount or card data is returned.
            transaccionVO.getRespuesta().setReference("000");
            transaccionVO.getRespuesta().setCdError("20");
            transaccionVO.getRespuesta().setNbError("La operacion ya habia sido realizada el dia 14/04/15");
        }

        return transaccionVO;
    }

    /**
     * Simula la consulta de una compra con una respuesta aleatoria.
     * @param fecha fecha de la compra a realizar 
     * @param referencia referencia de la compra a realizar
     * @return Resultado de la consulta
     */
    @Override
    public ConsultaTransaccionVO consultaTransacciones(Date fecha,String referencia) {

        // As in cancelacion, the parameter row is read before the random draw, so the simulated
        // lookup still needs a single active row.
        BeanTransaccion beanTransaccion = _init();
        List<Consulta> consultas = new ArrayList<>();
        ConsultaTransaccionVO consultaTransaccionVO = new ConsultaTransaccionVO();
        Consulta consulta = null;

        // The reference is stored on the receptor and also echoed into the consulta and into both
        // voucher sections below.
        beanTransaccion.getBeanReceptor().setReference(referencia); // Referencia

        BeanConsultas beanConsultas = new BeanConsultas();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // A null date becomes an empty string rather than failing, so registration dates then read
        // as just " 13:35" or " 22:50". Otherwise 14 April 2015 formats as "14/04/2015".
        String fechaFormateada = fecha == null ? "" : sdf.format(fecha);
        beanConsultas.setDate(fechaFormateada); // Fecha de la transacción
        beanTransaccion.setBeanConsultas(beanConsultas);

        new Administrativas();

        Random rnd = new Random();
        int min = 1;
        int max = 4;
        // With max 4 the value spans [1,5) and casts to 1 through 4. 1 is an approved sale, 2 an
        // approved cancellation, 3 a denied sale and 4 an empty result.
        int testAleatorio = (int) (rnd.nextDouble() * max + min);
        beanTransaccion.setBeanRespuesta(new BeanRespuesta());

        // One Consulta is always created and later receives the voucher, even in case 4, where it
        // is not returned.
        consulta = new Consulta();

        // Cases 1 and 3 share the operation number, amount, charge type and response code "12" and
        // differ only in the response word and text. Case 2 describes a cancellation with code
        // "00".
        if(testAleatorio == 1) {
            consulta.setOperation("000508221");
            consulta.setCdUser("E674SJUS0");//usuario
            consulta.setCdCompany("E674");//numero de usuario
            consulta.setBranch("0001");
            consulta.setMerchant("5374850");
            consulta.setNbReference(referencia);
            consulta.setCcName("SANCHEZ R/LUCIA");
            consulta.setCcNumber("2499");
            consulta.setCcType("MasterCard");
            consulta.setTxAmount("41150");
            consulta.setCdTypePayment("Contado");//tipo pago
            consulta.setCdTypeCharge("Banda");//acreditacion
            consulta.setCdInstrument("Credito");//Tipo de Tarjeta
            consulta.setResponse("approved");//respuesta
            consulta.setAuth("825994");
            consulta.setDateRegister(fechaFormateada + " 13:35");//Fecha de registro
            consulta.setDateBank(fechaFormateada);//Fecha de registro con el banco
            consulta.setUserTransaction("suarioTrxEmv");//Usuario y Transaccion
            consulta.setTypeOperation("VENTA");//Tipo de operacion
            consulta.setNbCurrency("MXN");
            consulta.setCdResponse("12");//codigo de respuesta
            consulta.setNbResponse("Transaccion valida");
        }
        else if(testAleatorio == 2) {
            consulta.setOperation("000508406");
            consulta.setCdUser("E674SJUS0");//usuario
            consulta.setCdCompany("E674");//numero de usuario
            consulta.setBranch("0001");
            consulta.setMerchant("5374850");
            consulta.setNbReference(referencia);
            consulta.setCcName("SANCHEZ R/LUCIA");
            consulta.setCcNumber("2499");
            consulta.setCcType("MasterCard");
            consulta.setTxAmount("150");
            consulta.setCdTypePayment("Contado");//tipo pago
            consulta.setCdTypeCharge("Moto");//acreditacion
            consulta.setCdInstrument("Credito");//Tipo de Tarjeta
            consulta.setResponse("approved");//respuesta
            consulta.setAuth("825994");
            consulta.setDateRegister(fechaFormateada + " 22:50");//Fecha de registro
            consulta.setDateBank(fechaFormateada);//Fecha de registro con el banco
            consulta.setUserTransaction("suarioTrxEmv");//Usuario y Transaccion
            consulta.setTypeOperation("CANCELACION");//Tipo de operacion
            consulta.setNbCurrency("MXN");
            consulta.setCdResponse("00");//codigo de respuesta
            consulta.setNbResponse("Aprobado");
        }
        // This is a separate if rather than an else-if, but since the drawn value is a single
        // number, at most one of the three filling blocks runs.
        if(testAleatorio == 3) {
            consulta.setOperation("000508221");
            consulta.setCdUser("E674SJUS0");//usuario
            consulta.setCdCompany("E674");//numero de usuario
            consulta.setBranch("0001");
            consulta.setMerchant("5374850");
            consulta.setNbReference(referencia);
            consulta.setCcName("SANCHEZ R/LUCIA");
            consulta.setCcNumber("2499");
            consulta.setCcType("MasterCard");
            consulta.setTxAmount("41150");
            consulta.setCdTypePayment("Contado");//tipo pago
            consulta.setCdTypeCharge("Banda");//acreditacion
            consulta.setCdInstrument("Credito");//Tipo de Tarjeta
            consulta.setResponse("denied");//respuesta
            consulta.setAuth("825994");
            consulta.setDateRegister(fechaFormateada + " 13:35");//Fecha de registro
            consulta.setDateBank(fechaFormateada);//Fecha de registro con el banco
            consulta.setUserTransaction("suarioTrxEmv");//Usuario y Transaccion
            consulta.setTypeOperation("VENTA");//Tipo de operacion
            consulta.setNbCurrency("MXN");
            consulta.setCdResponse("12");//codigo de respuesta
            consulta.setNbResponse("Transaccion invalida");
        }
        if(testAleatorio == 4) {

            // An empty result is signalled only by the error code and message on the outer VO; its
            // consulta list is left unset.
            consultaTransaccionVO.setCdError("E413");
            consultaTransaccionVO.setNbError("La consulta no tuvo resultados");
        }
        // The voucher text is fixed apart from the reference and the formatted date. It therefore
        // shows the same amount and operation number whichever case was drawn, and a null
        // referencia is concatenated as the text "null". Two tagged sections hold the merchant and
        // customer copies, each line introduced by an @-prefixed directive.
        consulta.setVoucher(
                "<voucher_comercio>" +
                        "@cnb Santander" +
                        "@cnn VENTA" +
                        "@br" +
                        "@cnn SPP CDMX" +
                        "@cnn (0001) SSP CDMX" +
                        "@cnn CALLE FICTICIA 123" +
                        "@cnn COL. EJEMPLO, CDMX" +
                        "@br" +
                        "@cnn 5374850 BANDA" +
                        "@cnn E674SJUS0" +
                        "@br" +
                        "@lnn No.Tarjeta: xxxxxxxxxxxx2499" +
                        "@lnn Vence: 04/14" +
                        "@br" +
                        "@lnn MasterCard" +
                        "@br" +
                        "@cnb -C-O-M-E-R-C-I-O-" +
                        "@br" +
                        "@lnn APROBADA" +
                        "@lnn IMPORTE" +
                        "@cnb $ 41150 MXN" +
                        "@br" +
                        "@lnn Oper.: 000508221" +
                        "@lnn Ref.: " + referencia +
                        "@lnn ARQC: 066CD2FED5DFAF4F" +
                        "@lnn AID: A0000000041010" +
                        "@lnn Aut.: 099043" +
                        "@lnn" +
                        "@br" +
                        "@lnn Fecha: " + fechaFormateada +
                        "@br" +
                        "@br" +
                        "@br" +
                        "@cnn ______________________________" +
                        "@cnn SANCHEZ R/LUCIA" +
                        "@br" +
                        "@cnn ME OBLIGO EN LOS TERMINOS DADOS" +
                        "@cnn AL REVERSO DE ESTE DOCUMENTO" +
                        "@br" +
                        "@cnb logo_cpagos" +
                        "@br" +
                        "@cnn ver_app" +
                        "@br" +
                        "@bc " + referencia +
                        "</voucher_comercio>" +
                        "<voucher_cliente>" +
                        "@cnb Santander" +
                        "@cnn VENTA" +
                        "@br" +
                        "@cnn SPP CDMX" +
                        "@cnn (0001) SPP CDMX" +
                        "@cnn CALLE FICTICIA 123" +
                        "@cnn COL. EJEMPLO, CDMX" +
                        "@br" +
                        "@cnn 5374850 BANDA" +
                        "@br" +
                        "@lnn No.Tarjeta: xxxxxxxxxxxx2499" +
                        "@br" +
                        "@lnn MasterCard" +
                        "@br" +
                        "@cnb -C-L-I-E-N-T-E-" +
                        "@br" +
                        "@lnn APROBADA" +
                        "@lnn IMPORTE" +
                        "@cnb $ 41150 MXN" +
                        "@br" +
                        "@lnn Oper.: 000508221" +
                        "@lnn Ref.: " + referencia +
                        "@lnn ARQC: 066CD2FED5DFAF4F" +
                        "@lnn AID: A0000000041010" +
                        "@lnn Aut.: 099043" +
                        "@lnn" +
                        "@br" +
                        "@lnn Fecha: " + fechaFormateada +
                        "@br" +
                        "@cnn ME OBLIGO EN LOS TERMINOS DADOS" +
                        "@cnn AL REVERSO DE ESTE DOCUMENTO" +
                        "@br" +
                        "@cnb logo_cpagos" +
                        "@br" +
                        "@cnn ver_app" +
                        "@br" +
                        "@bc 099043" +
                        "</voucher_cliente>");

        // Only cases 1 to 3 attach the one-element list, so callers see no consulta list set
        // whenever the error fields are set.
        if(testAleatorio != 4) {
            consultas.add(consulta);
            consultaTransaccionVO.setConsulta(consultas);
        }
        return consultaTransaccionVO;
    }
    
    /**
     * Obtiene el voucher de una compra y lo regresa como string.
     * @param numeroDeOperacion numero de operacion del voucher
     * @return String que contiene el voucher solicitado
     */
    @Override
    public String getVoucher(String numeroDeOperacion) {
        // The bean carries the receptor credentials plus the operation number to reprint. Rather
        // than simulating, this method passes the bean to Administrativas.Reimpresion and reads
        // the answer back from that same bean.
        BeanTransaccion beanTransaccion = _init();
        // Adición de reimpresión
        BeanReimpresion reimpresion = new BeanReimpresion();
        reimpresion.setOperationNumber(numeroDeOperacion);
        beanTransaccion.setBeanReimpresion(reimpresion);
        // Ejecución de la reimpresión
        Administrativas administrativas = new Administrativas();
        administrativas.Reimpresion(beanTransaccion);
        // Envio de la respuesta del voucher
        if (beanTransaccion.getBeanRespuesta().getCdError() == null) {
            return beanTransaccion.getBeanRespuesta().getVoucher();
        }
        return beanTransaccion.getBeanRespuesta().getNbError();
    }

    /**
     * Genera el token para el emv de la compra.
     * @return string con el token para el emv
     */
    @Override
	public String getTokenEMV() {
    	// Builds fourteen pipe-separated fields in a fixed order,
    	// user|password|ccType|...|emvReverso|key, with no pipe after the last field. Reordering
    	// the appends changes the token contents.
    	String token = "";
        StringBuilder builder = new StringBuilder();
        AESEncryption aESEncryption = new AESEncryption();
        ParametrosPagosDTO valores = buscarParametros();
      
        // As in _init, user, password and DataI go through findValue, and here the key does too.
        // The other values are appended as stored, and a null getter result appears as the text
        // "null".
        builder.append(operacionesDAO.findValue(valores.getUser())).append("|");         //User
        builder.append(operacionesDAO.findValue(valores.getPassword())).append("|");      //Password
        builder.append(valores.getCcType()).append("|");                                       //Type Card
        builder.append(valores.getMerchant()).append("|");                                   //Merchant
        builder.append(valores.getCompany()).append("|");                                         //Company
        builder.append(valores.getBranch()).append("|");                                         //Branch
        builder.append(valores.getCountry()).append("|");                                        //Country
        builder.append(valores.getDataK()).append("|");                                             //Data K
        builder.append(operacionesDAO.findValue(valores.getDataI())).append("|");                     //Data I
        builder.append(valores.getUrl()).append("|");              //URL mit
        builder.append(valores.getUsrTransaction()).append("|");                              //Usr trx
        builder.append(valores.getOperationType()).append("|");                               //Type Operation
        builder.append(valores.getEmvReverso()).append("|");
        // The last field is the findValue result for the key, while the encryption below uses the
        // stored key itself.
        builder.append(operacionesDAO.findValue(valores.getKey()));
       
        try {
        // Unlike _init, an encryption failure is not swallowed. It is rethrown as
        // IllegalStateException with the cause attached, so the empty initial token is never
        // returned.
        token = aESEncryption.encrypt(builder.toString(),valores.getKey());
        } catch (Exception e) {
            throw new IllegalStateException("No se pudo generar el token", e);
        }
      return token;
    	
    }

}
