-- Esquema de los parametros de conexion con la mit.
CREATE EXTENSION IF NOT EXISTS pgcrypto;

CREATE TABLE IF NOT EXISTS parametros_pagos (
    id              BIGSERIAL PRIMARY KEY,
    status          VARCHAR(1) NOT NULL,
    usuario         TEXT,
    password        TEXT,
    cc_type         VARCHAR(50),
    merchant        VARCHAR(50),
    company         VARCHAR(50),
    branch          VARCHAR(50),
    country         VARCHAR(50),
    data_k          TEXT,
    data_i          TEXT,
    url             VARCHAR(255),
    usr_transaction VARCHAR(50),
    operation_type  VARCHAR(50),
    emv_reverso     VARCHAR(50),
    llave           TEXT
);
