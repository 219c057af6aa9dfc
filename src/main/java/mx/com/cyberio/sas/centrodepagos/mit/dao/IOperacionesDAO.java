/*
 * Extends the generic DAO for payment parameters keyed by Long, adding a lookup that returns one
 * parameter record for a given status.
 */
package mx.com.cyberio.sas.centrodepagos.mit.dao;

import mx.com.cyberio.sas.centrodepagos.mit.dto.ParametrosPagosDTO;

public interface IOperacionesDAO extends GenericDAO< ParametrosPagosDTO, Long>{

	ParametrosPagosDTO findByStatus(String estatus);
	
	@Override
	public String findValue(String valor);

}
