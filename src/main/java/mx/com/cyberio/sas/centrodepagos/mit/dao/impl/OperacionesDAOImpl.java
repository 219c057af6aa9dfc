package mx.com.cyberio.sas.centrodepagos.mit.dao.impl;

import mx.com.cyberio.sas.centrodepagos.mit.dao.IOperacionesDAO;
import mx.com.cyberio.sas.centrodepagos.mit.dto.ParametrosPagosDTO;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Implementacion para la gestion de los parametros de pagos existentes en la base de datos.
 */
@Repository("operacionesDAO")
public class OperacionesDAOImpl extends GenericDAOImpl<ParametrosPagosDTO, Long> implements IOperacionesDAO {

     /**
     * Obtiene los parametros de pagos que tienen el estatus indicado.
     * @param estatus estatus de los parametros
     * @return resultado de la consulta
     */
     @Override
     public ParametrosPagosDTO findByStatus(String estatus){
        Criteria criteria = currentSession().createCriteria(ParametrosPagosDTO.class);
        criteria.add(Restrictions.eq("status", estatus));
        return (ParametrosPagosDTO) criteria.uniqueResult();
     }
}
