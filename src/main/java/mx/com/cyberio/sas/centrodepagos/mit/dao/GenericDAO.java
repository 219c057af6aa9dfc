package mx.com.cyberio.sas.centrodepagos.mit.dao;

import java.util.List;

/**
 * Define los metodos generales que todas las implementaciones de DAO deberan tener.
 *
 * @param <E> tipo del objeto que se manejara.
 * @param <K> tipo del identificador correspondiente al objeto.
 */
public interface GenericDAO<E, K> {

    /**
     * Permite agregar un nuevo objeto.
     * @param ob objeto que se agregara al sistema
     */
	 void add(E ob);
    
    /**
     * Permite guardar o actualizar un objeto.
     * @param ob objeto que se guardara o actualizara.
     */
	 void saveOrUpdate(E ob);
    
    /**
     * Permite actualizar un objeto.
     * @param ob objeto que se actualizara.
     */
	 void update(E ob);
    
    /**
     * Permite remover un objeto.
     * @param ob objeto que se eliminara.
     */
	 void remove(E ob);
    
    /**
     * Permite buscar un objeto a traves de su identificador.
     * @param key identificador del objeto.
     * @return Objeto solicitado a traves del identificador.
     */
	 E find(K key);
   
    /**
     * Encuentra todos los objetos existentes en el objeto.
     * @return Todos los objetos existentes del objeto solicitado.
     */
    List<E> getAll();

    /**
     * Devuelve el resultado desencriptado.
     * @param valor valor que se desea desencriptar
     * @return el valor del parametro desencriptado
     */
	String findValue(String valor);
}
