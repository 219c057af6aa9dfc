package mx.com.cyberio.sas.centrodepagos.mit.dao.impl;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import mx.com.cyberio.sas.centrodepagos.mit.dao.GenericDAO;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Implementacion de los metodos generales de los DAO sobre la sesion actual de Hibernate.
 *
 * @param <E> tipo del objeto que se manejara.
 * @param <K> tipo del identificador correspondiente al objeto.
 */
public abstract class GenericDAOImpl<E, K extends Serializable> implements GenericDAO<E, K> {

    /**
     * Fabrica de sesiones de Hibernate.
     */
    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Llave con la que la base de datos desencripta los valores.
     */
    @Value("${mit.llave}")
    private String llave;

    /**
     * Clase del objeto que se manejara, tomada del tipo de la subclase.
     */
    private final Class<E> clase;

    @SuppressWarnings("unchecked")
    protected GenericDAOImpl() {
        clase = (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Obtiene la sesion de la transaccion actual.
     * @return sesion actual
     */
    protected Session currentSession() {
        return sessionFactory.getCurrentSession();
    }

    @Override
    public void add(E ob) {
        currentSession().save(ob);
    }

    @Override
    public void saveOrUpdate(E ob) {
        currentSession().saveOrUpdate(ob);
    }

    @Override
    public void update(E ob) {
        currentSession().update(ob);
    }

    @Override
    public void remove(E ob) {
        currentSession().delete(ob);
    }

    @Override
    public E find(K key) {
        return currentSession().get(clase, key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<E> getAll() {
        return currentSession().createCriteria(clase).list();
    }

    /**
     * Desencripta en la base de datos un valor guardado como texto hexadecimal de pgp_sym_encrypt.
     */
    @Override
    public String findValue(String valor) {
        return (String) currentSession()
                .createNativeQuery("SELECT pgp_sym_decrypt(decode(:valor, 'hex'), :llave)")
                .setParameter("valor", valor)
                .setParameter("llave", llave)
                .uniqueResult();
    }
}
