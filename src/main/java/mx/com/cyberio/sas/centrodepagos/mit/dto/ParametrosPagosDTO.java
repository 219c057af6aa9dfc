package mx.com.cyberio.sas.centrodepagos.mit.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Parametros de conexion con la mit, guardados en la tabla parametros_pagos.
 * El usuario, el password, dataI y la llave se guardan encriptados; se leen con findValue del DAO.
 */
@Entity
@Table(name = "parametros_pagos")
public class ParametrosPagosDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Identificador del registro. */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** Estatus de los parametros; "1" son los vigentes. */
    private String status;

    /** Usuario de la mit (encriptado). */
    @Column(name = "usuario")
    private String user;

    /** Password de la mit (encriptado). */
    private String password;

    /** Tipo de tarjeta. */
    @Column(name = "cc_type")
    private String ccType;

    /** Afiliacion del comercio. */
    private String merchant;

    /** Empresa. */
    private String company;

    /** Sucursal. */
    private String branch;

    /** Pais. */
    private String country;

    /** Dato K. */
    @Column(name = "data_k")
    private String dataK;

    /** Dato I (encriptado). */
    @Column(name = "data_i")
    private String dataI;

    /** URL de la mit. */
    private String url;

    /** Usuario de la transaccion. */
    @Column(name = "usr_transaction")
    private String usrTransaction;

    /** Tipo de operacion. */
    @Column(name = "operation_type")
    private String operationType;

    /** Reverso del emv. */
    @Column(name = "emv_reverso")
    private String emvReverso;

    /** Llave para el token del emv (encriptada). */
    @Column(name = "llave")
    private String key;

    public Long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getCcType() {
        return ccType;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getCompany() {
        return company;
    }

    public String getBranch() {
        return branch;
    }

    public String getCountry() {
        return country;
    }

    public String getDataK() {
        return dataK;
    }

    public String getDataI() {
        return dataI;
    }

    public String getUrl() {
        return url;
    }

    public String getUsrTransaction() {
        return usrTransaction;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getEmvReverso() {
        return emvReverso;
    }

    public String getKey() {
        return key;
    }
}
