package mx.com.cyberio.sas.centrodepagos.mit.service;

import java.util.Date;

import mx.com.cyberio.sas.centrodepagos.mit.vo.ConsultaTransaccionVO;
import mx.com.cyberio.sas.centrodepagos.mit.vo.TransaccionVO;

/**
 * Define los servicios de operaciones que van a ser implementados.
 */
public interface IOperacionesService {

	/**
	 * Realiza la consulta con la mit.
	 * @param fecha fecha de la consulta
	 * @param referencia referencia de la compra
	 * @return el resultado de la consulta.
	 */
	ConsultaTransaccionVO consultaTransacciones(Date fecha,String referencia);
	
	/**
	 * Realiza la devolucion con el mit.
	 * @param importe el importe que se quiere cancelar.
	 * @param numeroDeOperacion numero de operacion a realizar.
	 * @param autorizacion autorizacion de la compra que se realizo.
	 * @return resultado del servicio.
	 */
	TransaccionVO cancelacion(String importe, String numeroDeOperacion, String autorizacion);
	
	/**
	 * Busca el voucher existente con la mit.
	 * @param numeroDeOperacion numero de operacion del voucher que deseas consultar.
	 * @return regresa el voucher que se deseea.
	 */
	String getVoucher(String numeroDeOperacion);
	
	/**
	 * Genera el token para el emv.
	 * @return regresa el token para el emv.
	 */
	String getTokenEMV();
	
}
