/*
 * Runs against the Spring context and its sample database. The tests check that operacionesDAO
 * finds the active parameters, decrypts stored values in the database, and carries a new entity
 * through add, find, update, query and remove. Spring rolls back the class-level transaction after
 * each test, so the row counts assume exactly one parametros_pagos row exists beforehand.
 */
package mx.com.cyberio.sas.centrodepagos.mit.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import mx.com.cyberio.sas.centrodepagos.mit.dao.IOperacionesDAO;
import mx.com.cyberio.sas.centrodepagos.mit.dto.ParametrosPagosDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Pruebas de operacionesDAO; cada prueba se revierte al terminar.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class OperacionesDAOImplTest {

    @Autowired
    @Qualifier("operacionesDAO")
    private IOperacionesDAO operacionesDAO;

    @Test
    public void encuentraLosParametrosVigentesYDesencriptaSusValores() {
        ParametrosPagosDTO parametros = operacionesDAO.findByStatus("1");
        assertEquals("CYB1", parametros.getCompany());
        // The stored user is encrypted text. Only findValue, which decrypts it in the database
        // with the configured key, yields the readable name.
        assertEquals("CYB1USR01", operacionesDAO.findValue(parametros.getUser()));
        assertEquals("datos-i-cyb1", operacionesDAO.findValue(parametros.getDataI()));
    }

    @Test
    public void agregaActualizaYEliminaParametros() {
        ParametrosPagosDTO parametros = new ParametrosPagosDTO();
        parametros.setStatus("2");
        // With identity generation, save inserts at once, so getId is already filled when the next
        // line uses it.
        operacionesDAO.add(parametros);
        // assertSame holds because get runs in the same session as save and returns the cached
        // instance rather than a fresh copy.
        assertSame(parametros, operacionesDAO.find(parametros.getId()));

        parametros.setStatus("3");
        operacionesDAO.update(parametros);
        assertSame(parametros, operacionesDAO.findByStatus("3"));
        assertTrue(operacionesDAO.getAll().contains(parametros));
        assertEquals(2, operacionesDAO.getAll().size());

        operacionesDAO.remove(parametros);
        // After delete in the same session, get finds nothing for the removed id and returns null.
        assertNull(operacionesDAO.find(parametros.getId()));
        assertEquals(1, operacionesDAO.getAll().size());
    }
}
