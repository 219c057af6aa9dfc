/*
 * Runs administrative card-payment operations (cancellation, transaction query, voucher reprint)
 * through the Administrativas library and builds an AES-encrypted token from the same connection
 * settings. Every operation first calls _init, which reads the status "1" parameter record through
 * getParametros and loads it into a BeanReceptor; findValue resolves the user, password and DataI
 * values first. The method then attaches its own request bean and passes the same BeanTransaccion
 * to the library. Afterwards it reads the BeanRespuesta from that object and copies fields into a
 * VO. consultaTransacciones calls getVoucher once per returned row, and each of those calls
 * repeats _init and a separate Reimpresion call.
 */
package mx.com.cyberio.sas.centrodepagos.mit.service.impl;

import beans.BeanReceptor;
import beans.BeanTarjeta;
import beans.BeanTransaccion;
import beans.administrativos.BeanCancelacion;
import beans.administrativos.BeanConsultas;
import beans.administrativos.BeanConsultasTransaccion;
import beans.administrativos.BeanReimpresion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * Clase de Servicio para las Operaciones Administrativas.
 */
@Service("operacionesService")
@Transactional
public class OperacionesServiceImpl implements IOperacionesService {
    
    /**
     * Logger proveniente de la clase.
     */
    private static final Logger LOG = LoggerFactory.getLogger(OperacionesServiceImpl.class);
    
    /**
     * Objeto para los Procesos de Operaciones.
     */
    @Autowired
    @Qualifier("operacionesDAO")
    private IOperacionesDAO operacionesDAO;
    
    /**
     * Método que Obtiene los Parámetros Generales de Conexión.
     * @return ParametrosPagosDTO
     */
    private ParametrosPagosDTO getParametros(){
        /*Resultado Final*/
        ParametrosPagosDTO valores = null;
        // Each call goes back to the DAO, so parameter changes are picked up on the next
        // operation, at the cost of one lookup per _init and per token.
        valores = operacionesDAO.findByStatus("1");
        return valores;
    }

    /**
     * Método General para crear la estructura del Objeto BeanTransaccion.
     * @return beanTransaccion
     */
    private BeanTransaccion _init(){
        /*Objeto para Realizar la Encriptación*/
        AESEncryption aESEncryption = new AESEncryption();
        /*Objeto de donde se recuperan los Parámetros de Conexión*/
        ParametrosPagosDTO valores = getParametros();
        /*Se crea estructura encriptada*/
        try {
            aESEncryption.encrypt(operacionesDAO.findValue(valores.getUser()),valores.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*Objeto General para la realización de las Operaciones*/
        BeanTransaccion beanTransaccion = new BeanTransaccion();
        /*Objeto para definir los Parámetros de Configuración*/
        BeanReceptor beanReceptor = new BeanReceptor();
        /*Datos del Comprador*/
        BeanTarjeta beanTarjeta = new BeanTarjeta();
        
        // User, password and DataI are stored as references that findValue resolves, while the
        // other settings are copied from the parameter record as they are; getTokenEMV resolves
        // the same three fields the same way.
        beanReceptor.setUser(operacionesDAO.findValue(valores.getUser()));
        beanReceptor.setPassword(operacionesDAO.findValue(valores.getPassword()));
        beanReceptor.setCcType(valores.getCcType());
        beanReceptor.setMerchant(valores.getMerchant());
        beanReceptor.setCompany(valores.getCompany());
        beanReceptor.setBranch(valores.getBranch());
        beanReceptor.setCountry(valores.getCountry());
        beanReceptor.setDataK(valores.getDataK());       
        beanReceptor.setDataI(operacionesDAO.findValue(valores.getDataI()));
        beanReceptor.setURL(valores.getUrl());
        beanReceptor.setUsrTransaction(valores.getUsrTransaction());
        beanReceptor.setOperationType(valores.getOperationType());
        beanReceptor.setEmvReverso(valores.getEmvReverso());
        
        // The card bean is attached empty, because the operations here work by operation number or
        // reference rather than by card data.
        beanTransaccion.setBeanReceptor(beanReceptor);
        beanTransaccion.setTarjeta(beanTarjeta);
        return beanTransaccion;
    }  
    
    /**
     * Método para realizar una Cancelación.
     * @return transaccionVO
     */
    @Override
    public TransaccionVO cancelacion(String importe, String numeroDeOperacion, String autorizacion){
        /*Objeto General para realizar las Operaciones*/
        BeanTransaccion beanTransaccion = _init();
        /*Objeto VO que regresa los valores*/
        TransaccionVO transaccionVO = new TransaccionVO();        
        
        /*Se agregan los datos del Bean de la cancelación*/
        beanTransaccion.getBeanReceptor().setAmount(importe);
        // The amount goes on the receptor, while the operation number and authorization travel in
        // their own cancellation bean, which the library reads from the transaction.
        BeanCancelacion beanCancelacion = new BeanCancelacion();
        beanCancelacion.setOperationNumber(numeroDeOperacion);
        beanCancelacion.setAuth(autorizacion);      
        beanTransaccion.setBeanCancelacion(beanCancelacion);
        
        /*Ejecuta el método de la librería*/
        Administrativas administrativas = new Administrativas();
        // The library gives nothing back; the response is read from getBeanRespuesta() on the same
        // BeanTransaccion, so the code depends on this call having filled it.
        administrativas.Cancelacion(beanTransaccion);
        
        /*Response*/
        transaccionVO.getRespuesta().setResponse(beanTransaccion.getBeanRespuesta().getResponse());
        
        // The literal response values decide which fields are copied. An approved response copies
        // the full receipt data, including amount, authorization, date, time and voucher. A null
        // response copies nothing in this block and in the next one.
        if(beanTransaccion.getBeanRespuesta().getResponse()!=null&&beanTransaccion.getBeanRespuesta().getResponse().equals("approved")){
            transaccionVO.getRespuesta().setCdResponse(beanTransaccion.getBeanRespuesta().getCdResponse());
            transaccionVO.getRespuesta().setFolioCpagos(beanTransaccion.getBeanRespuesta().getFolioCpagos());
            transaccionVO.getRespuesta().setReference(beanTransaccion.getBeanRespuesta().getReference());
            transaccionVO.getRespuesta().setTxAmount(beanTransaccion.getBeanRespuesta().getTxAmount());            
            transaccionVO.getRespuesta().setAuth(beanTransaccion.getBeanRespuesta().getAuth());
            transaccionVO.getRespuesta().setCcName(beanTransaccion.getBeanRespuesta().getCcName());
            transaccionVO.getRespuesta().setCcNumber(beanTransaccion.getBeanRespuesta().getCcNumber());
            transaccionVO.getRespuesta().setCcExpirationMonth(beanTransaccion.getBeanRespuesta().getCcExpMonth());
            transaccionVO.getRespuesta().setCcExpirationYear(beanTransaccion.getBeanRespuesta().getCcExpYear());
            transaccionVO.getRespuesta().setCcType(beanTransaccion.getBeanRespuesta().getCcType());
            transaccionVO.getRespuesta().setDsTxMerchant(beanTransaccion.getBeanRespuesta().getDsTxMerchant());
            transaccionVO.getRespuesta().setDate(beanTransaccion.getBeanRespuesta().getDate());
            transaccionVO.getRespuesta().setTime(beanTransaccion.getBeanRespuesta().getTime());
            transaccionVO.getRespuesta().setVoucher(beanTransaccion.getBeanRespuesta().getVoucher());
        }
        // A denied response copies only the identifying and card fields, with no amount,
        // authorization or voucher.
        if(beanTransaccion.getBeanRespuesta().getResponse()!=null&&beanTransaccion.getBeanRespuesta().getResponse().equals("denied")){
            transaccionVO.getRespuesta().setCdResponse(beanTransaccion.getBeanRespuesta().getCdResponse());
            transaccionVO.getRespuesta().setFolioCpagos(beanTransaccion.getBeanRespuesta().getFolioCpagos());
            transaccionVO.getRespuesta().setReference(beanTransaccion.getBeanRespuesta().getReference());
            transaccionVO.getRespuesta().setCcName(beanTransaccion.getBeanRespuesta().getCcName());
            transaccionVO.getRespuesta().setCcNumber(beanTransaccion.getBeanRespuesta().getCcNumber());            
            transaccionVO.getRespuesta().setCcExpirationMonth(beanTransaccion.getBeanRespuesta().getCcExpMonth());
            transaccionVO.getRespuesta().setCcExpirationYear(beanTransaccion.getBeanRespuesta().getCcExpYear());
        }       
        // This check does not exclude the earlier ones: a non-null nbError adds the error fields
        // even when the response was approved or denied, so one VO can carry both outcome and
        // error data.
        if((beanTransaccion.getBeanRespuesta().getResponse()!=null&&beanTransaccion.getBeanRespuesta().getResponse().equals("error"))||(beanTransaccion.getBeanRespuesta().getNbError()!=null)){
                transaccionVO.getRespuesta().setReference(beanTransaccion.getBeanRespuesta().getReference());
                transaccionVO.getRespuesta().setCdError(beanTransaccion.getBeanRespuesta().getCdError());
                transaccionVO.getRespuesta().setNbError(beanTransaccion.getBeanRespuesta().getNbError());
        }
        // When the response is null and nbError is null too, the VO holds only the null response.
        return transaccionVO;
    }
    
    /**
     * Método para realizar la Consulta de Transacciones.
     * @return consultaTransaccionVO
     */
    @Override
    public ConsultaTransaccionVO consultaTransacciones(Date fecha, String referencia){
        /*Objeto General para realizar las Operaciones*/
        BeanTransaccion beanTransaccion = _init();
        /*Array de Bean*/
        List<Consulta> consultas = new ArrayList<Consulta>();
        /*Objeto VO que regresa los valores*/
        ConsultaTransaccionVO consultaTransaccionVO = new ConsultaTransaccionVO();
        /*VO para contener los valores de la Respuesta*/
        Consulta consulta = null;
        
        // The reference and the formatted date are the two filters handed to the query; the amount
        // is not set for queries.
        beanTransaccion.getBeanReceptor().setReference(referencia);
        BeanConsultas beanConsultas = new BeanConsultas();
                
        // A null date is sent as an empty string, not left unset, so the request always carries a
        // date value.
        if(fecha==null){
            beanConsultas.setDate("");
        }else{
            // A new SimpleDateFormat is created on each call; the pattern gives a two-digit day, a
            // two-digit month and a four-digit year, separated by slashes.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            beanConsultas.setDate(sdf.format(fecha));
        }
        beanTransaccion.setBeanConsultas(beanConsultas);        
        
        /*Ejecuta el método de la librería*/
        Administrativas administrativas = new Administrativas();
        // As with the cancellation, the result comes back inside beanTransaccion, not as a return
        // value.
        administrativas.Consultas(beanTransaccion);
        
        // Success is judged only by cdError being null; nbError and the response text are not
        // checked on this path.
        if(beanTransaccion.getBeanRespuesta().getCdError()==null){
            BeanConsultasTransaccion[] bean = beanTransaccion.getBeanRespuesta().getBeanConsultasTransaccion();
            // Each library row becomes one Consulta with the same field order, so the result list
            // keeps the order the library returned.
            for(final BeanConsultasTransaccion beanConsultasTransaccion:bean){
                consulta = new Consulta();
                consulta.setOperation(beanConsultasTransaccion.getNu_operacion());
                consulta.setCdUser(beanConsultasTransaccion.getCd_usuario());
                consulta.setCdCompany(beanConsultasTransaccion.getCd_empresa());
                consulta.setBranch(beanConsultasTransaccion.getNu_sucursal());
                consulta.setMerchant(beanConsultasTransaccion.getNu_afiliacion());
                consulta.setNbReference(beanConsultasTransaccion.getNb_referencia());
                consulta.setCcName(beanConsultasTransaccion.getCc_nombre());
                consulta.setCcNumber(beanConsultasTransaccion.getCc_num());
                consulta.setCcType(beanConsultasTransaccion.getCc_tp());
                consulta.setTxAmount(beanConsultasTransaccion.getNu_importe());
                consulta.setCdTypePayment(beanConsultasTransaccion.getCd_tipopago());
                consulta.setCdTypeCharge(beanConsultasTransaccion.getCd_tipocobro());
                consulta.setCdInstrument(beanConsultasTransaccion.getCd_instrumento());
                consulta.setResponse(beanConsultasTransaccion.getNb_response());
                consulta.setAuth(beanConsultasTransaccion.getNu_auth());
                consulta.setDateRegister(beanConsultasTransaccion.getFh_registro());
                consulta.setDateBank(beanConsultasTransaccion.getFh_bank());
                consulta.setUserTransaction(beanConsultasTransaccion.getCd_usrtransaccion());
                consulta.setTypeOperation(beanConsultasTransaccion.getTp_operacion());
                consulta.setNbCurrency(beanConsultasTransaccion.getNb_currency());
                consulta.setCdResponse(beanConsultasTransaccion.getCd_resp());
                consulta.setNbResponse(beanConsultasTransaccion.getNb_resp());
                // Each row triggers a full getVoucher call, meaning another parameter lookup and a
                // Reimpresion request; N rows mean N extra library calls. If the reprint fails,
                // the error text is stored as the voucher.
                consulta.setVoucher(getVoucher(beanConsultasTransaccion.getNu_operacion()));
                consultas.add(consulta);
            }
            consultaTransaccionVO.setConsulta(consultas);
        }else{
            // On error the consulta list is never set, so callers see the error code and name
            // instead of a list.
            consultaTransaccionVO.setCdError(beanTransaccion.getBeanRespuesta().getCdError());
            consultaTransaccionVO.setNbError(beanTransaccion.getBeanRespuesta().getNbError());
        }
        return consultaTransaccionVO;
    }
    
    /**
     * Método para Obtener un Voucher.
     * @param numeroDeOperacion
     * @return String
     */
    @Override
    public String getVoucher(final String numeroDeOperacion){
        /*Objeto General para realizar las Operaciones*/
        BeanTransaccion beanTransaccion = _init();
        /*Objeto Bean para Reimpresión*/        
        BeanReimpresion beanReimpresion = new BeanReimpresion();
        // Only the operation number identifies the voucher to reprint; the receptor from _init
        // supplies the credentials.
        beanReimpresion.setOperationNumber(numeroDeOperacion);
        beanTransaccion.setBeanReimpresion(beanReimpresion);
        
        /*Ejecuta el método de la librería*/
        Administrativas administrativas = new Administrativas();
        // Reimpresion fills the response bean of the same transaction, and the lines below read
        // from it.
        administrativas.Reimpresion(beanTransaccion);
        // Retorna valor
        if(beanTransaccion.getBeanRespuesta().getCdError()==null){
            // The voucher text is returned only when cdError is null.
            return beanTransaccion.getBeanRespuesta().getVoucher();
        }else{
            // On failure the error name is returned through the same String, so the result alone
            // cannot tell a voucher from an error message.
            return beanTransaccion.getBeanRespuesta().getNbError();
        }
    }
      
    /**
     * Método para generar el Token que será leido por el EMV.
     * @return token
     */
    @Override
    public String getTokenEMV(){
        /*Variable del Token*/
        String token="";
        /*Objeto para conformar el Token*/
        StringBuilder builder = new StringBuilder();
        /*Objeto para Realizar la Encriptación*/
        AESEncryption aESEncryption = new AESEncryption();
        /*Objeto de donde se recuperan los Parámetros de Conexión*/
        ParametrosPagosDTO valores = getParametros();
        /*Se construye el Token*/
        builder.append(operacionesDAO.findValue(valores.getUser())).append("|");
        // Fields are joined with a pipe in a fixed order, which whoever reads the token must split
        // in the same order: user, password, card type, merchant, company, branch, country, DataK,
        // DataI, URL, transaction user, operation type, EMV reverse flag and resolved key. That is
        // fourteen fields with thirteen separators.
        builder.append(operacionesDAO.findValue(valores.getPassword())).append("|");
        builder.append(valores.getCcType()).append("|");
        builder.append(valores.getMerchant()).append("|");
        builder.append(valores.getCompany()).append("|");
        builder.append(valores.getBranch()).append("|");
        builder.append(valores.getCountry()).append("|");
        builder.append(valores.getDataK()).append("|");
        // DataI is resolved through findValue, as in _init, while DataK is appended as stored.
        builder.append(operacionesDAO.findValue(valores.getDataI())).append("|");
        builder.append(valores.getUrl()).append("|");
        builder.append(valores.getUsrTransaction()).append("|");
        builder.append(valores.getOperationType()).append("|");
        // StringBuilder writes a null value as the text "null", so a missing setting still takes
        // up its position between separators.
        builder.append(valores.getEmvReverso()).append("|");
        // The last field is the resolved key, with no trailing pipe, while the encryption call
        // below uses the unresolved key from the parameter record.
        builder.append(operacionesDAO.findValue(valores.getKey()));
        /*Se crea estructura encriptada*/
        try {
            // The whole pipe-joined string is encrypted in one call, so the token is a single
            // opaque string.
            token = aESEncryption.encrypt(builder.toString(), valores.getKey());
        } catch (Exception e) {
            // Unlike _init, an encryption failure here is thrown as IllegalStateException with the
            // cause attached, so no empty token is ever returned.
            throw new IllegalStateException("No se pudo generar el token", e);
        }
        return token;       
    }       
}
