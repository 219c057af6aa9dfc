/*
 * Exercises operacionesService end to end against the sample database and the simulated gateway.
 * The tests depend on fixed sample data: references PAGO-1001 to PAGO-1003 and operations
 * 000100001 to 000100004. Only the token test opens a transaction, because it alone reads
 * parameters through the DAO directly. descifraToken is static and package-visible so that the
 * dummy service test can reuse it.
 */
package mx.com.cyberio.sas.centrodepagos.mit.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mx.com.cyberio.sas.centrodepagos.mit.dao.IOperacionesDAO;
import mx.com.cyberio.sas.centrodepagos.mit.service.IOperacionesService;
import mx.com.cyberio.sas.centrodepagos.mit.vo.Consulta;
import mx.com.cyberio.sas.centrodepagos.mit.vo.ConsultaTransaccionVO;
import mx.com.cyberio.sas.centrodepagos.mit.vo.Respuesta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Pruebas de operacionesService contra la base de datos de ejemplo y el sustituto de la mit (stubs/mit).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OperacionesServiceImplTest {

    @Autowired
    @Qualifier("operacionesService")
    private IOperacionesService operacionesService;

    @Autowired
    @Qualifier("operacionesDAO")
    private IOperacionesDAO operacionesDAO;

    @Test
    public void consultaLasOperacionesDeLaReferenciaConSuVoucher() throws Exception {
        // With a date, only that day's operations of the reference come back, which is one here.
        List<Consulta> delDia = operacionesService.consultaTransacciones(
                new SimpleDateFormat("dd/MM/yyyy").parse("14/12/2026"), "PAGO-1001").getConsulta();
        assertEquals(1, delDia.size());
        Consulta consulta = delDia.get(0);
        assertEquals("000100001", consulta.getOperation());
        assertEquals("CYB1USR01", consulta.getCdUser());
        assertEquals("250.00", consulta.getTxAmount());
        assertEquals("512034", consulta.getAuth());
        assertEquals("VENTA", consulta.getTypeOperation());
        assertEquals("Aprobado", consulta.getNbResponse());
        assertTrue(consulta.getVoucher().contains("Oper.: 000100001"));

        // A null date drops the day filter, so both operations of PAGO-1001 return, with the
        // higher operation number second.
        List<Consulta> todas = operacionesService.consultaTransacciones(null, "PAGO-1001").getConsulta();
        assertEquals(2, todas.size());
        assertEquals("000100002", todas.get(1).getOperation());
    }

    @Test
    public void consultaSinOperacionesDaError() {
        // A reference with no operations gives a null list, not an empty one, and fills the error
        // code and message instead.
        ConsultaTransaccionVO resultado = operacionesService.consultaTransacciones(null, "NO-EXISTE");
        assertNull(resultado.getConsulta());
        assertNotNull(resultado.getCdError());
        assertNotNull(resultado.getNbError());
    }

    @Test
    public void cancelaUnaVentaUnaSolaVez() {
        // The arguments are amount, operation number and original authorization. The approved
        // reply returns the sale's reference and the negated amount, 480 becoming -480.
        Respuesta aprobada = operacionesService.cancelacion("480", "000100004", "604512").getRespuesta();
        assertEquals("approved", aprobada.getResponse());
        assertEquals("-480", aprobada.getTxAmount());
        assertEquals("PAGO-1003", aprobada.getReference());
        assertEquals("604512", aprobada.getAuth());
        assertEquals("1098", aprobada.getCcNumber());
        assertNotNull(aprobada.getFolioCpagos());
        assertTrue(aprobada.getVoucher().contains("CANCELACION"));

        // Repeating the identical cancellation comes back as error rather than denied, with no
        // amount, so the first call must have changed what the gateway records.
        Respuesta repetida = operacionesService.cancelacion("480", "000100004", "604512").getRespuesta();
        assertEquals("error", repetida.getResponse());
        assertNotNull(repetida.getCdError());
        assertNotNull(repetida.getNbError());
        assertNull(repetida.getTxAmount());
    }

    @Test
    public void cancelacionConOtraAutorizacionEsDenegada() {
        // A wrong authorization gives denied, not error. cdResponse is set, cdError stays null,
        // and the reference is still reported.
        Respuesta denegada = operacionesService.cancelacion("1200.50", "000100003", "000000").getRespuesta();
        assertEquals("denied", denegada.getResponse());
        assertNotNull(denegada.getCdResponse());
        assertEquals("PAGO-1002", denegada.getReference());
        assertNull(denegada.getAuth());
        assertNull(denegada.getCdError());
    }

    @Test
    public void reimprimeElVoucherDeUnaOperacion() {
        // The voucher comes back as text starting with the voucher_comercio tag and containing the
        // operation number and its reference.
        String voucher = operacionesService.getVoucher("000100002");
        assertTrue(voucher.startsWith("<voucher_comercio>"));
        assertTrue(voucher.contains("Oper.: 000100002"));
        assertTrue(voucher.contains("Ref.: PAGO-1001"));

        // An unknown operation does not throw. It returns a message without any voucher tag that
        // mentions the requested number.
        String error = operacionesService.getVoucher("999");
        assertFalse(error.contains("<voucher"));
        assertTrue(error.contains("999"));
    }

    /**
     * A transaction is needed because findByStatus works on the current session of the running
     * transaction.
     */
    @Test
    @Transactional
    public void tokenEmvLlevaLosParametrosEncriptadosSinLaLlave() throws Exception {
        String llave = operacionesDAO.findByStatus("1").getKey();
        String token = operacionesService.getTokenEMV();
        // The raw stored key, read without findValue, is used both for this check and as the
        // password that decrypts the token.
        assertFalse(token.contains(llave));

        String[] valores = descifraToken(token, llave);
        // Fourteen values match the fields of ParametrosPagosDTO in declaration order. So 0 is the
        // user, 1 the password, 3 the merchant, 8 dataI, 9 the URL (here the gateway's operations
        // file) and 13 the key. Index 0, 1, 8 and 13 arrive already decrypted.
        assertEquals(14, valores.length);
        assertEquals("CYB1USR01", valores[0]);
        assertEquals("clave-cyb1", valores[1]);
        assertEquals("1234567", valores[3]);
        assertEquals("datos-i-cyb1", valores[8]);
        assertEquals("stubs/mit/operaciones.txt", valores[9]);
        assertEquals("llave-token-emv", valores[13]);
    }

    /**
     * Descifra el token con la llave de los parametros, como el sustituto la usa, y lo separa en sus valores.
     */
    static String[] descifraToken(String token, String llave) throws Exception {
        // AES in ECB mode with PKCS5 padding. The key is the SHA-256 digest of the UTF-8 key text,
        // which gives the 32 bytes of an AES-256 key.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("SHA-256").digest(llave.getBytes(StandardCharsets.UTF_8)), "AES"));
        // The token is Base64 text. The limit of -1 keeps trailing empty values, so an empty last
        // field still counts toward the fourteen.
        return new String(cipher.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8).split("\\|", -1);
    }
}
