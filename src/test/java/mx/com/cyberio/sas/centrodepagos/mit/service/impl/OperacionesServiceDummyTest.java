/*
 * Checks operacionesServiceDummy, whose answers are drawn at random. Cancellation and query are
 * each called twenty times, and each reply is checked against the fields its outcome must carry,
 * so a single run may not reach every branch. The token test reads the active key through
 * operacionesDAO and decrypts the token with the helper from OperacionesServiceImplTest.
 */
package mx.com.cyberio.sas.centrodepagos.mit.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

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
 * Pruebas de operacionesServiceDummy: cada llamada toma al azar una de sus respuestas simuladas.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OperacionesServiceDummyTest {

    @Autowired
    @Qualifier("operacionesServiceDummy")
    private IOperacionesService operacionesServiceDummy;

    @Autowired
    @Qualifier("operacionesDAO")
    private IOperacionesDAO operacionesDAO;

    @Test
    public void cancelacionSimuladaLlenaLosCamposDeSuRespuesta() {
        // Twenty draws make each outcome likely to appear, but nothing forces every branch to run.
        for (int i = 0; i < 20; i++) {
            // Arguments are amount, operation number and authorization, in the order the sample
            // runner uses for cancelacion.
            Respuesta respuesta = operacionesServiceDummy.cancelacion("150", "000508406", "825994").getRespuesta();
            // A switch on a null String throws NullPointerException, so response must always be
            // set.
            switch (respuesta.getResponse()) {
                case "approved":
                    // An approved reply negates the given amount, turning 150 into -150, and
                    // echoes the operation number as the folio and the authorization as auth.
                    assertEquals("-150", respuesta.getTxAmount());
                    assertEquals("000508406", respuesta.getFolioCpagos());
                    assertEquals("825994", respuesta.getAuth());
                    break;
                case "denied":
                    assertEquals("43", respuesta.getCdResponse());
                    assertNull(respuesta.getTxAmount());
                    break;
                // Any response other than approved or denied must be exactly error, so an unknown
                // word fails here.
                default:
                    assertEquals("error", respuesta.getResponse());
                    assertEquals("20", respuesta.getCdError());
                    assertNull(respuesta.getCdResponse());
            }
        }
    }

    @Test
    public void consultaSimuladaDaUnaOperacionOError() throws Exception {
        for (int i = 0; i < 20; i++) {
            ConsultaTransaccionVO resultado = operacionesServiceDummy.consultaTransacciones(
                    new SimpleDateFormat("dd/MM/yyyy").parse("15/12/2026"), "REF-77");
            // A null list marks the error outcome. Otherwise exactly one simulated operation comes
            // back for the reference.
            if (resultado.getConsulta() == null) {
                assertEquals("E413", resultado.getCdError());
            } else {
                assertEquals(1, resultado.getConsulta().size());
                Consulta consulta = resultado.getConsulta().get(0);
                assertEquals("REF-77", consulta.getNbReference());
                assertTrue(consulta.getVoucher().contains("Ref.: REF-77"));
                // The date is checked against the same dd/MM/yyyy pattern used to build the
                // argument.
                assertTrue(consulta.getDateRegister().startsWith("15/12/2026"));
                assertNull(resultado.getCdError());
            }
        }
        // A null date is accepted and still yields a result object, whichever outcome is drawn.
        assertNotNull(operacionesServiceDummy.consultaTransacciones(null, "REF-77"));
    }

    /**
     * A transaction is needed because the DAO works on the current session of the running
     * transaction.
     */
    @Test
    @Transactional
    public void tokenSimuladoNoLlevaLaLlave() throws Exception {
        String llave = operacionesDAO.findByStatus("1").getKey();
        String token = operacionesServiceDummy.getTokenEMV();
        // The stored key must not appear in the token as plain text, yet decrypting with it must
        // give the user as the first value.
        assertFalse(token.contains(llave));
        assertEquals("CYB1USR01", OperacionesServiceImplTest.descifraToken(token, llave)[0]);
    }
}
