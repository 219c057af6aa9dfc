package mx.com.cyberio.sas.centrodepagos.mit;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import mx.com.cyberio.sas.centrodepagos.mit.service.IOperacionesService;
import mx.com.cyberio.sas.centrodepagos.mit.vo.Consulta;
import mx.com.cyberio.sas.centrodepagos.mit.vo.ConsultaTransaccionVO;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Ejemplo de uso: carga el contexto de Spring y ejecuta una operacion con el servicio indicado.
 * Argumentos: servicio (operacionesService u operacionesServiceDummy) y una o mas de las operaciones
 * {@code consulta fecha(dd/MM/yyyy o -) referencia}, {@code cancelacion importe operacion autorizacion},
 * {@code voucher operacion} y {@code token}, que se ejecutan en orden en la misma JVM.
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        try (ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            IOperacionesService servicio = contexto.getBean(args[0], IOperacionesService.class);
            for (int i = 1; i < args.length; i++) {
                switch (args[i]) {
                    case "consulta":
                        ConsultaTransaccionVO resultado = servicio.consultaTransacciones(
                                "-".equals(args[++i]) ? null : new SimpleDateFormat("dd/MM/yyyy").parse(args[i]), args[++i]);
                        imprimir(resultado);
                        if (resultado.getConsulta() != null) {
                            for (Consulta consulta : resultado.getConsulta()) {
                                imprimir(consulta);
                            }
                        }
                        break;
                    case "cancelacion":
                        imprimir(servicio.cancelacion(args[++i], args[++i], args[++i]).getRespuesta());
                        break;
                    case "voucher":
                        System.out.println(servicio.getVoucher(args[++i]));
                        break;
                    case "token":
                        System.out.println(servicio.getTokenEMV());
                        break;
                    default:
                        throw new IllegalArgumentException("Operacion desconocida: " + args[i]);
                }
            }
        }
    }

    /**
     * Imprime los campos de texto de un objeto.
     */
    private static void imprimir(Object objeto) throws Exception {
        System.out.println("-- " + objeto.getClass().getSimpleName());
        for (Field campo : objeto.getClass().getDeclaredFields()) {
            if (campo.getType() == String.class) {
                campo.setAccessible(true);
                System.out.println(campo.getName() + ": " + campo.get(objeto));
            }
        }
    }
}
