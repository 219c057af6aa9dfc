package utilerias;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sustituto (stand-in) de la libreria de la mit: cifrado AES (AES/ECB/PKCS5Padding) con una llave
 * de 256 bits obtenida con SHA-256 de la cadena de la llave, sea cual sea su longitud.
 */
public class AESEncryption {

    /**
     * Cifra un texto.
     * @param texto texto que se cifra
     * @param llave cadena de la que se deriva la llave
     * @return el texto cifrado, en Base64
     * @throws Exception si el cifrado falla
     */
    public String encrypt(String texto, String llave) throws Exception {
        byte[] clave = MessageDigest.getInstance("SHA-256").digest(llave.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(clave, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8)));
    }
}
